/*
 * Puts a ".nomedia" marker file into the folder of an image on external storage, the Android
 * convention for keeping media scanners out of that folder. A shared set remembers up to 20
 * folders that already got a marker so the file is not recreated on every send. The method is
 * synchronized because that static set is shared by all callers.
 */
package com.iflytek.inputmethod.depend.input.emoji.send;

import android.os.Environment;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.log.Logging;

import java.io.File;
import java.util.HashSet;

public class DoutuLianXiangHelper {
    public static final String TAG = "dtlxor";
    public static final String DOUTU_COMMIT_SUFFIX = ".jpg";
    /**
     * Holds parent folder paths that already received a marker. It is bounded by clearing it when
     * it reaches 20 entries.
     */
    private static HashSet<String> mHashSet = new HashSet<>();

    /**
     * @param path 表情文件路径
     */
    synchronized public static void createNoMedia(String path) {
        try {
            // Only paths under the external storage root or starting with "/sdcard/" are handled;
            // any other path is ignored.
            if (path.startsWith(Environment.getExternalStorageDirectory().getAbsolutePath()) || path.startsWith("/sdcard/")) {
                // 获取图片的文件夹路径
                File file = new File(path);
                // 表情开放平台的路径不做缓存，每次都创建
                if (path.contains("expression")) {
                    // Paths containing "expression" skip the cache, so the marker is created on
                    // every call.
                    FileUtils.createNewFile(file.getParent() + File.separator + ".nomedia");
                } else {
                    String nomediaFilePath = file.getParent();
                    // The folder is remembered before the file is created, so a later call will
                    // not retry creation for that folder.
                    if (!mHashSet.contains(nomediaFilePath)) {
                        if (Logging.isDebugLogging()) {
                            Logging.d(TAG, "remember nomedia path name " + nomediaFilePath);
                        }
                        // The set is emptied all at once rather than trimmed. For example, when a
                        // 21st distinct folder arrives, the 20 remembered ones are dropped and
                        // each of them gets its marker recreated on its next send.
                        if (mHashSet.size() >= 20) {
                            mHashSet.clear();
                        }
                        mHashSet.add(nomediaFilePath);
                        FileUtils.createNewFile(file.getParent() + File.separator + ".nomedia");
                    }
                }
            }
        } catch (Throwable e) {
            // Every failure, including a NullPointerException from a null path, is swallowed here
            // and only logged when debug logging is on.
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "remember nomedia path failed " + e.toString());
            }
        }
    }
}
