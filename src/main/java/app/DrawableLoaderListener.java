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
    public void loadDrawable(String id, boolean noMacth, OnIdFinishListener<AbsDrawable> finishListener) {
        AbsDrawable drawable;
        if (finishListener == null) {
            return;
        }

        int nid = ConvertUtils.getInt(id);
        MenuItemInfo item = menuData.getMenuItemInfo(nid);
        if (item == null) {
            finishListener.onFinish(id, noMacth, null);
            return;
        }
        String sytletag = item.getStyleTag();
        if (TextUtils.isEmpty(sytletag)) {
            finishListener.onFinish(id, noMacth, null);
            return;
        }
        if (Logging.isDebugLogging()) {
            Logging.i("MenuDataImpl","id|styletag: " + id + " " + sytletag);
        }
        drawable = menuData.getMenuItemOrIconCache(sytletag);
        if (drawable != null) {
            menuData.replaceMenuItemDrawableCompat(nid, drawable);
            finishListener.onFinish(id, noMacth, drawable);
            return;
        }

        AsyncExecutor.executeSerial(new StyleDrawableTask(this, sytletag, id, finishListener, noMacth, nid), "skin");
    }
}
