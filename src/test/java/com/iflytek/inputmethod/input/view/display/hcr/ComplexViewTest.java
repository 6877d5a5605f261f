/*
 * Draws a 40 by 40 ComplexView in night mode, with a mask over its left half, onto a white bitmap.
 * One point inside the mask (10,20) and one outside it (30,20) are read back. The outside point
 * must be darkened in red but not to black, and it must differ from the masked point. The
 * delegate's onDraw must have run once. A down, move and up gesture then runs with the delegate
 * swapped before the up. The first delegate must get down, move and a cancel, and the new delegate
 * must get nothing.
 */
package com.iflytek.inputmethod.input.view.display.hcr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import app.ComplexViewDelegate;

/** The handwriting layer draws its night tint and mask under the delegate and gives each gesture to one delegate. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application.class)
public class ComplexViewTest {

    /**
     * Records each event's action in order and counts onDraw calls; returning true claims every
     * event it receives.
     */
    static class Recorder implements ComplexViewDelegate {
        final List<Integer> actions = new ArrayList<>();
        int draws;

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            actions.add(event.getAction());
            return true;
        }

        @Override
        public void onDraw(Canvas canvas) {
            draws++;
        }
    }

    @Test
    public void drawsTintAndMaskAndGivesTheGestureToOneDelegate() {
        ComplexView view = new ComplexView(RuntimeEnvironment.getApplication());
        // Without this layout the view would have zero size, and neither the tint nor the mask
        // would cover any pixel.
        view.layout(0, 0, 40, 40);
        Recorder first = new Recorder();
        view.setComplexViewDelegate(first);
        view.setNightMode(true);
        view.setMaskMode(true);
        // The rect spans x 0 to 20 over the full height, so x 10 is masked and x 30 is not.
        view.setMaskRect(0, 0, 20, 40);

        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        // A white ground makes any tint show up as a drop below 255 in the red channel.
        bitmap.eraseColor(Color.WHITE);
        view.draw(new Canvas(bitmap));
        int masked = bitmap.getPixel(10, 20);
        int tinted = bitmap.getPixel(30, 20);
        // A red value strictly between 100 and 255 means the night tint darkened the white without
        // painting it opaque.
        assertTrue(Color.red(tinted) < 255 && Color.red(tinted) > 100);
        assertNotEquals(tinted, masked);
        assertEquals(1, first.draws);

        assertTrue(view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0)));
        view.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 6, 6, 0));
        Recorder second = new Recorder();
        // Swapping the delegate mid-gesture is the case under test: the closing up must not reach
        // the new delegate.
        view.setComplexViewDelegate(second);
        view.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 6, 6, 0));

        // The first delegate's list ends with ACTION_CANCEL where the up would have been, so its
        // gesture is closed even though it never saw the up.
        assertEquals(List.of(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_CANCEL), first.actions);
        assertTrue(second.actions.isEmpty());
    }
}
