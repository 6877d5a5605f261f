package app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.GifBitmapDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MultiColorDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.ResDrawable;
import com.iflytek.inputmethod.service.data.interfaces.IMenu;
import com.iflytek.inputmethod.service.data.interfaces.ImageGetterListener;
import com.iflytek.inputmethod.service.data.interfaces.OnIdFinishListener;
import com.iflytek.inputmethod.service.data.interfaces.OnTypeFinishListener;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/**
 * The data service's menu: reads the menu pages from their plain description in
 * assets/menus/menu.txt (in the background, through SparseArrayLoadTask) and loads the items' icons. A page line starts a
 * page, each item line is "item id keyCode title icon": a title "a|b" is a switch item whose two
 * texts show its off and on states, an icon "x+y+z" an animated icon of those frames.
 */
public class MenuDataImpl implements IMenu {

    /** The page of menu type 1 shown while the editor is a game. */
    static final int GAME_PAGE_OFFSET = 100;
    private static final int FRAME_DELAY = 120;

    final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final HashMap<Integer, String> icons = new HashMap<Integer, String>();
    private final MultiColorDrawable convertStyle = new MultiColorDrawable();
    private final ImageGetterListener iconLoader = new ImageGetterListener() {
        @Override
        public void loadDrawable(String id, boolean selected, OnIdFinishListener<AbsDrawable> listener) {
            listener.onFinish(id, selected, loadIcon(id));
        }
    };
    private final ImageGetterListener badgeLoader = new ImageGetterListener() {
        @Override
        public void loadDrawable(String id, boolean selected, OnIdFinishListener<AbsDrawable> listener) {
            listener.onFinish(id, selected, new ResDrawable(context, R.drawable.menu_badge));
        }
    };

    public MenuDataImpl(Context context) {
        this.context = context;
        convertStyle.addColor(0, 0xff5f6368);
    }

    @Override
    public void loadMenus(int menuType, boolean menuFlag, OnTypeFinishListener listener) {
        AsyncExecutor.execute(new SparseArrayLoadTask(this, menuFlag ? menuType + GAME_PAGE_OFFSET : menuType, false, listener));
    }

    /** The groups of a page from the description; null when it has no such page. */
    SparseArray<MenuItemGroup> getIDPair(int pageId) {
        MenuItemPage page = readPage(pageId);
        return page == null ? null : page.getGroups();
    }

    /** Hands a read page to the listener on the main thread, under the menu type it asked for. */
    void notifyItemPageLoaded(final int pageId, final MenuItemPage page, boolean useCache, final OnTypeFinishListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFinish(pageId % GAME_PAGE_OFFSET, page != null, page);
            }
        });
    }

    @Override
    public MultiColorDrawable getMenuConvertStyle() {
        return convertStyle;
    }

    ImageGetterListener getBadgeLoader() {
        return badgeLoader;
    }

    /** The items of one page, as group 0; null when the description has no such page. */
    MenuItemPage readPage(int pageId) {
        MenuItemGroup group = null;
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
                        group = new MenuItemGroup();
                    }
                } else if ("item".equals(tokens[0]) && page == pageId && tokens.length >= 5) {
                    int id = Integer.parseInt(tokens[1]);
                    MenuItem item = new MenuItem(id, Integer.parseInt(tokens[2]), id, null);
                    item.setTitleGetter(new TextDrawableFactory(this, tokens[3].replace('_', ' ')));
                    synchronized (icons) {
                        icons.put(id, tokens[4]);
                    }
                    item.setImageGetter(iconLoader);
                    item.setBadgeLoader(badgeLoader);
                    group.addItem(item);
                }
            }
        } catch (IOException | RuntimeException e) {
            Logging.w("MenuDataImpl", "menu description unreadable: " + e);
            return null;
        }
        if (group == null) {
            return null;
        }
        SparseArray<MenuItemGroup> groups = new SparseArray<MenuItemGroup>();
        groups.put(0, group);
        MenuItemPage result = new MenuItemPage();
        result.setIdPairs(groups);
        return result;
    }

    /** The icon of an item: a drawable resource, or the frames of an animated one. */
    AbsDrawable loadIcon(String id) {
        String icon;
        synchronized (icons) {
            icon = icons.get(Integer.valueOf(id));
        }
        if (icon == null) {
            return null;
        }
        String[] names = icon.split("\\+");
        if (names.length == 1) {
            return new ResDrawable(context, drawableId(names[0]));
        }
        Bitmap[] frames = new Bitmap[names.length];
        int[] delays = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            Drawable drawable = context.getResources().getDrawable(drawableId(names[i]), context.getTheme());
            int width = Math.max(1, drawable.getIntrinsicWidth());
            int height = Math.max(1, drawable.getIntrinsicHeight());
            frames[i] = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(new Canvas(frames[i]));
            delays[i] = FRAME_DELAY;
        }
        return new GifBitmapDrawable("menu_" + id, frames, delays, 1);
    }

    private int drawableId(String name) {
        int resId = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return resId != 0 ? resId : R.drawable.def_logo;
    }
}
