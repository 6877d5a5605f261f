package app;

import android.view.inputmethod.EditorInfo;

/**
 * The editor as the clipboard popup and the speech settings reach it: its info and committing
 * text to it. The IME service implements it.
 */
public interface InputMethodHolder {

    EditorInfo getEditorInfo();

    /**
     * Commits text to the editor; type tells where it came from, cursor as in commitText.
     */
    void commitText(int type, String text, int cursor);
}
