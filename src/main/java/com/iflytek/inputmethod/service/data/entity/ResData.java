package com.iflytek.inputmethod.service.data.entity;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;

/**
 * Resources that come with a loaded layout: the ratio drawable matched to the layout, null when
 * the layout has none.
 */
public class ResData {

    public AbsDrawable macthed_ratio_drawable;
    /** The folder of the resolution-matched resources ("720" for the 720p set). */
    public String matched_dir;
}
