/*
 * Builds a frame-animated key drawable from a list of image frames. loadDrawable decodes each
 * frame as its own copy, not through the loader's cache, and returns the first frame that decoded.
 * That frame carries every decoded frame's bitmap, the delay, the duration and the repeat count.
 * clone shares the frame list, and merge lets any other style win.
 */
package com.iflytek.inputmethod.service.data.module.style;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.service.data.interfaces.IDrawableLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A frame-animated key style: its drawable is the first frame, carrying all the frames with their
 * delay, duration and repeat count in the frame fields that the key animation plays.
 */
public class DynamicFrameStyle extends BaseStyleData {

    private List<ImageData> mFrames = new ArrayList<ImageData>();
    private int mDelay;
    private int mDuration;
    private int mRepeat;

    public void setFrames(List<ImageData> aFrames, int aDelay, int aDuration, int aRepeat) {
        mFrames = aFrames;
        mDelay = aDelay;
        mDuration = aDuration;
        mRepeat = aRepeat;
    }

    @Override
    public AbsDrawable loadDrawable(Context aContext, IDrawableLoader aLoader, boolean aKeyboard, boolean aLandscape,
            float aScaleRatio) {
        if (mFrames == null || mFrames.isEmpty()) {
            return null;
        }
        AbsDrawable first = null;
        ArrayList<BitmapDrawable> frames = new ArrayList<BitmapDrawable>();
        for (ImageData frame : mFrames) {
            AbsDrawable drawable = frame.loadAnimationDrawable(aContext, aLoader, mStyleFrom, aLandscape);
            // A frame that fails to decode is skipped: with frames [bad, a, b], the drawable is a
            // and its frame list holds a and b.
            if (drawable == null) {
                continue;
            }
            if (first == null) {
                first = drawable;
            }
            Bitmap bitmap = drawable.getBitmap();
            // A drawable without a bitmap can still be the first frame, but it adds nothing to the
            // frame list.
            if (bitmap != null) {
                frames.add(new BitmapDrawable(aContext.getResources(), bitmap));
            }
        }
        // The result is null when no frame decoded, just as for an empty list.
        if (first != null) {
            first.mFrameList = frames.toArray(new BitmapDrawable[0]);
            first.mDelay = mDelay;
            first.mDuration = mDuration;
            first.mRepeat = mRepeat;
            first.mCustomed = true;
            first.setColorChangeArray(getColorChangeArray());
            first.scale(aScaleRatio);
        }
        return first;
    }

    @Override
    public DynamicFrameStyle clone() {
        DynamicFrameStyle clone = new DynamicFrameStyle();
        // The clone gets the same list object, so a change to the list shows in both styles.
        clone.setFrames(mFrames, mDelay, mDuration, mRepeat);
        cloneAttribute(clone);
        return clone;
    }

    /** Any other style replaces this one. */
    @Override
    public BaseStyleData merge(BaseStyleData aStyle) {
        return aStyle == null ? this : aStyle;
    }
}
