package app;

import android.view.inputmethod.EditorInfo;

/**
 * The editor as the clipboard popup and the speech settings reach it: its info and committing
 * text to it. The IME service implements it.
 */
public interface InputMethodHolder {

    EditorInfo getEditorInfo();

    void commitText(int type, String text, int cursor);
}
