package app;

import com.iflytek.inputmethod.common.mvp.load.LoadCallback;
import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;

import java.util.List;

/**
 * Finds stickers kept on the device and commits a chosen sticker to the editor; the speech doutu
 * processor and its popup use it.
 */
public interface DoutuLoader {

    void searchExpressions(String keyword, LoadCallback<List<ExpPictureData>> callback);

    /**
     * Commits the sticker at the URL as an image; an editor that takes no images, or a sticker that
     * can't be fetched, goes to the callback. fromSpeech: chosen in the speech sticker bar.
     */
    void commitExpression(String url, boolean fromSpeech, ExpressionCallback callback);

    /**
     * Whether the last commitExpression was taken by the editor.
     */
    boolean isCommitSucceeded();
}
