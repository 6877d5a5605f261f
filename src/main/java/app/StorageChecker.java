package app;

import android.app.Application;
import android.content.Intent;

import com.iflytek.common.util.log.Logging;

/**
 * Checks the app's free storage when the framework starts (BundleBootstrap.init). With less than
 * {@link #MIN_FREE_BYTES} left it opens the loading activity FlyApp named (SpaceLowActivity), which
 * tells the user to free space.
 */
public class StorageChecker {
    private static final String TAG = "StorageChecker";
    static final long MIN_FREE_BYTES = 10L * 1024 * 1024;

    private static volatile boolean lowSpace;

    public static void init(Application application) {
        long free = application.getFilesDir().getUsableSpace();
        lowSpace = free < MIN_FREE_BYTES;
        if (lowSpace) {
            Logging.w(TAG, "low storage: " + free + " bytes free");
            if (RuntimeConfig.loadingActivityName != null) {
                Intent intent = new Intent().setClassName(application, RuntimeConfig.loadingActivityName);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                application.startActivity(intent);
            }
        }
    }

    /**
     * True when storage was low at start, or the error is the system's "no space left".
     */
    public static boolean isLowSpace(Throwable error) {
        return lowSpace || (error != null && String.valueOf(error.getMessage()).contains("ENOSPC"));
    }
}
