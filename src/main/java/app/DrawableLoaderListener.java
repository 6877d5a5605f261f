/*
 * Resolves the drawable for a menu item id. A null listener ends the call at once. Otherwise the
 * id is parsed and mapped to a menu item and then to its style tag. The drawable is served from
 * MenuDataImpl's cache when present, or else built later by a StyleDrawableTask on the serial
 * "skin" executor, which answers the listener itself.
 */
package app;

import android.text.TextUtils;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.service.data.interfaces.ImageGetterListener;
import com.iflytek.inputmethod.service.data.interfaces.OnIdFinishListener;
import com.iflytek.sdk.thread.AsyncExecutor;

class DrawableLoaderListener implements ImageGetterListener {

    final MenuDataImpl menuData;

    DrawableLoaderListener(MenuDataImpl menuData) {
        this.menuData = menuData;
    }

    @Override
    public void loadDrawable(String id, boolean selected, OnIdFinishListener<AbsDrawable> finishListener) {
        AbsDrawable drawable;
        if (finishListener == null) {
            return;
        }

        int nid = ConvertUtils.getInt(id);
        MenuItemInfo item = menuData.getMenuItemInfo(nid);
        if (item == null) {
            finishListener.onFinish(id, selected, null);
            return;
        }
        String styleTag = item.getStyleTag();
        if (TextUtils.isEmpty(styleTag)) {
            finishListener.onFinish(id, selected, null);
            return;
        }
        if (Logging.isDebugLogging()) {
            Logging.i("MenuDataImpl","id|styletag: " + id + " " + styleTag);
        }
        // On a cache hit the drawable is first written back to the item through
        // replaceMenuItemDrawableCompat. The listener is then answered synchronously on the
        // calling thread.
        drawable = menuData.getMenuItemOrIconCache(styleTag);
        if (drawable != null) {
            menuData.replaceMenuItemDrawableCompat(nid, drawable);
            finishListener.onFinish(id, selected, drawable);
            return;
        }

        // On a miss the listener is answered from the background task, after this method has
        // returned. Tasks queued under the "skin" key run one at a time.
        AsyncExecutor.executeSerial(new StyleDrawableTask(this, styleTag, id, finishListener, selected, nid), "skin");
    }
}
