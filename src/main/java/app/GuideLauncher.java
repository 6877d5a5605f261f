package app;

import android.content.Context;
import android.content.Intent;

/**
 * Opens the app's guide: its launcher screen, which leads through enabling and using the
 * keyboard. The guide function key uses it.
 */
public final class GuideLauncher {

    private GuideLauncher() {
    }

    public static void launch(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
