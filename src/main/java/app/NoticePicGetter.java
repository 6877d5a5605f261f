package app;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.depend.notice.entity.NoticeItem;
import com.iflytek.inputmethod.service.data.interfaces.ImageGetterListener;
import com.iflytek.inputmethod.service.data.interfaces.OnIdFinishListener;

/**
 * A notice's picture as its menu item's icon, loaded from the given URL the way
 * NoticeImageGetter loads an advertisement's. Set by MenuDataLoader.
 */
class NoticePicGetter implements ImageGetterListener {

    final MenuDataLoader owner;
    final String picUrl;

    NoticePicGetter(MenuDataLoader owner, String picUrl) {
        this.owner = owner;
        this.picUrl = picUrl;
    }

    @Override
    public void loadDrawable(String id, boolean selected, OnIdFinishListener<AbsDrawable> listener) {
        NoticeItem picture = new NoticeItem();
        picture.mPicUrl = picUrl;
        new NoticeImageGetter(owner, picture).loadDrawable(id, selected, listener);
    }
}
