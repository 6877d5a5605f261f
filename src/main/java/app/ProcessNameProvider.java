package app;

import android.content.Context;

import java.util.Map;

/**
 * Tells the config library (ImeConfigInitializer) the app's processes: for each process key (e.g.
 * "com.iflytek.inputmethod.assist") the OS process name (e.g. "pkg.assist"), as FlyApp maps them.
 */
public class ProcessNameProvider {
    private final Context context;
    private final Map<String, String> processNames;

    public ProcessNameProvider(Context context, Map<String, String> processNames) {
        this.context = context;
        this.processNames = processNames;
    }
}
