package com.iflytek.inputmethod.common.view.widget.drawable;

/**
 * How far a GifBitmapDrawable has played: the frame shown, the loops done, and whether the
 * animation of its grid has ended. The menu keeps one per cell position, so a cell bound again
 * resumes where it was and an ended animation is not replayed.
 */
public class GifBitmapDrawable$GifState {

    public int mCurrentFrame;
    public int mPlayedLoops;
    public boolean mGifGridAnimEnd;
}
