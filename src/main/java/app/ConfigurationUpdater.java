package app;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Applies a configuration change (BundleFacade.onConfigurationChanged, from FlyApp) to the
 * resources the framework hands out, so bundle resources follow the host's.
 */
public class ConfigurationUpdater {

    public static void update(Configuration newConfig, DisplayMetrics dm) {
        Resources resources = BundleBootstrap.getResources();
        if (resources != null) {
            resources.updateConfiguration(newConfig, dm);
        }
    }
}
