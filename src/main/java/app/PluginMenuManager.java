package app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.iflytek.common.util.data.BitmapUtils;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MyBitmapDrawable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The menu items of the installed plugins, by plugin id. MenuDataLoader puts them after the
 * emoji item (1039) of the logo menu, at its top when there is none. FlyIME hands it
 * PluginProcessor's results and its ready call: each enabled plugin whose plugin.cfg names a menu
 * shortcut then has an item (the shortcut's name and icon, key -45 with the plugin's PluginData),
 * a disabled or uninstalled one none.
 */
public class PluginMenuManager implements Handler.Callback, PluginReadyListener {

    /** The first plugin item's id, above the menu's own items and its notice items. */
    static final int FIRST_ITEM_ID = 10000;

    private final HashMap<String, MenuItem> items = new HashMap<String, MenuItem>();
    private final Context context;
    private PluginProcessor plugins;

    public PluginMenuManager(Context context) {
        this.context = context;
    }

    public void setPluginProcessor(PluginProcessor processor) {
        plugins = processor;
    }

    public synchronized void putPluginMenuItem(String pluginId, MenuItem item) {
        items.put(pluginId, item);
    }

    /** A copy: the loader removes the entries it has placed. */
    public synchronized HashMap<String, MenuItem> getInstallPluginMenuItems() {
        return new HashMap<String, MenuItem>(items);
    }

    /** A plugin's install, enable, uninstall or disable result. */
    @Override
    public boolean handleMessage(Message msg) {
        onReady();
        return false;
    }

    /** Rebuilds the items from the plugins' pool. */
    @Override
    public synchronized void onReady() {
        ArrayList<PluginData> pool = new ArrayList<PluginData>();
        synchronized (plugins) {
            HashMap<String, PluginData> read = plugins.getPluginDataPool();
            if (read != null) {
                pool.addAll(read.values());
            }
        }
        items.clear();
        int id = FIRST_ITEM_ID;
        for (PluginData data : pool) {
            if (data.isEnable() && !TextUtils.isEmpty(data.getMenuShortcutName())) {
                MenuItem item = new MenuItem(id, -45, id, null);
                id++;
                item.getExtra().type = PayloadType.plugin;
                item.getExtra().data = data;
                item.setTitleGetter(new NoticeTitleGetter(null, data.getMenuShortcutName()));
                final AbsDrawable icon = loadIcon(data);
                item.setImageGetter((key, selected, listener) -> listener.onFinish(key, selected, icon));
                putPluginMenuItem(data.getPluginId(), item);
            }
        }
    }

    /** The shortcut's icon from the unpacked package; null (the placeholder stays) without one. */
    private AbsDrawable loadIcon(PluginData data) {
        if (data.getCachePath() == null || TextUtils.isEmpty(data.getMenuShortcutIcon())) {
            return null;
        }
        File file = new File(data.getCachePath(), data.getMenuShortcutIcon());
        Bitmap bitmap = file.isFile() ? BitmapFactory.decodeFile(file.getPath()) : null;
        return bitmap == null ? null : new MyBitmapDrawable(BitmapUtils.createBitmapDrawable(context, bitmap));
    }
}
