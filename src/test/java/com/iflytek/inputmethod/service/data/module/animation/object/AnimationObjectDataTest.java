/*
 * Each test builds animation object data, loads an IAnimationObject from it, and draws that object
 * into a fresh transparent 100 by 100 bitmap whose whole surface is the area. The image test
 * writes a 20 by 20 green PNG and places it at relative start 0.5, 0.5. Pixel (60,60) must be
 * green and (40,40) empty, so the image spans 50 to 70 and starts at that point instead of being
 * centred on it. The text test checks that white text is drawn while idle, then starts event 1 and
 * expects its red frame at the centre.
 */
package com.iflytek.inputmethod.service.data.module.animation.object;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.SingleColorDrawable;
import com.iflytek.inputmethod.input.animation.interfaces.IAnimationObject;
import com.iflytek.inputmethod.service.data.module.animation.AnimationEvent;
import com.iflytek.inputmethod.service.data.module.animation.FrameAnimationData;
import com.iflytek.inputmethod.service.data.module.style.NormalImageData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;

/** Simple image and text animation data give animation objects that draw in their area. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application.class)
public class AnimationObjectDataTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The area matches the bitmap, so relative positions scale by 100: 0.5 becomes x and y 50.
     */
    private final Rect area = new Rect(0, 0, 100, 100);

    private Bitmap draw(IAnimationObject object) {
        // A new ARGB_8888 bitmap starts fully transparent, which is why an undrawn pixel reads 0.
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        object.draw(new Canvas(bitmap), area);
        return bitmap;
    }

    @Test
    public void imageDataGivesAnObjectDrawingItsImageAtTheStartPosition() throws Exception {
        Bitmap image = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.GREEN);
        File file = folder.newFile("star.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        NormalImageData imageData = new NormalImageData();
        imageData.setPath(file.getPath());
        SimpleImageAnimationObjectData data = new SimpleImageAnimationObjectData();
        data.setImage(imageData);
        data.setRelativeStartPosition(0.5f, 0.5f);
        data.setSizeAdaptType(0);
        data.setVisibleOnIdle(true);
        data.loadDrawable(context, null, false);

        IAnimationObject object = data.loadAnimationObject(context, 0, 0L, false);
        assertNotNull(object);
        Bitmap drawn = draw(object);
        assertEquals(Color.GREEN, drawn.getPixel(60, 60));
        assertEquals(0, drawn.getPixel(40, 40));
    }

    @Test
    public void textDataKeepsItsEventsAndItsObjectRunsThem() {
        AbsDrawable flash = new SingleColorDrawable(Color.RED);
        FrameAnimationData frames = new FrameAnimationData();
        // The event holds a single red frame, so whichever moment the draw after startEvent lands
        // on shows red.
        frames.setFrames(new AbsDrawable[] {flash}, 10000);
        List<AnimationEvent> events = Collections.singletonList(new AnimationEvent(1, frames));
        SimpleTextAnimationObjectData data = new SimpleTextAnimationObjectData();
        data.setText("Hi");
        data.setTextSize(40f);
        data.setTextColor(Color.WHITE);
        data.setVisibleOnIdle(true);
        data.setAnimationEvents(events);
        // assertSame shows the data keeps the very list it was given, not a copy.
        assertSame(events, data.getAnimationEvents());

        IAnimationObject object = data.loadAnimationObject(context, 0, 0L, true);
        Bitmap idle = draw(object);
        int white = 0;
        for (int x = 0; x < 100; x++) {
            for (int y = 0; y < 100; y++) {
                // Only exact Color.WHITE pixels count, so blended edge pixels are left out and the
                // threshold of 20 rests on the glyphs' solid parts.
                if (idle.getPixel(x, y) == Color.WHITE) {
                    white++;
                }
            }
        }
        assertTrue("the text is drawn", white > 20);

        object.startEvent(1);
        // (50,50) is the centre of the area; red there means the event's frame is drawn over or in
        // place of the text.
        assertEquals(Color.RED, draw(object).getPixel(50, 50));
    }
}
