package com.iflytek.common.util.system;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Intents that open a notice's or an ad's link in a given app.
 */
public final class IntentUtils {

    private IntentUtils() {
    }

    /**
     * A VIEW intent on the URL, limited to the package when one is given, started in a new task.
     */
    public static Intent getUriIntent(String url, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url == null ? "" : url));
        if (packageName != null && packageName.length() > 0) {
            intent.setPackage(packageName);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Whether an activity answers the intent.
     */
    public static boolean isExistIntent(Context context, Intent intent) {
        return context != null && intent != null
                && intent.resolveActivity(context.getPackageManager()) != null;
    }
}
