/*
 * Callback that CustomCandList.loadDrawables passes to CustomMenuData.getData. When the menu data
 * is ready, it copies the frame list, delay, duration, repeat count, replacement bitmap and
 * convert flag into the fields of the drawable it was created with.
 */
package app;

import android.graphics.drawable.BitmapDrawable;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.depend.input.customcand.CustomMenuData;

class DrawableDataListener implements CustomMenuData.OnDataLoadListener {

    final CustomCandList owner;
    final AbsDrawable drawable;

    DrawableDataListener(CustomCandList owner, AbsDrawable drawable) {
        this.owner = owner;
        this.drawable = drawable;
    }

    @Override
    public void onCustomMenuDataReady(
            BitmapDrawable[] frameList, int delay,
            int duration, int repeat,
            BitmapDrawable replacement, boolean convert) {
        drawable.mFrameList = frameList;
        drawable.mDelay = delay;
        drawable.mDuration = duration;
        drawable.mRepeat = repeat;
        drawable.mReplacement = replacement;
        drawable.mConvert = convert;
    }
}
