package app;

/**
 * Takes a key event built as CellLayoutParams and hands it to the keyboard; SpaceSpeechPopup sends
 * the send key through it after committing speech text in compact mode.
 */
public interface EventDispatcher {
    void dispatchEvent(CellLayoutParams params);
}
