/*
 * Supplies the image of an advertisement notice menu item. Each request loads the notice's mPicUrl
 * through the shared ImageLoader, and NoticeBitmapLoadListener turns the result into a tinted
 * drawable for the requesting menu. The requested menu id does not change which picture loads, and
 * a null listener skips loading.
 */
package app;

import com.iflytek.inputmethod.common.image.ImageLoader;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.depend.notice.entity.NoticeItem;
import com.iflytek.inputmethod.service.data.interfaces.ImageGetterListener;
import com.iflytek.inputmethod.service.data.interfaces.OnIdFinishListener;

class NoticeImageGetter implements ImageGetterListener {
    final MenuDataLoader owner;
    final NoticeItem item;

    NoticeImageGetter(MenuDataLoader owner, NoticeItem noticeItem) {
        this.owner = owner;
        this.item = noticeItem;
    }

    @Override
    public void loadDrawable(String menuId, boolean isSelectedDrawable, OnIdFinishListener<AbsDrawable> listener) {
        if (listener != null) {
            ImageLoader.getWrapper().load(this.owner.service.context, this.item.mPicUrl, new NoticeBitmapLoadListener(this, listener, menuId, isSelectedDrawable));
        }
    }
}
