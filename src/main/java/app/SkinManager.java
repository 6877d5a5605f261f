package app;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The skin side CustomCandManager works with: the settings its notice controller reads, and the
 * font drawable manager that keeps the drawables drawn with the skin's font, so a font change can
 * reach them.
 */
public class SkinManager {

    private final FloatSettings settings;
    private final DrawableProvider drawableProvider = new DrawableProvider();

    public SkinManager(FloatSettings settings) {
        this.settings = settings;
    }

    public FloatSettings getNoticeDependency() {
        return settings;
    }

    public DrawableProvider getDrawableProvider() {
        return drawableProvider;
    }

    /**
     * Hands out the skin's drawable managers.
     */
    public static class DrawableProvider {

        private final FontDrawableManager fontDrawableManager = new FontDrawableManager();

        public FontDrawableManager getFontDrawableManager() {
            return fontDrawableManager;
        }
    }

    /**
     * The drawables registered for the skin's font, held weakly so they go with their owners.
     */
    public static class FontDrawableManager {

        private final List<WeakReference<AbsDrawable>> drawables = new ArrayList<>();

        public synchronized void putDrawable(AbsDrawable drawable) {
            drawables.add(new WeakReference<>(drawable));
        }
    }
}
