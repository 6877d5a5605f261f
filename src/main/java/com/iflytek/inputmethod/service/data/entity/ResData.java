package com.iflytek.inputmethod.service.data.entity;

/**
 * Resources that come with a loaded layout: the scale ratio of the drawables matched to the
 * layout's resolution (1 when they need none) and the matched folder.
 */
public class ResData {

    public float macthed_ratio_drawable = 1.0f;
    /** The folder of the resolution-matched resources ("720" for the 720p set). */
    public String matched_dir;
}
