/*
 * Sets up the bundle runtime when the application starts. init stores the application and, only
 * when RuntimeConfig.enabled (set by BundleFacade.applyConfig) is true, builds the shared engine
 * and initializes its storage. startBundles then starts bundles through that engine. getResources
 * prefers bundle-storage resources and falls back to the base context's resources.
 */
package app;

import android.app.Application;
import android.content.res.Resources;

public class BundleBootstrap {

    public static void init(Application application) {
        // This is stored before the enabled check so that getResources' fallback still works when
        // bundles are off.
        RuntimeConfig.application = application;

        if (RuntimeConfig.enabled) {

            StorageChecker.init(application);
            BundleFacade.engine = new FigiEngine(application);
            BundleFacade.engine.getBundleStorage().init();
        }
    }

    public static void startBundles() {
        if (RuntimeConfig.enabled) {
            BundleFacade.engine.getBundleController().startBundles();
        }
    }

    public static Resources getResources() {
        if (RuntimeConfig.enabled) {
            if (BundleFacade.engine != null && BundleFacade.engine.getBundleStorage() != null) {
                Resources resources = BundleFacade.engine.getBundleStorage().getResources();
                if (resources != null) {
                    return resources;
                }
            }

        }
        return RuntimeConfig.application.getBaseContext().getResources();
    }

}
