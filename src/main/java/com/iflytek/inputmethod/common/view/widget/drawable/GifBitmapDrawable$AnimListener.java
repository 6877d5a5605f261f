package com.iflytek.inputmethod.common.view.widget.drawable;

/**
 * Told each time a GifBitmapDrawable moves on a frame, with the position it was set for and its
 * state (MenuCellAdapter stores the state per position).
 */
public interface GifBitmapDrawable$AnimListener {

    void onAnimProgressing(int position, GifBitmapDrawable$GifState state);
}
