package app;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.inputmethod.depend.input.clipboard.IClipBoardDataChangedListener;
import com.iflytek.inputmethod.depend.input.clipboard.IClipBoardDataManager;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The clip history of ClipBoardManager: at most 100 texts, newest first, without repeats, kept
 * in a private file so it survives restarts. ClipBoardView and the manager page read and delete
 * through it.
 */
public class ClipBoardDataManager implements IClipBoardDataManager {

    static final int MAX_COUNT = 100;

    private static final String FILE_NAME = "clipboard_history.json";

    /**
     * One lock for every instance: the keyboard's manager and the manager page share the file.
     */
    private static final Object LOCK = new Object();

    private final File file;

    private static List<String> clips;

    private static boolean unsaved;

    public ClipBoardDataManager(Context context) {
        file = new File(context.getFilesDir(), FILE_NAME);
    }

    @Override
    public void addData(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        synchronized (LOCK) {
            List<String> list = load();
            list.remove(content);
            list.add(0, content);
            while (list.size() > MAX_COUNT) {
                list.remove(list.size() - 1);
            }
            save();
        }
    }

    /**
     * The chosen clip moves to the top, as if copied again.
     */
    @Override
    public void orderingData(String content) {
        synchronized (LOCK) {
            List<String> list = load();
            if (list.remove(content)) {
                list.add(0, content);
                save();
            }
        }
    }

    @Override
    public void getAllData(IClipBoardDataChangedListener listener) {
        notify(listener);
    }

    @Override
    public void deleteData(int position, IClipBoardDataChangedListener listener) {
        deleteData(new int[] {position}, listener);
    }

    @Override
    public void deleteData(int[] positions, IClipBoardDataChangedListener listener) {
        if (positions != null) {
            synchronized (LOCK) {
                List<String> list = load();
                int[] sorted = positions.clone();
                Arrays.sort(sorted);
                // From the last position down, so earlier removals don't move the later ones.
                for (int i = sorted.length - 1; i >= 0; i--) {
                    boolean repeated = i < sorted.length - 1 && sorted[i] == sorted[i + 1];
                    if (!repeated && sorted[i] >= 0 && sorted[i] < list.size()) {
                        list.remove(sorted[i]);
                    }
                }
                save();
            }
        }
        notify(listener);
    }

    @Override
    public void deleteAllData(IClipBoardDataChangedListener listener) {
        synchronized (LOCK) {
            load().clear();
            save();
        }
        notify(listener);
    }

    private void notify(IClipBoardDataChangedListener listener) {
        if (listener != null) {
            List<String> copy;
            synchronized (LOCK) {
                copy = new ArrayList<String>(load());
            }
            listener.onFinish(copy);
        }
    }

    /**
     * Reads the file on each call, so a change made through the other instance is seen; while
     * the last save failed, the history in memory is used instead.
     */
    private List<String> load() {
        if (unsaved) {
            return clips;
        }
        clips = new ArrayList<String>();
        if (file.exists()) {
            try (FileInputStream in = new FileInputStream(file)) {
                byte[] bytes = new byte[(int) file.length()];
                int read = 0;
                int n;
                while (read < bytes.length && (n = in.read(bytes, read, bytes.length - read)) > 0) {
                    read += n;
                }
                JSONArray array = new JSONArray(new String(bytes, 0, read, StandardCharsets.UTF_8));
                for (int i = 0; i < array.length() && clips.size() < MAX_COUNT; i++) {
                    clips.add(array.getString(i));
                }
            } catch (IOException | JSONException e) {
                clips.clear();
            }
        }
        return clips;
    }

    private void save() {
        JSONArray array = new JSONArray();
        for (String clip : clips) {
            array.put(clip);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(array.toString().getBytes(StandardCharsets.UTF_8));
            unsaved = false;
        } catch (IOException e) {
            // The history stays in memory; the next change tries the file again.
            unsaved = true;
        }
    }
}
