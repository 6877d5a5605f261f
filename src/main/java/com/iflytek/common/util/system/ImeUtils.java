package com.iflytek.common.util.system;

import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

/**
 * Where this app's input method stands with the system; the settings entries (e.g.
 * LauncherSettingsActivity) pick their start page by it.
 */
public final class ImeUtils {

    private ImeUtils() {
    }

    /**
     * 0 when our input method is not enabled, 1 when it is enabled, 2 when it is the current
     * input method. "Ours" is any input method of this package. The enabled list comes from the
     * InputMethodManager, the current one from Settings.Secure.DEFAULT_INPUT_METHOD.
     */
    public static int getOurInputMethodState(Context context) {
        String packageName = context.getPackageName();
        String current = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.DEFAULT_INPUT_METHOD);
        if (current != null) {
            ComponentName component = ComponentName.unflattenFromString(current);
            if (component != null && packageName.equals(component.getPackageName())) {
                return 2;
            }
        }
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            List<InputMethodInfo> enabled = manager.getEnabledInputMethodList();
            if (enabled != null) {
                for (InputMethodInfo info : enabled) {
                    if (packageName.equals(info.getPackageName())) {
                        return 1;
                    }
                }
            }
        }
        return 0;
    }
}
