package app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.GifBitmapDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.ResDrawable;
import com.iflytek.inputmethod.service.data.interfaces.IDrawableLoader;
import com.iflytek.inputmethod.service.data.module.style.BaseStyleData;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The menu's resources: the pages of the menu description (assets/menus/menu.txt) and the icon
 * styles it names. A style is a drawable resource of the app, or "x+y+z" an animated icon of those
 * frames. MenuDataImpl holds it as its menuLoader; StyleDrawableTask loads item icons from its
 * styles, MenuDataLoadTask whole pages.
 */
class MenuResourceLoader {

    private static final int FRAME_DELAY = 120;

    private final Context context;

    MenuResourceLoader(Context context) {
        this.context = context;
    }

    /**
     * The item lines of a page, split ("item", id, keyCode, title, icon); null when the
     * description has no such page or can't be read.
     */
    List<String[]> readItemLines(int pageId) {
        List<String[]> lines = null;
        int page = -1;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("menus/menu.txt"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] tokens = line.trim().split("\\s+");
                if (tokens[0].isEmpty() || tokens[0].startsWith("#")) {
                    continue;
                }
                if ("page".equals(tokens[0])) {
                    page = Integer.parseInt(tokens[1]);
                    if (page == pageId) {
                        lines = new ArrayList<String[]>();
                    }
                } else if ("item".equals(tokens[0]) && page == pageId && tokens.length >= 5) {
                    Integer.parseInt(tokens[1]);
                    Integer.parseInt(tokens[2]);
                    lines.add(tokens);
                }
            }
        } catch (IOException | RuntimeException e) {
            Logging.w("MenuDataImpl", "menu description unreadable: " + e);
            return null;
        }
        return lines;
    }

    /** The page's info; null when the description has no such page. */
    MenuPageInfo loadPageInfo(int pageId) {
        return readItemLines(pageId) == null ? null : new MenuPageInfo(pageId);
    }

    /** The page's items with their icon styles; empty when the description has no such page. */
    ArrayList<MenuItemData> loadPageItems(int pageId) {
        ArrayList<MenuItemData> items = new ArrayList<MenuItemData>();
        List<String[]> lines = readItemLines(pageId);
        if (lines != null) {
            for (String[] tokens : lines) {
                items.add(new MenuItemData(Integer.parseInt(tokens[1]), Integer.parseInt(tokens[2]),
                        tokens[3].replace('_', ' '), getStyleData(tokens[4])));
            }
        }
        return items;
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
