package app;

import android.inputmethodservice.InputMethodService;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.iflytek.inputmethod.depend.input.smartdecode.interfaces.ISearchSmartSugWord;
import com.iflytek.inputmethod.service.data.interfaces.IPluginWrapper;
import com.iflytek.inputmethod.service.data.interfaces.OnSimpleFinishListener;
import com.iflytek.inputmethod.smart.api.interfaces.DecodeResult;
import com.iflytek.inputmethod.smart.api.interfaces.SmartDecode;

import java.util.ArrayList;

/**
 * One editing session of the decoder: keys go to the SmartDecode engine and its composing and
 * committed text go to the current editor's InputConnection. The IME service creates it; keys
 * reach it from the keyboard, and the input view handler and function keys read its result and
 * the data the session's panels share (skin settings, symbol and emoji data, plugins).
 */
public class DecodeSession {

    private final InputMethodService service;
    private final SmartDecode smartDecode;
    private OnSimpleFinishListener<DecodeResult> resultListener;
    private boolean composing;
    private final FloatSettings skinConfig = new FloatSettings();
    private final SymbolData symbolData = new SymbolData();
    private final EmojiData emojiData = new EmojiData();
    private final DefaultInputDataManager inputData;
    private CustomCandManager customCandidate;

    /**
     * The keyboard's alpha while the skin stores none: opaque.
     */
    static final int DEFAULT_KEYBOARD_ALPHA = 255;

    public DecodeSession(InputMethodService service, SmartDecode smartDecode, DefaultInputDataManager inputData) {
        this.service = service;
        this.smartDecode = smartDecode;
        this.inputData = inputData;
    }

    public FloatSettings getSkinConfig() {
        return skinConfig;
    }

    public int getDefaultKeyboardAlpha() {
        return DEFAULT_KEYBOARD_ALPHA;
    }

    /**
     * The custom candidate bar's manager the IME hands in; the function keys read its notices.
     */
    public CustomCandManager getCustomCandidate() {
        return customCandidate;
    }

    public void setCustomCandidate(CustomCandManager customCandidate) {
        this.customCandidate = customCandidate;
    }

    public SymbolData getSymbolData() {
        return symbolData;
    }

    public EmojiData getEmojiData() {
        return emojiData;
    }

    /**
     * The plugins the keyboard can launch: the input data's plugin wrapper.
     */
    public IPluginWrapper getPluginWrapper() {
        return inputData.getPluginWrapper();
    }

    /**
     * The search suggestions offered with the current candidates. The decoder's results carry
     * none, so the list is empty.
     */
    public ArrayList<ISearchSmartSugWord> getSearchSugWords() {
        return new ArrayList<>();
    }

    /**
     * The keyboard changed its display style: the views get the current result again so that
     * the candidates are laid out in the new style.
     */
    public void onDisplayStyleChanged() {
        notifyResult();
    }

    /**
     * Told with the new result after every key that changed it.
     */
    public void setResultListener(OnSimpleFinishListener<DecodeResult> listener) {
        resultListener = listener;
    }

    public DecodeResult getDecodeResult() {
        return smartDecode.getSmartDecodeResult();
    }

    /**
     * Handles one key: a positive code is a letter for the decoder, the negative delete, space and
     * enter codes edit the text. Other function keys are left to the caller (false).
     */
    public boolean onKey(int keyCode) {
        InputConnection ic = service.getCurrentInputConnection();
        if (ic == null) {
            return false;
        }
        if (keyCode > 0) {
            smartDecode.inputKeyCode(keyCode);
            applyResult(ic);
            return true;
        }
        switch (keyCode) {
            case KeyCodeUtils.KEYCODE_DELETE:
                if (composing) {
                    smartDecode.delete(0);
                    applyResult(ic);
                } else {
                    CharSequence selected = ic.getSelectedText(0);
                    if (TextUtils.isEmpty(selected)) {
                        ic.deleteSurroundingText(1, 0);
                    } else {
                        ic.commitText("", 1);
                    }
                }
                return true;
            case KeyCodeUtils.KEYCODE_SPACE:
                // The first candidate is chosen with the space; without a composition the space
                // goes in alone.
                if (composing && smartDecode.getSmartDecodeResult().getCandidateWordCount() > 0) {
                    smartDecode.inputText(null, 0, 0);
                    applyResult(ic);
                    ic.commitText(" ", 1);
                } else {
                    smartDecode.inputText(" ", -1, 0);
                    applyResult(ic);
                }
                return true;
            case KeyCodeUtils.KEYCODE_ENTER:
                if (composing) {
                    smartDecode.commitFixedText();
                    applyResult(ic);
                }
                performEnter(ic);
                return true;
            default:
                return false;
        }
    }

    /**
     * Chooses candidate index of the current result and commits it.
     */
    public void chooseCandidate(int index) {
        InputConnection ic = service.getCurrentInputConnection();
        if (ic != null && composing) {
            smartDecode.inputText(null, index, 0);
            applyResult(ic);
        }
    }

    /**
     * Ends the session when the editor goes: the decoder is cleared and the composition left as
     * typed in the editor.
     */
    public void finishInput() {
        smartDecode.reset();
        if (composing) {
            InputConnection ic = service.getCurrentInputConnection();
            if (ic != null) {
                ic.finishComposingText();
            }
            composing = false;
        }
        notifyResult();
    }

    private void applyResult(InputConnection ic) {
        DecodeResult result = smartDecode.getSmartDecodeResult();
        String commit = result.getCommitText();
        String text = result.getComposingText();
        ic.beginBatchEdit();
        if (commit != null) {
            ic.commitText(commit, 1);
        }
        if (!TextUtils.isEmpty(text)) {
            ic.setComposingText(text, 1);
        } else if (composing && commit == null) {
            // The last letter was deleted: the composing region goes away.
            ic.setComposingText("", 1);
            ic.finishComposingText();
        }
        ic.endBatchEdit();
        composing = !TextUtils.isEmpty(text);
        notifyResult();
    }

    private void notifyResult() {
        if (resultListener != null) {
            resultListener.onFinish(smartDecode.getSmartDecodeResult());
        }
    }

    /**
     * A single-line editor with an action performs it; a multi-line one gets a new line; a
     * single-line one without an action gets the enter key.
     */
    private void performEnter(InputConnection ic) {
        EditorInfo info = service.getCurrentInputEditorInfo();
        boolean multiLine = info != null && (info.inputType & InputType.TYPE_TEXT_FLAG_MULTI_LINE) != 0;
        int action = info != null ? info.imeOptions & EditorInfo.IME_MASK_ACTION : EditorInfo.IME_ACTION_NONE;
        boolean noEnterAction = info != null && (info.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0;
        if (multiLine) {
            ic.commitText("\n", 1);
        } else if (action != EditorInfo.IME_ACTION_NONE && action != EditorInfo.IME_ACTION_UNSPECIFIED && !noEnterAction) {
            ic.performEditorAction(action);
        } else {
            service.sendDownUpKeyEvents(KeyEvent.KEYCODE_ENTER);
        }
    }

    /**
     * Whether a composition is going on (typed letters not yet committed); the speech panel ad
     * waits while one is.
     */
    public boolean isRunning() {
        return composing;
    }
}
