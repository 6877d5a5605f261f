package com.iflytek.inputmethod.magickeyboard.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.R;

/** The speech-ball menu panel, built from its XML attributes, draws inside its shadow inset. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application.class)
public class SpeechBallMenuLayoutTest {

    @Test
    public void drawsRoundedPanelInsideShadowInsetAndChildrenOnTop() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.cornerRadius, "4px")
                .addAttribute(R.attr.showShadow, "false")
                .addAttribute(R.attr.shadowRadius, "10px")
                .addAttribute(R.attr.shadowOffsetY, "5px")
                .build();
        SpeechBallMenuLayout layout = new SpeechBallMenuLayout(activity, attrs);
        View child = new View(activity);
        child.setBackgroundColor(Color.BLUE);
        layout.addView(child, 20, 20);
        layout.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(60, MeasureSpec.EXACTLY));
        layout.layout(0, 0, 100, 60);

        Bitmap bitmap = Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888);
        layout.draw(new Canvas(bitmap));

        // The panel is inset by shadowRadius + offset: 10px at the sides, 15px top and bottom.
        int panel = bitmap.getPixel(50, 30);
        assertEquals(204, Color.alpha(panel));
        assertEquals(51, Color.red(panel), 1);
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(5, 30));
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(50, 10));
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(50, 50));
        // The rounded corner leaves the very corner of the inset panel empty.
        assertNotEquals(panel, bitmap.getPixel(10, 15));
        // The child is laid out at the top left and drawn over the panel.
        assertEquals(Color.BLUE, bitmap.getPixel(5, 5));
    }
}
