/*
 * Loads the drawable of a MultiColorStyle that has a normal and a pressed colour, then reads the
 * centre pixel it paints for chosen state sets. The first test merges a SingleColorStyle into it
 * and reloads the drawable. It expects the normal colour to be replaced and the pressed colour
 * kept. The second test expects a focused state to take the pressed colour and a disabled state to
 * take the normal one.
 */
package com.iflytek.inputmethod.service.data.module.style;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A multi-colour key style: its drawable follows the key state, and merging folds styles in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application.class)
public class MultiColorStyleTest {

    private static final int[] NORMAL = {android.R.attr.state_enabled};
    private static final int[] PRESSED = {android.R.attr.state_enabled, android.R.attr.state_pressed};
    private static final int[] FOCUSED = {android.R.attr.state_enabled, android.R.attr.state_focused};
    /**
     * The negated id means state_enabled is not among the present states, so the drawable sees a
     * disabled key.
     */
    private static final int[] DISABLED = {-android.R.attr.state_enabled};

    private static int drawnColor(AbsDrawable drawable, int[] state) {
        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        // The bounds cover the whole 10 by 10 bitmap, so the centre pixel (5,5) lies inside
        // whatever the drawable fills.
        drawable.setBounds(0, 0, 10, 10);
        drawable.setState(state);
        drawable.draw(new Canvas(bitmap));
        return bitmap.getPixel(5, 5);
    }

    private static AbsDrawable load(BaseStyleData style) {
        return style.loadDrawable(RuntimeEnvironment.getApplication(), null, true, false, 1.0f);
    }

    @Test
    public void drawableFollowsTheKeyStateAndMergeFoldsInASingleColour() {
        MultiColorStyle style = new MultiColorStyle();
        style.setColor(0xff202020);
        style.setPressedColor(0xff00a0ff);

        AbsDrawable drawable = load(style);
        assertEquals(0xff202020, drawnColor(drawable, NORMAL));
        assertEquals(0xff00a0ff, drawnColor(drawable, PRESSED));

        SingleColorStyle single = new SingleColorStyle();
        single.setColor(0xffffffff);
        // merge returns the style it was called on, changed in place, which is why reloading this
        // same style shows the merged colours.
        assertSame(style, style.merge(single));
        // The drawable is loaded again instead of reusing the first one, so the test does not
        // depend on an already loaded drawable seeing the merge.
        AbsDrawable merged = load(style);
        assertEquals(0xffffffff, drawnColor(merged, NORMAL));
        assertEquals(0xff00a0ff, drawnColor(merged, PRESSED));
    }

    @Test
    public void unsetStateColoursFallBackToPressedThenNormal() {
        MultiColorStyle style = new MultiColorStyle();
        style.setColor(0xff202020);
        style.setPressedColor(0xff00a0ff);
        AbsDrawable drawable = load(style);
        assertEquals(0xff00a0ff, drawnColor(drawable, FOCUSED));
        assertEquals(0xff202020, drawnColor(drawable, DISABLED));
    }
}
