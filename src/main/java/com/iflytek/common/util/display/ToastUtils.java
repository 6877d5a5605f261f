package com.iflytek.common.util.display;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts of the keyboard, its panels and the permission screens.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    /**
     * Shows the string resource, long when isLong is set.
     */
    public static void show(Context context, int resId, boolean isLong) {
        Toast.makeText(context, resId, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the text as a short toast: in the given toast when there is one (its text replaced),
     * else in a new one, which is returned.
     */
    public static Toast showToastTip(Context context, Toast toast, String text) {
        if (toast == null) {
            toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
        }
        toast.show();
        return toast;
    }
}
