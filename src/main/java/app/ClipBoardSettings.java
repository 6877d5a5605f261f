package app;

import android.content.Context;
import android.inputmethodservice.InputMethodService;
import android.view.inputmethod.InputConnection;

import java.util.List;

/**
 * The IME as the keyboard's controllers reach the editor through it: the current editor, its
 * connection, committing text, showing a candidate list, hiding the keyboard. The IME service
 * implements it; the function keys, the speech popups and the BiuBiu and suggestion parts use it.
 */
public interface ClipBoardSettings extends InputMethodHolder {

    Context getContext();

    InputConnection getInputConnection();

    InputMethodService getInputMethodService();

    /**
     * Commits the composing text; with finish true the composition ends as well.
     */
    void commit(boolean finish);

    void clearCandidate();

    void setCandidateList(List<String> candidates, int selected);

    boolean isInputViewShown();

    void hideSoftWindowAndHandleNotice();

    /**
     * Starts the background download of the expression data.
     */
    void startBlcBackground();
}
