/*
 * Checks the text drawing proxies FontProxyFactory builds. The default proxy and one for a missing
 * asset keep the paint's typeface. One for a font file draws with that file's font and then gives
 * the paint its own typeface back. drawnWith captures the typeface the paint carries while the
 * proxy draws, not after.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.iflytek.inputmethod.common.view.widget.drawable.TextDrawingProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FontProxyFactoryTest {

    /**
     * Draws with the proxy and returns the typeface the paint had while drawing.
     */
    private static Typeface drawnWith(TextDrawingProxy proxy, Paint paint) {
        // A one-element array, so the anonymous canvas can store into it from drawText.
        Typeface[] seen = new Typeface[1];
        Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint p) {
                seen[0] = p.getTypeface();
            }
        };
        // The result stays null if the proxy never calls this drawText overload.
        proxy.drawText(canvas, "a", 0, 5, paint);
        return seen[0];
    }

    @Test
    public void givesTheDefaultAssetOrFileFontAsAsked() {
        Application app = RuntimeEnvironment.getApplication();
        Paint paint = new Paint();
        paint.setTypeface(Typeface.MONOSPACE);
        assertSame(Typeface.MONOSPACE, drawnWith(FontProxyFactory.createDefault(), paint));

        // The app has no such asset: the paint's own font stays.
        assertSame(Typeface.MONOSPACE, drawnWith(FontProxyFactory.createFont(app, "fonts/none.ttf", true), paint));

        Typeface fileFont = drawnWith(FontProxyFactory.createFont(app, "/data/fonts/hy.ttf", false), paint);
        // Robolectric's shadow typeface records the file name as the family, showing which font
        // file was loaded.
        assertEquals("hy.ttf", shadowOf(fileFont).getFontDescription().getFamilyName());
        // The paint shared by the drawables gets its font back.
        assertSame(Typeface.MONOSPACE, paint.getTypeface());
    }
}
