package com.iflytek.inputmethod.service.data.interfaces;

import com.iflytek.inputmethod.service.data.entity.ResData;

/**
 * Told by the layout loader when a keyboard layout is built: the request it answers, the root
 * grid of the layout and the resources that came with it.
 */
public interface OnLayoutLoadFinishListener {

    void onFinish(int keyboard, int layoutType, boolean landscape, Object attachment, ResData resData);
}
