/*
 * Handles plugins that are separate installed apps. Uninstall hands removal to the system's
 * package delete screen. Enable marks the record as enabled and saves it only when the package is
 * installed or green-installed, and then reports the outcome to the listener.
 */
package app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.iflytek.common.util.system.PackageUtils;
import com.iflytek.inputmethod.depend.gp.GreenPluginUtils;
import com.iflytek.inputmethod.plugin.interfaces.PluginProcessListener;

/**
 * Third-party APK plugins for PluginProcessor: apps of their own, so enabling one only records it
 * (when the app is there) and uninstalling asks the system to remove the app.
 */
public class ThirdApkPluginHandler {
    private final Context context;
    private final PluginProcessListener listener;

    public ThirdApkPluginHandler(Context context, PluginProcessListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public int uninstall(PluginData data, PluginInstallRequest request) {
        if (!PackageUtils.isPackageInstalled(context, data.getPluginId())) {
            return 0;
        }
        // The system delete screen does the removal, so 0 is returned whether or not the user
        // confirms it; a package that is not installed also gives 0.
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + data.getPluginId()));
        // Starting an activity from a context that is not an activity needs this flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return 0;
    }

    public void enable(PluginData data, PluginOperation operation) {
        String pluginId = data.getPluginId();
        if (PackageUtils.isPackageInstalled(context, pluginId) || GreenPluginUtils.isGreenInstallByPackageName(pluginId)) {
            data.setState(2);
            data.setEnable(true);
            listener.updatePlugin2Db(data);
            operation.errorCode = 0;
        } else {
            operation.errorCode = 700008;
        }
        // Both branches report to the listener, with errorCode set just before to 0 or 700008.
        listener.notifyResult(2, operation);
    }

    public void release() {
    }
}
