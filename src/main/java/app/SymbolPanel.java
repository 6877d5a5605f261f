package app;

import android.content.Context;
import android.view.inputmethod.InputConnection;

import com.iflytek.inputmethod.smart.api.interfaces.SmartDecode;

/**
 * The symbol panel's keys on the editor: a symbol key commits its text, the confirm key commits
 * the symbol chosen on the candidate bar (both go back to the main panel unless the symbol lock
 * holds the panel), the delete key removes the character before the cursor. FunctionKeyHandler
 * builds it on the first symbol panel key.
 */
public class SymbolPanel {

    private final Context context;
    private ClipBoardSettings inputView;
    private ImeStatusController inputState;
    private InputController inputController;
    private DecodeSession decodeSession;
    private SmartDecode smartDecode;

    public SymbolPanel(Context context) {
        this.context = context;
    }

    public void setInputView(ClipBoardSettings inputView) {
        this.inputView = inputView;
    }

    public void setInputState(ImeStatusController inputState) {
        this.inputState = inputState;
    }

    public void setInputController(InputController inputController) {
        this.inputController = inputController;
    }

    public void setDecodeSession(DecodeSession decodeSession) {
        this.decodeSession = decodeSession;
    }

    public void setSmartDecode(SmartDecode smartDecode) {
        this.smartDecode = smartDecode;
    }

    /**
     * Commits the symbol text of the key at position on the panel; the main panel comes back
     * unless the symbol lock (mode 64 = 1) keeps the panel.
     */
    public void commit(String symbol, int position) {
        if (symbol != null) {
            inputView.commitText(0, symbol, 0);
        }
        if (inputState.getMode(64) != 1) {
            inputState.returnToMain();
        }
    }

    /**
     * Commits the symbol chosen on the candidate bar; with backToMain 1 the main panel comes back
     * unless the symbol lock (mode 64 = 1) keeps the panel.
     */
    public void commit(int backToMain, int count) {
        for (int i = 0; i < count; i++) {
            inputController.commitSelectedCandidate();
        }
        if (backToMain == 1 && inputState.getMode(64) != 1) {
            inputState.returnToMain();
        }
    }

    public void deleteSymbol() {
        InputConnection ic = inputView.getInputConnection();
        if (ic != null) {
            ic.deleteSurroundingText(1, 0);
        }
    }
}
