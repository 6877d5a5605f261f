package app;

import android.app.Application;

import com.iflytek.figi.osgi.BundleContext;

/**
 * The plug-in framework of one process, built by BundleBootstrap.init when the framework is
 * enabled: its storage, its service bus (which is the bundle context it hands out) and its bundle
 * controller. BundleFacade reaches them through here.
 */
public class FigiEngine {
    private final BundleStorage bundleStorage;
    private final BundleRegistry bundleRegistry;
    private final BundleController bundleController;

    public FigiEngine(Application application) {
        bundleStorage = new BundleStorage(application);
        bundleRegistry = new BundleRegistry(application);
        bundleController = new BundleController(application, bundleStorage);
    }

    public BundleContext getBundleContext() {
        return bundleRegistry;
    }

    public BundleController getBundleController() {
        return bundleController;
    }

    public BundleRegistry getBundleRegistry() {
        return bundleRegistry;
    }

    public BundleStorage getBundleStorage() {
        return bundleStorage;
    }
}
