package app;

import android.content.Context;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.inputmethod.depend.config.settings.Settings;

/**
 * ClipBoardManager's follow-up for a copied short phrase while "show in candidate bar" is on:
 * the phrase is offered to the user as a tip over the keyboard. Created by the IME service and
 * handed to the manager.
 */
public class PhraseChecker {

    static final int MAX_PHRASE_LENGTH = 30;

    private final Context context;

    public PhraseChecker(Context context) {
        this.context = context;
    }

    /**
     * A single line of at most 30 characters, and only while the candidate-bar setting is on.
     */
    boolean matches(String content) {
        return Settings.isClipBoardCandidateShow() && content.length() > 0
                && content.length() <= MAX_PHRASE_LENGTH && content.indexOf('\n') < 0;
    }

    void handle(String content) {
        ToastUtils.showToastTip(context, null, context.getString(R.string.clipboard_phrase_tip, content));
    }
}
