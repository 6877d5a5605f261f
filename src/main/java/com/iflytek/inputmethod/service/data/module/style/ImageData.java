package com.iflytek.inputmethod.service.data.module.style;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.service.data.interfaces.IDrawableLoader;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An image of a skin style, read from a file of the skin. Key and panel styles load it through
 * the loader's cache; animations load their own copy.
 */
public abstract class ImageData {

    protected String mPath;

    public void setPath(String aPath) {
        mPath = aPath;
    }

    /** The drawable, from the loader's cache when it has it (the loader may be null). */
    public AbsDrawable loadDrawable(Context aContext, IDrawableLoader aLoader, int aStyleFrom, boolean aLandscape) {
        int id = mPath == null ? 0 : mPath.hashCode();
        if (aLoader != null) {
            AbsDrawable cached = aLoader.get(id, -1, aLandscape, aStyleFrom);
            if (cached != null) {
                return cached;
            }
        }
        AbsDrawable drawable = createDrawable(aContext);
        if (aLoader != null && drawable != null) {
            aLoader.put(drawable, id, -1, aLandscape, aStyleFrom);
        }
        return drawable;
    }

    /** A drawable of its own for an animation, which moves and scales it. */
    public AbsDrawable loadAnimationDrawable(Context aContext, IDrawableLoader aLoader, int aStyleFrom,
            boolean aLandscape) {
        return createDrawable(aContext);
    }

    /** Decodes the image; null when the file can't be read. */
    protected abstract AbsDrawable createDrawable(Context aContext);

    /** The bitmap of the image file; null when there is none or it can't be read. */
    protected Bitmap decodeBitmap() {
        if (mPath == null) {
            return null;
        }
        try (InputStream in = new FileInputStream(mPath)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
