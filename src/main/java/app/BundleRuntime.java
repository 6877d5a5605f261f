package app;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import com.iflytek.figi.osgi.BundleInfo;

import dalvik.system.DexClassLoader;

import java.io.File;

/**
 * One started bundle: its APK's class loader, and the contexts of the bundle's activities and
 * services (BundleFacade.hookActivityContext / hookServiceContext) that load from it.
 */
public class BundleRuntime {
    private final BundleInfo info;
    private final ClassLoader classLoader;

    public BundleRuntime(Context context, BundleInfo info, File apk) {
        this.info = info;
        File optimized = context.getDir("bundle_dex", Context.MODE_PRIVATE);
        this.classLoader = new DexClassLoader(apk.getPath(), optimized.getPath(), null, context.getClassLoader());
    }

    public BundleInfo getInfo() {
        return info;
    }

    /**
     * The base context with this bundle's class loader and the framework's resources.
     */
    public Context wrapContext(Context base) {
        return new ContextWrapper(base) {
            @Override
            public ClassLoader getClassLoader() {
                return classLoader;
            }

            @Override
            public Resources getResources() {
                return BundleBootstrap.getResources();
            }
        };
    }
}
