/*
 * Exercises GifBitmapDrawable's frame stepping. Each startAnim call advances a frame and calls the
 * listener with the drawable's position and its GifState. Once playback is over, the bitmap stays
 * on the last frame. The test also checks that a GifState set from outside selects the saved frame
 * on a new drawable. Finally, the static clearFrameMap empties the frame store, leaving an
 * existing drawable with a null bitmap and no frames.
 */
package com.iflytek.inputmethod.common.view.widget.drawable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The frame rules a menu cell's GIF rests on: each step moves on a frame and reports its state;
 * after its loops the grid animation is marked ended and the frames stop; a saved state resumes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GifBitmapDrawableTest {

    /**
     * Blank 4×4 frames, compared by identity and never by pixels.
     */
    private static Bitmap[] frames(int count) {
        Bitmap[] frames = new Bitmap[count];
        for (int i = 0; i < count; i++) {
            frames[i] = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        }
        return frames;
    }

    @Test
    public void framesAdvanceUntilTheLoopsAreDoneThenTheGridAnimationEnds() {
        Bitmap[] frames = frames(3);
        // One delay per frame, in frame order.
        GifBitmapDrawable gif = new GifBitmapDrawable("icon", frames, new int[] {5, 100, 100}, 1);
        final List<Integer> reported = new ArrayList<Integer>();
        gif.setAnimListener(new GifBitmapDrawable$AnimListener() {
            @Override
            public void onAnimProgressing(int position, GifBitmapDrawable$GifState state) {
                // Packs position and frame into one number: position 7 with frame 1 gives 71.
                reported.add(position * 10 + state.mCurrentFrame);
            }
        }, 7);
        assertEquals(GifBitmapDrawable.TYPE_ANIMATED, gif.getDrawableType());
        // The first frame's delay of 5 is reported as 20.
        assertEquals(20, gif.getNextFrameDelay());

        // Two steps from frame 0 reach frame 2, the last, without ending playback yet.
        gif.startAnim();
        gif.startAnim();
        assertSame(frames[2], gif.getBitmap());
        assertFalse(gif.isPlayOver());
        gif.startAnim();
        assertTrue(gif.isPlayOver());
        gif.startAnim();
        assertSame("an ended animation stays on its last frame", frames[2], gif.getBitmap());
        // Four steps gave three reports: position 7 with frames 1, 2 and 2.
        assertEquals(List.of(71, 72, 72), reported);

        // Same frames under the same name; its current frame comes from the saved state, not from
        // stepping.
        GifBitmapDrawable rebound = new GifBitmapDrawable("icon", frames, new int[] {100}, 1);
        GifBitmapDrawable$GifState saved = new GifBitmapDrawable$GifState();
        saved.mCurrentFrame = 1;
        rebound.setAnimState(saved);
        assertSame(frames[1], rebound.getBitmap());

        // Static, so it also clears frames for gif, built before the call.
        GifBitmapDrawable.clearFrameMap();
        assertNull(gif.getBitmap());
        assertEquals(0, gif.getFrameCount());
    }
}
