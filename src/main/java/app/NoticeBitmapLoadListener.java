/*
 * Receives the bitmap loaded for a notice menu image and reports a drawable to the menu's
 * OnIdFinishListener. It passes back the menu id and selected flag it was built with, so the
 * caller can tell which request finished. On success the bitmap is wrapped and tinted with the
 * colors of the menu's convert style when that style has any. When the menu is missing or loading
 * fails, the listener gets null instead.
 */
package app;

import android.graphics.Bitmap;
import android.util.SparseIntArray;

import com.iflytek.common.util.data.BitmapUtils;
import com.iflytek.inputmethod.common.image.OnImageLoadResultListener;
import com.iflytek.inputmethod.common.view.widget.drawable.MultiColorDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MyBitmapDrawable;
import com.iflytek.inputmethod.service.data.interfaces.IMenu;
import com.iflytek.inputmethod.service.data.interfaces.OnIdFinishListener;

class NoticeBitmapLoadListener implements OnImageLoadResultListener {
    final NoticeImageGetter getter;
    final String id;
    final boolean isSelectedDrawable;
    final OnIdFinishListener listener;

    NoticeBitmapLoadListener(NoticeImageGetter getter, OnIdFinishListener onIdFinishListener, String menuId, boolean selected) {
        this.getter = getter;
        this.listener = onIdFinishListener;
        this.id = menuId;
        this.isSelectedDrawable = selected;
    }

    @Override
    public void onFinish(String url, Bitmap bitmap) {
        // The drawable is built before the menu check, so it is discarded when no menu exists.
        MyBitmapDrawable bitmapDrawable = new MyBitmapDrawable(BitmapUtils.createBitmapDrawable(this.getter.owner.service.context, bitmap));
        IMenu menu = this.getter.owner.service.dataService.getMenu();
        if (menu != null) {
            MultiColorDrawable multiColorDrawable = menu.getMenuConvertStyle();
            if (multiColorDrawable != null) {
                SparseIntArray colors = multiColorDrawable.getAllColors();
                if (colors != null && colors.size() > 0) {
                    bitmapDrawable.setColorFilter(colors);
                }
            }
            this.listener.onFinish(this.id, this.isSelectedDrawable, bitmapDrawable);
            return;
        }
        this.listener.onFinish(this.id, this.isSelectedDrawable, null);
    }

    @Override
    public void onError(String url, int code) {
        this.listener.onFinish(this.id, this.isSelectedDrawable, null);
    }
}
