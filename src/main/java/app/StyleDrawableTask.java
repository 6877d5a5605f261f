/*
 * Does the background work for DrawableLoaderListener: builds a menu item's drawable from its
 * style tag, and every path ends in notifyDrawableLoaded, with null when nothing could be built. A
 * tag with one name gives a single style drawable. A tag split by '|' into two or more names gives
 * a SwitchDrawable of the first two. A drawable built here is scaled, recoloured when a converter
 * exists, and registered with MenuDataImpl.
 */
package app;

import android.os.Build;
import android.util.SparseIntArray;

import com.iflytek.common.util.data.StringUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.util.ColorThemeUtil;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.SwitchDrawable;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.service.data.interfaces.OnIdFinishListener;
import com.iflytek.inputmethod.service.data.module.style.BaseStyleData;

class StyleDrawableTask implements Runnable {

    final DrawableLoaderListener loader;

    final String styleTag;

    final String id;

    final boolean selected;

    final OnIdFinishListener finishListener;

    final int menuId;

    StyleDrawableTask(DrawableLoaderListener loader, String styleTag, String id, OnIdFinishListener finishListener, boolean selected, int menuId) {
        this.loader = loader;
        this.styleTag = styleTag;
        this.id = id;
        this.finishListener = finishListener;
        this.selected = selected;
        this.menuId = menuId;
    }

    @Override
    public void run() {
        AbsDrawable drawable;
        // The cache is checked again because the listener's check ran earlier on another thread. A
        // hit skips building and the put below.
        drawable = loader.menuData.getMenuItemOrIconCache(styleTag);
        if (drawable != null) {
            loader.menuData.notifyDrawableLoaded(styleTag, id, drawable, finishListener, selected);
            return;
        }
        String[] stagArray = StringUtils.splitString(
                styleTag, '|');
        if (stagArray == null || stagArray.length == 0) {
            loader.menuData.notifyDrawableLoaded(styleTag, id, null, finishListener, selected);
            return;
        }

        // For example, "a" needs one style lookup, "a|b" yields a SwitchDrawable of both, and in
        // "a|b|c" the third name is ignored.
        if (stagArray.length == 1) {
            BaseStyleData data = loader.menuData.menuLoader.get().getStyleData(stagArray[0]);
            if (data == null) {
                loader.menuData.notifyDrawableLoaded(styleTag, id, null, finishListener, selected);
                return;
            }

            drawable = data.loadDrawable(loader.menuData.context, loader.menuData, false, false, 1.0f);
        } else {
            // A missing style leaves that half null instead of ending the task. A SwitchDrawable
            // is therefore always created, and drawable is non-null on this branch.
            AbsDrawable drawable1 = null;
            BaseStyleData data1 = loader.menuData.menuLoader.get().getStyleData(stagArray[0]);
            if (data1 != null) {
                drawable1 = data1.loadDrawable(loader.menuData.context, loader.menuData,
                        false, false, 1.0f);
            }
            AbsDrawable drawable2 = null;
            BaseStyleData data2 = loader.menuData.menuLoader.get().getStyleData(stagArray[1]);
            if (data2 != null) {
                drawable2 = data2.loadDrawable(loader.menuData.context, loader.menuData,
                        false, false, 1.0f);
            }
            drawable = new SwitchDrawable(drawable1, drawable2);
        }
        if (drawable != null) {
            // Scaling uses macthed_ratio_drawable from getMatchRes(false) and is applied before
            // any colour filter.
            drawable.scale(loader.menuData.getMatchRes(false).macthed_ratio_drawable);
            if (loader.menuData.colorConverter != null) {
                if (Logging.isDebugLogging()) {
                    Logging.i("MenuDataImpl"
                            , "convert != null" + id + " "
                                    + styleTag);
                }
                SparseIntArray colors = loader.menuData.colorConverter.getAllColors();
                // With a non-empty colour map, the converter's colours become the drawable's
                // filter. On API level Q and above, with the default skin enabled and a colour
                // change array present, each index flagged true has its map value replaced by the
                // theme colour computed from the given constant before the filter is set.
                if (colors != null && colors.size() > 0) {
                    boolean[] changeRect = drawable.getColorChangeArray();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                            RunConfig.isDefaultSkinEnabled() && changeRect != null) {
                        for (int i = 0; i < changeRect.length; i++) {
                            if (changeRect[i]) {
                                colors.setValueAt(i, ColorThemeUtil.getThemeColor(loader.menuData.context, 0xff2196f3));
                            }
                        }
                    }
                    drawable.setColorFilter(colors);
                }
            }
            // Only drawables built in this run are registered. Cache hits and early null results
            // have already returned.
            loader.menuData.put(drawable, menuId, -1, false, 4);
        }
        if (Logging.isDebugLogging()) {
            Logging.i("MenuDataImpl","id|styletag in runnable: " + id + " " + styleTag);
        }
        // drawable can still be null when the single style's loadDrawable returned null. It is
        // then neither scaled nor registered, but it is still reported.
        loader.menuData.notifyDrawableLoaded(styleTag, id, drawable, finishListener, selected);
    }
}
