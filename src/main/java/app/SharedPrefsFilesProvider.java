package app;

import android.content.Context;

import java.util.List;

/**
 * Gives the config library (ImeConfigInitializer) the SharedPreferences files it opens under
 * their aliases: FlyApp's list of url_blc, runconfig, setting, assist_setting and apm_config.
 */
public class SharedPrefsFilesProvider {
    private final Context context;
    private final List<SharedPrefsFileInfo> files;

    public SharedPrefsFilesProvider(Context context, List<SharedPrefsFileInfo> files) {
        this.context = context;
        this.files = files;
    }

    public List<SharedPrefsFileInfo> getSharedPrefsFiles() {
        return files;
    }
}
