/*
 * Finds and commits the stickers of the speech doutu mode, which are kept as files under the app's
 * files/doutu folder. searchExpressions lists the kept files whose name holds the keyword and
 * hands their file URIs to the callback on the calling thread. commitExpression first checks that
 * the current editor declares a matching image MIME type. It then fetches the sticker on a
 * background executor (a kept file is reused) and commits it on the main thread as a FileProvider
 * content URI. The outcome of the last commit is read back through isCommitSucceeded.
 */
package app;

import android.content.ClipDescription;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputContentInfo;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.inputmethod.common.mvp.load.LoadCallback;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;
import com.iflytek.inputmethod.depend.main.services.IImeShow;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The stickers of the speech doutu mode: a sticker sent once is kept in files/doutu, and a local
 * search finds the kept ones whose name holds the keyword. A chosen sticker is fetched into that
 * folder and committed as image content, where the editor takes images.
 */
public class DefaultDoutuLoader implements DoutuLoader {
    private final Context context;
    private final ClipBoardSettings editor;
    /**
     * The fetch runs off the main thread, and this handler brings the commit back to the main
     * thread, where the InputConnection is used.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set at the start of each commit from the MIME check, and set to false if the fetch then
     * fails.
     */
    private boolean commitSucceeded;

    public DefaultDoutuLoader(Context context, ImeContext imeContext, AssistProcessService assistService, IImeShow imeShow,
                              ClipBoardSettings editor) {
        this.context = context;
        this.editor = editor;
    }

    private File folder() {
        return new File(context.getFilesDir(), "doutu");
    }

    @Override
    public void searchExpressions(String keyword, LoadCallback<List<ExpPictureData>> callback) {
        List<ExpPictureData> found = new ArrayList<>();
        // listFiles gives null when the folder is missing or unreadable; the search then reports
        // an empty list.
        File[] files = folder().listFiles();
        if (files != null) {
            // Sorting by path gives the results a fixed order from one search to the next.
            Arrays.sort(files);
            for (File file : files) {
                // The match is a case-sensitive substring test on the file name: the keyword "cat"
                // matches "cat_smile.gif" but not "Cat.png".
                if (file.getName().contains(keyword)) {
                    ExpPictureData data = new ExpPictureData();
                    data.mPreUrl = Uri.fromFile(file).toString();
                    found.add(data);
                }
            }
        }
        // The callback is called right here, on the caller's thread, with a list that may be
        // empty.
        callback.onLoadSuccess(found, true);
    }

    @Override
    public void commitExpression(final String url, boolean fromSpeech, ExpressionCallback callback) {
        EditorInfo info = editor.getEditorInfo();
        String[] types = info != null ? info.contentMimeTypes : null;
        // The type comes only from the URL's ending: ".gif" gives image/gif, ".jpg" gives
        // image/jpeg, and any other ending, ".jpeg" or ".webp" included, gives image/png.
        final String mimeType = url.endsWith(".gif") ? "image/gif" : url.endsWith(".jpg") ? "image/jpeg" : "image/png";
        // An editor with no EditorInfo or no declared content types takes no images.
        commitSucceeded = types != null && takesType(types, mimeType);
        if (!commitSucceeded) {
            callback.onNotSupported(url);
            return;
        }
        AsyncExecutor.execute(() -> {
            final File file = fetch(url);
            mainHandler.post(() -> {
                InputConnection connection = editor.getInputConnection();
                if (file == null) {
                    commitSucceeded = false;
                    callback.onNotSupported(url);
                } else if (connection != null) {
                    // The authority is the package name plus ".fileProvider"; FileProvider accepts
                    // it only if a provider with that authority is declared and covers this
                    // folder.
                    Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
                    // The read grant lets the receiving app open the content URI.
                    connection.commitContent(new InputContentInfo(uri, new ClipDescription(file.getName(), new String[]{mimeType})),
                            InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION, null);
                }
            });
        });
    }

    private static boolean takesType(String[] types, String mimeType) {
        for (String type : types) {
            if (ClipDescription.compareMimeTypes(mimeType, type)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The sticker in files/doutu (fetched when not kept yet), or null when it can't be had.
     */
    private File fetch(String url) {
        // The name is the URL's last path segment, so ".../b/smile.gif" is stored as
        // files/doutu/smile.gif; getName drops anything up to a remaining separator.
        File file = new File(folder(), new File(Uri.parse(url).getLastPathSegment()).getName());
        // A kept file is returned without going to the network.
        if (file.exists()) {
            return file;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream()) {
                FileUtils.saveFile(file.getPath(), in);
            } finally {
                connection.disconnect();
            }
            return file;
        } catch (Exception e) {
            // Deleting the partial file stops a broken download from being found later as a kept
            // sticker.
            file.delete();
            return null;
        }
    }

    @Override
    public boolean isCommitSucceeded() {
        return commitSucceeded;
    }
}
