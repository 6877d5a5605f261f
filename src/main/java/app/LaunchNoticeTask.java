/*
 * Opens a notice's target: if the wake-up package is installed, it starts a URI intent aimed at
 * that package, otherwise it opens the fallback URL in a popup activity.
 */
package app;

import android.content.Intent;
import android.text.TextUtils;

import com.iflytek.common.util.system.IntentUtils;
import com.iflytek.common.util.system.PackageUtils;
import com.iflytek.inputmethod.depend.settingprocess.utils.CommonSettingUtils;

class LaunchNoticeTask implements Runnable {

    final CustomCandNoticeController owner;
    final String packageName;
    final String url;
    final String fallbackUrl;

    LaunchNoticeTask(CustomCandNoticeController owner, String pkgName, String url, String backup) {
        this.owner = owner;
        packageName = pkgName;
        this.url = url;
        fallbackUrl = backup;
    }

    @Override
    public void run() {
        if (PackageUtils.getInstalledApps(owner.context, false).contains(packageName)) {
            Intent uriIntent = IntentUtils.getUriIntent(url, packageName);
            // An intent that does not resolve starts nothing and does not fall back; an empty
            // fallback URL also does nothing.
            if (IntentUtils.isExistIntent(owner.context, uriIntent)) {
                owner.context.startActivity(uriIntent);
            }
        } else if (!TextUtils.isEmpty(fallbackUrl)) {
            CommonSettingUtils.launchMmpPopupActivity(owner.context, fallbackUrl, false, -1);
        }
    }
}
