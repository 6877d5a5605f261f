package app;

/**
 * Holds a speech result waiting to be committed; the space speech popup commits it to the editor
 * through the input bridge. The IME hands it to the function keys, which pass it to their
 * recognition handler.
 */
public interface SettingsStore {

    boolean hasPendingResult();

    void commitResult(ClipBoardSettings inputBridge);
}
