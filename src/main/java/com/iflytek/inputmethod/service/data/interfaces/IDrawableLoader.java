package com.iflytek.inputmethod.service.data.interfaces;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;

/**
 * Where styles find and keep the drawables they load: a cache keyed by id, origin, orientation
 * and style origin. CustomCandManager and the menu data implement it.
 */
public interface IDrawableLoader {

    AbsDrawable get(int id, int from, boolean landscape, int styleFrom);

    void put(AbsDrawable drawable, int id, int from, boolean landscape, int styleFrom);
}
