package com.iflytek.inputmethod.service.data.interfaces;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.service.data.entity.ResData;

/**
 * Where styles find and keep the drawables they load: a cache keyed by id, origin, orientation
 * and style origin. CustomCandManager and the menu data implement it.
 */
public interface IDrawableLoader {

    AbsDrawable get(int id, int from, boolean landscape, int styleFrom);

    void put(AbsDrawable drawable, int id, int from, boolean landscape, int styleFrom);

    /**
     * The folder (relative, ending with a separator) holding resources of this type for a style
     * from styleFrom.
     */
    String getDir(IResConfig.ResDataType resDataType, boolean landscape, int styleFrom);

    /**
     * Whether resources of a style from styleFrom are read from the app's assets.
     */
    boolean isAsserts(int styleFrom);

    /**
     * The resolution match of the loaded resources, for the orientation.
     */
    ResData getMatchRes(boolean landscape);

    int getStyleFrom();
}
