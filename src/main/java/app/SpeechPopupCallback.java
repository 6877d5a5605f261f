package app;

/**
 * The listener SpaceSpeechPopup keeps for its owner (set through setCallback).
 */
public interface SpeechPopupCallback {
}
