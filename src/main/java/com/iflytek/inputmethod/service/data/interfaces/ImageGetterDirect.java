package com.iflytek.inputmethod.service.data.interfaces;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;

/**
 * Builds a menu item's title drawable at once, styled like the given text drawable (the area's key
 * foreground).
 */
public interface ImageGetterDirect {

    AbsDrawable getDrawable(String id, AbsDrawable textDrawable);
}
