package app;

import android.content.Context;

/**
 * Tells the config library (ImeConfigInitializer) the app it runs in.
 */
public class ConfigEnvironmentProvider {
    private final Context context;

    public ConfigEnvironmentProvider(Context context) {
        this.context = context;
    }
}
