package app;

import android.content.Context;
import android.inputmethodservice.InputMethodService;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import java.util.List;

/**
 * The IME as the keyboard's controllers reach the editor through it: the current editor, its
 * connection, committing text, showing a candidate list, hiding the keyboard. The IME service
 * implements it; the function keys, the speech popups and the BiuBiu and suggestion parts use it.
 */
public interface ClipBoardSettings {

    Context getContext();

    EditorInfo getEditorInfo();

    InputConnection getInputConnection();

    InputMethodService getInputMethodService();

    /**
     * Commits the composing text; with finish true the composition ends as well.
     */
    void commit(boolean finish);

    /**
     * Commits text to the editor; type tells where it came from, cursor as in commitText.
     */
    void commitText(int type, String text, int cursor);

    void clearCandidate();

    void setCandidateList(List<String> candidates, int selected);

    boolean isInputViewShown();

    void hideSoftWindowAndHandleNotice();

    /**
     * Starts the background download of the expression data.
     */
    void startBlcBackground();
}
