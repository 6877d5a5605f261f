package app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.GifBitmapDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.ResDrawable;
import com.iflytek.inputmethod.service.data.interfaces.IDrawableLoader;
import com.iflytek.inputmethod.service.data.module.style.BaseStyleData;

/**
 * The menu's resources: the icon styles the menu description names. A style is a drawable
 * resource of the app, or "x+y+z" an animated icon of those frames. MenuDataImpl holds it as its
 * menuLoader; StyleDrawableTask loads item icons from its styles.
 */
class MenuResourceLoader {

    private static final int FRAME_DELAY = 120;

    private final Context context;

    MenuResourceLoader(Context context) {
        this.context = context;
    }

    /** The style of that name; null when one of its drawables isn't in the app. */
    BaseStyleData getStyleData(String name) {
        String[] names = name.split("\\+");
        int[] resIds = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            resIds[i] = context.getResources().getIdentifier(names[i], "drawable", context.getPackageName());
            if (resIds[i] == 0) {
                return null;
            }
        }
        return new IconStyle(name, resIds);
    }

    /** An icon style: one drawable resource, or the frames of an animated icon. */
    static final class IconStyle extends BaseStyleData {

        private final String name;
        private final int[] resIds;

        IconStyle(String name, int[] resIds) {
            this.name = name;
            this.resIds = resIds;
            mStyleFrom = 4;
        }

        @Override
        public AbsDrawable loadDrawable(Context aContext, IDrawableLoader aLoader, boolean aKeyboard, boolean aLandscape,
                float aScaleRatio) {
            if (resIds.length == 1) {
                return new ResDrawable(aContext, resIds[0]);
            }
            Bitmap[] frames = new Bitmap[resIds.length];
            int[] delays = new int[resIds.length];
            for (int i = 0; i < resIds.length; i++) {
                Drawable drawable = aContext.getResources().getDrawable(resIds[i], aContext.getTheme());
                int width = Math.max(1, drawable.getIntrinsicWidth());
                int height = Math.max(1, drawable.getIntrinsicHeight());
                frames[i] = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                drawable.setBounds(0, 0, width, height);
                drawable.draw(new Canvas(frames[i]));
                delays[i] = FRAME_DELAY;
            }
            return new GifBitmapDrawable("menu_" + name, frames, delays, 1);
        }

        @Override
        public IconStyle clone() {
            IconStyle clone = new IconStyle(name, resIds);
            cloneAttribute(clone);
            return clone;
        }

        /** Any other style replaces this one. */
        @Override
        public BaseStyleData merge(BaseStyleData aStyle) {
            return aStyle == null ? this : aStyle;
        }
    }
}
