package app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.GifBitmapDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MultiColorDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.ResDrawable;
import com.iflytek.inputmethod.service.data.entity.ResData;
import com.iflytek.inputmethod.service.data.interfaces.IDrawableLoader;
import com.iflytek.inputmethod.service.data.interfaces.IMenu;
import com.iflytek.inputmethod.service.data.interfaces.IResConfig;
import com.iflytek.inputmethod.service.data.interfaces.ImageGetterListener;
import com.iflytek.inputmethod.service.data.interfaces.OnIdFinishListener;
import com.iflytek.inputmethod.service.data.interfaces.OnTypeFinishListener;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.util.HashMap;
import java.util.List;
import java.util.function.Supplier;

/**
 * The data service's menu: reads the menu pages from their plain description in
 * assets/menus/menu.txt (in the background, through SparseArrayLoadTask) and loads the items' icons
 * (through DrawableLoaderListener, from the styles of its menuLoader). A page line starts a
 * page, each item line is "item id keyCode title icon": a title "a|b" is a switch item whose two
 * texts show its off and on states, the icon the item's style tag (MenuItemInfo).
 */
public class MenuDataImpl implements IMenu, IDrawableLoader {

    /** The page of menu type 1 shown while the editor is a game. */
    static final int GAME_PAGE_OFFSET = 100;
    /** The style origin of the menu's drawables. */
    private static final int STYLE_FROM_MENU = 4;

    final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final HashMap<Integer, MenuItemInfo> itemInfos = new HashMap<Integer, MenuItemInfo>();
    /** Loaded icons by style tag; animated ones aren't kept, their frames go when the menu closes. */
    private final HashMap<String, AbsDrawable> styleDrawables = new HashMap<String, AbsDrawable>();
    /** Loaded drawables by id, as styles and the icon loader put them. */
    private final SparseArray<AbsDrawable> drawables = new SparseArray<AbsDrawable>();
    private final ResData matchRes = new ResData();
    final MultiColorDrawable colorConverter = new MultiColorDrawable();
    /** The menu description's reader, one for this menu data. */
    final Supplier<MenuResourceLoader> menuLoader;
    /** The scale whole pages' icons load at. */
    final float pageLoadOption = 1.0f;
    private final SparseArray<MenuPage> menuPages = new SparseArray<MenuPage>();
    private final SparseArray<MenuPageInfo> pageInfos = new SparseArray<MenuPageInfo>();
    private final ImageGetterListener iconLoader = new DrawableLoaderListener(this);
    private final ImageGetterListener badgeLoader = new ImageGetterListener() {
        @Override
        public void loadDrawable(String id, boolean selected, OnIdFinishListener<AbsDrawable> listener) {
            listener.onFinish(id, selected, new ResDrawable(context, R.drawable.menu_badge));
        }
    };

    public MenuDataImpl(Context context) {
        this.context = context;
        colorConverter.addColor(0, 0xff5f6368);
        MenuResourceLoader loader = new MenuResourceLoader(context);
        menuLoader = () -> loader;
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
        return colorConverter;
    }

    ImageGetterListener getBadgeLoader() {
        return badgeLoader;
    }

    /** The items of one page, as group 0; null when the description has no such page. */
    MenuItemPage readPage(int pageId) {
        List<String[]> lines = menuLoader.get().readItemLines(pageId);
        if (lines == null) {
            return null;
        }
        MenuItemGroup group = new MenuItemGroup();
        for (String[] tokens : lines) {
            int id = Integer.parseInt(tokens[1]);
            MenuItem item = new MenuItem(id, Integer.parseInt(tokens[2]), id, null);
            item.setTitleGetter(new TextDrawableFactory(this, tokens[3].replace('_', ' ')));
            synchronized (itemInfos) {
                itemInfos.put(id, new MenuItemInfo(tokens[4]));
            }
            item.setImageGetter(iconLoader);
            item.setBadgeLoader(badgeLoader);
            group.addItem(item);
        }
        SparseArray<MenuItemGroup> groups = new SparseArray<MenuItemGroup>();
        groups.put(0, group);
        MenuItemPage result = new MenuItemPage();
        result.setIdPairs(groups);
        return result;
    }

    MenuPage getCachedMenuPage(int pageId) {
        synchronized (menuPages) {
            return menuPages.get(pageId);
        }
    }

    MenuPageInfo getCachedPageInfo(int pageId) {
        synchronized (pageInfos) {
            return pageInfos.get(pageId);
        }
    }

    void cachePageInfo(int pageId, MenuPageInfo info) {
        synchronized (pageInfos) {
            pageInfos.put(pageId, info);
        }
    }

    /** Keeps a built page and hands it to the listener on the main thread (null: no such page). */
    void notifyMenuPageLoaded(final int pageId, final MenuPage page, boolean useCache, final OnTypeFinishListener listener) {
        if (page != null) {
            synchronized (menuPages) {
                menuPages.put(pageId, page);
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFinish(pageId % GAME_PAGE_OFFSET, page != null, page);
            }
        });
    }

    MenuItemInfo getMenuItemInfo(int id) {
        synchronized (itemInfos) {
            return itemInfos.get(id);
        }
    }

    AbsDrawable getMenuItemOrIconCache(String styleTag) {
        synchronized (styleDrawables) {
            return styleDrawables.get(styleTag);
        }
    }

    /** Keeps an item's icon as the drawable of its id. */
    void replaceMenuItemDrawableCompat(int id, AbsDrawable drawable) {
        put(drawable, id, -1, false, STYLE_FROM_MENU);
    }

    /** Keeps a loaded icon under its style tag and hands it to the listener on the main thread. */
    void notifyDrawableLoaded(String styleTag, final String id, final AbsDrawable drawable,
            final OnIdFinishListener listener, final boolean selected) {
        if (drawable != null && !(drawable instanceof GifBitmapDrawable)) {
            synchronized (styleDrawables) {
                styleDrawables.put(styleTag, drawable);
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFinish(id, selected, drawable);
            }
        });
    }

    @Override
    public AbsDrawable get(int id, int from, boolean landscape, int styleFrom) {
        synchronized (drawables) {
            return drawables.get(id);
        }
    }

    @Override
    public void put(AbsDrawable drawable, int id, int from, boolean landscape, int styleFrom) {
        synchronized (drawables) {
            drawables.put(id, drawable);
        }
    }

    /** The menu's styles are the app's own resources, in no skin folder. */
    @Override
    public String getDir(IResConfig.ResDataType resDataType, boolean landscape, int styleFrom) {
        return null;
    }

    @Override
    public boolean isAsserts(int styleFrom) {
        return true;
    }

    @Override
    public ResData getMatchRes(boolean landscape) {
        return matchRes;
    }

    @Override
    public int getStyleFrom() {
        return STYLE_FROM_MENU;
    }
}
