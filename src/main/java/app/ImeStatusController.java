package app;

import android.view.inputmethod.EditorInfo;

/**
 * The keyboard's input state as the controllers and function keys read and change it: the mode
 * values (keyed by their mode mask), the panel shown in place of the keyboard, the layout and the
 * language. The IME service implements it.
 */
public interface ImeStatusController {

    boolean isLandscape();

    int getMode(int mask);

    /**
     * Changes a mode value; the keyboard follows on the next applyMode.
     */
    void setMode(int mask, int value);

    /**
     * Hands the modes changed since the last call to the keyboard.
     */
    void applyMode();

    boolean isFloatMode();

    /**
     * Whether a panel (panel number other than 0) is shown in place of the main keyboard.
     */
    boolean isInPanel();

    /**
     * Whether back has somewhere to go: a panel or an input type other than the main one.
     */
    boolean canGoBack();

    /**
     * Shows the panel in place of the keyboard; the panel shown before is kept for closePanel.
     */
    void setPanel(int panel);

    /**
     * Closes the shown panel, back to the panel shown before it.
     */
    void closePanel();

    /**
     * Back to the main keyboard of the current layout, input type 0.
     */
    void returnToMain();

    /**
     * The main keyboard's layout id.
     */
    int getLayout();

    /**
     * Makes layout the main keyboard's layout and loads it.
     */
    void switchLayout(int layout);

    /**
     * Loads the current layout again.
     */
    void reloadLayout();

    /**
     * Changes between Chinese and English input.
     */
    void switchLanguage();

    /**
     * Chooses candidate index of the current result; returns the index, or -1 when there is no
     * such candidate.
     */
    int selectCandidate(int index);

    /**
     * Whether cloud decoding can be used now: it is switched on and there is a network.
     */
    boolean isCloudAvailable();

    /**
     * Switches the decoder's dictionary on or off; returns whether it is now on.
     */
    boolean toggleDictionary();

    /**
     * Whether the keyboard is shown (the speech sticker bar shows only over it).
     */
    boolean isInputShown();

    /**
     * Takes the editor's state again and reloads the keyboard's layout (always when force).
     */
    void refresh(boolean force, EditorInfo editorInfo, boolean restarting);
}
