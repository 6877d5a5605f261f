package app;

import android.content.Context;

/**
 * FlyApp's listener for the config library's events (ImeConfigInitializer).
 */
public class ConfigEventListener {
    private final Context context;

    public ConfigEventListener(Context context) {
        this.context = context;
    }
}
