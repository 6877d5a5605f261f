package app;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Opens the config stores at process start (FlyApp.initConfig): registers each SharedPreferences
 * file of the files provider under its alias (url_blc, runconfig, setting, assist_setting,
 * apm_config) with ImeInitializer, then runs the handler's defaults and import.
 */
public final class ImeConfigInitializer {

    private ImeConfigInitializer() {
    }

    public static void init(Context context, ConfigDataHandler handler, ProcessNameProvider processNameProvider,
                            ConfigEnvironmentProvider environmentProvider, SharedPrefsFilesProvider filesProvider,
                            ConfigEventListener eventListener) {
        Map<String, String> storeFiles = new LinkedHashMap<>();
        for (SharedPrefsFileInfo info : filesProvider.getSharedPrefsFiles()) {
            storeFiles.put(info.getAlias(), info.getFileName());
        }
        ImeInitializer.init(context, storeFiles, handler);
    }
}
