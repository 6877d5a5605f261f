/*
 * Works out how far the keyboard must be inset and scaled so that it stays clear of screen edges.
 * Those edges come from a display cutout or from pad sizes read from system properties. init
 * stores the host controllers, registers a navigation-mode observer and a system-property change
 * callback, and then reads the pads and the cutout; release undoes both registrations.
 * getBezelSize and getScale use the cached pads and cutout, so new values only show after
 * loadCutoutInsets runs again. Navigation bar and property changes end in notifyLayoutChanged,
 * which makes the host relayout and refresh.
 */
package app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowManager;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.util.CutoutUtils;
import com.iflytek.inputmethod.depend.input.skin.DisplayUtils;
import com.iflytek.inputmethod.depend.main.services.IImeShow;

import java.lang.reflect.Method;

/**
 *定义对金属边框的处理
 */
public class BezelLessManager implements BezelLessStrategy {

    private Context context;
    protected InputController imeHost;
    protected ImeStatusController layoutState;
    protected IImeShow imeShow;
    private NavigationModeObserver navModeObserver;
    /**
     * Non-null only while registered through addChangeCallback. The null check in init and the
     * reset in release stop it from being added twice or removed twice.
     */
    private Runnable propertyCallback;
    /**
     * Null when the lookup fails, when the window manager or display is missing, or after release,
     * so every reader checks it before use.
     */
    private DisplayCutout cutout;

    /**
     * Pad widths in pixels, read from system properties. Each one is 0 when its property is unset
     * or unreadable, and release leaves them unchanged.
     */
    private int landLeftPad;
    private int landRightPad;
    private int portLeftPad;
    private int portRightPad;

    // 记录导航栏高度
    protected int navBarHeight;
    // 判断导航栏是否显示
    protected boolean navBarShown;


    public BezelLessManager(Context context) {
        this.context = context;
    }

    @Override
    public void init(InputController host, ImeStatusController state, IImeShow show) {
        // The controllers are stored before the registrations below because updateNavBarHeight may
        // call notifyLayoutChanged, and that dereferences imeHost.
        this.imeHost = host;
        this.layoutState = state;
        this.imeShow = show;
        registerNavObserver();
        updateNavBarHeight();
        loadCutoutInsets();
        // Stops a second callback from being added when init runs again without release.
        if (propertyCallback == null) {
            propertyCallback = new BezelLessRefresher(this);
            changePropertyCallback("addChangeCallback", propertyCallback);
        }
    }

    @SuppressLint("NewApi")
    final void loadCutoutInsets() {
        // Throwable is caught, so a missing reflective method or cutout API only stops the reading
        // partway. Pads read before the failure keep their new values, and cutout keeps its old
        // one.
        try {
            Method get = getSystemPropertyMethod();
            portLeftPad = readSystemProperty(get, "ro.com.iflytek.inputmethod.pad_port_l");
            portRightPad = readSystemProperty(get, "ro.com.iflytek.inputmethod.pad_port_r");
            landLeftPad = readSystemProperty(get, "ro.com.iflytek.inputmethod.pad_land_l");
            landRightPad = readSystemProperty(get, "ro.com.iflytek.inputmethod.pad_land_r");
            WindowManager wm = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
            if (wm != null && wm.getDefaultDisplay() != null) {
                cutout = wm.getDefaultDisplay().getCutout();
            }
        } catch (Throwable e) {
            if (Logging.isDebugLogging()) {
                Logging.w("DefaultBezelLessManager", e.getMessage());
            }
        }

    }

    /**
     * Returns 0 on any failure: a method that is still null after the retry lookup, an invoke
     * error, or a value that does not parse as an int.
     */
    private int readSystemProperty(Method get, String key) {
        if (get == null) {
            get = getSystemPropertyMethod();
        }
        int value = 0;
        try {
            value = Integer.parseInt((String) get.invoke(null, key));
        } catch (Exception e) {
            if (Logging.isDebugLogging()) {
                e.printStackTrace();
            }
        }
        return value;
    }


    private Method getSystemPropertyMethod() {
        Method method = null;
        try {
            Class systemProperties = Class.forName("android.os.SystemProperties");
            method = systemProperties.getMethod("get", String.class);
        } catch (Exception e) {
            if (Logging.isDebugLogging()) {
                e.printStackTrace();
            }
        }
        return method;
    }


    @Override
    public void release() {
        unregisterNavObserver();
        if (propertyCallback != null) {
            changePropertyCallback("removeChangeCallback", propertyCallback);
            propertyCallback = null;
        }
        // With cutout dropped, hasBezelCutout then depends only on the pad fields.
        cutout = null;

    }

    @Override
    public boolean isBezelLess() {
        // True only when a cutout inset or a pad is present, the input method is not fullscreen,
        // and the CutoutUtils keyboard strategy is non-zero.
        return hasBezelCutout() && !isImeFullScreen() && CutoutUtils.getsKeyboardStrategy() != 0;
    }


    @Override
    public float getScale() {
        // The width shrinks by the bezel on both sides. A 40 px bezel on a 1080 px display gives 1
        // - 80/1080, about 0.926. When the keyboard is not bezel-less the size is 0 and the scale
        // is 1.
        int widthOffset = getBezelSize() * 2;
        return 1 - ((float) widthOffset) / (imeHost.getDisplayWidth());
    }

    @Override
    @SuppressLint("NewApi")
    public int getBezelSize() {
        int pad = 0;
        if (isBezelLess()) {
            // Landscape takes the larger of the cutout's top and bottom safe insets and the
            // landscape pads; for example, insets 80 and 0 with pads 30 and 20 give 80. Portrait
            // uses only the portrait pads.
            if (isPadMode()) {
                if (Build.VERSION.SDK_INT >= 28 && cutout != null) {
                    int safeHorizontal = Math.max(cutout.getSafeInsetTop(), cutout.getSafeInsetBottom());
                    int safeVertical = Math.max(landLeftPad, landRightPad);
                    pad = Math.max(safeHorizontal, safeVertical);
                } else {
                    pad = Math.max(landLeftPad, landRightPad);
                }
            } else {
                pad = Math.max(portLeftPad, portRightPad);
            }
        }
        return pad;//px
    }

    @Override
    public float getBaseScale() {
        return 1;
    }

    @Override
    public int getBezelOffset() {
        return 0;
    }

    private boolean isImeFullScreen() {
        return imeHost.isFullscreenMode();
    }

    private boolean isPadMode() {
        return layoutState.isLandscape();
    }

    @SuppressLint("NewApi")
    private boolean hasBezelCutout() {
        boolean isNotchScreen = false;
        // A positive safe inset on any side counts only on API 28 and above. Below that, only the
        // pad properties can make this true.
        if (Build.VERSION.SDK_INT >= 28) {
            if (cutout != null
                    && (cutout.getSafeInsetBottom() > 0
                    || cutout.getSafeInsetTop() > 0
                    || cutout.getSafeInsetLeft() > 0
                    || cutout.getSafeInsetRight() > 0)) {
                isNotchScreen = true;
            }
        }
        return isNotchScreen || landRightPad > 0 || landLeftPad > 0 || portRightPad > 0 || portLeftPad > 0;
    }

    /**
     * Reflects into the hidden SystemProperties.addChangeCallback or removeChangeCallback. The
     * method is static, so the receiver passed to invoke is ignored.
     */
    private void changePropertyCallback(String methodName, Runnable runnable) {
        try {
            Class systemProperties = Class.forName("android.os.SystemProperties");
            Method change = systemProperties.getDeclaredMethod(methodName, Runnable.class);
            change.invoke(systemProperties, runnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 导航模式切换时更新导航栏高度
     */
    private void registerNavObserver() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            // Only one observer is created. It is stored before registration, so a registration
            // failure is swallowed and still leaves navModeObserver set.
            if (navModeObserver == null) {
                navModeObserver = new NavigationModeObserver(this, mainHandler);
                try {
                    context.getContentResolver().registerContentObserver(getNavModeUri(), false, navModeObserver);
                } catch (Throwable e) {
                    if (Logging.isDebugLogging()) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private void unregisterNavObserver() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (navModeObserver != null) {
                try {
                    context.getContentResolver().unregisterContentObserver(navModeObserver);
                } catch (Throwable e) {
                    if (Logging.isDebugLogging()) {
                        e.printStackTrace();
                    }
                }
                // Cleared even when unregistering threw, so a later init can register a fresh
                // observer.
                navModeObserver = null;
            }
        }
    }

    private static Uri getNavModeUri() {
        return Settings.Secure.getUriFor("navigation_mode");
    }


    //----------------------------------导航栏高度处理---------------------------------------------------

    /**
     * 更新导航栏高度和显示状态
     */
    protected void updateNavBarHeight() {
        int tmpNavBarHeight = DisplayUtils.getNavigationBarHeight(context);
        boolean tmpNavBarShown = isOnePlusNavShown(context);
        // A non-positive height forces the bar to count as hidden; for example, height 0 with the
        // shown check true stores shown false.
        if (tmpNavBarHeight <= 0) {
            tmpNavBarShown = false;
        }
        // Layout is notified only on a real change, so repeated observer callbacks with the same
        // values do nothing.
        if (navBarHeight != tmpNavBarHeight || navBarShown != tmpNavBarShown) {
            navBarHeight = tmpNavBarHeight;
            navBarShown = tmpNavBarShown;
            notifyLayoutChanged();
        }
    }


    private static boolean isOnePlusNavShown(Context context) {
        boolean navigationShow = true;
        // Every other manufacturer is treated as showing the bar; only a case-insensitive match on
        // this string asks DisplayUtils.
        if ("ONEPLUS".equalsIgnoreCase(Build.MANUFACTURER)) {
            navigationShow = DisplayUtils.isOnePlusNavBarShow(context);
        }
        return navigationShow;
    }


    /**
     * 通知布局区的尺寸已经发生变化
     */
    protected void notifyLayoutChanged() {
        // The host relayout and refresh come first. Then the decor view is marked for a forced
        // layout and the root view requests one, each skipped when null.
        imeHost.relayout();
        imeHost.refresh(1048704, null);
        View decorView = imeHost.getDecorView();
        if (decorView != null) {
            decorView.forceLayout();
        }

        View rootView = imeHost.getRootView();
        if (rootView != null) {
            rootView.requestLayout();
        }

    }


}
