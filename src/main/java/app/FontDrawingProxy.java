package app;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.iflytek.inputmethod.common.view.widget.drawable.TextDrawingProxy;

/**
 * Draws text with the font of its FontData (FontProxyFactory makes it); with no font loaded it
 * draws with the paint's own typeface.
 */
public class FontDrawingProxy implements TextDrawingProxy {

    protected final FontData fontData;

    public FontDrawingProxy(FontData fontData) {
        this.fontData = fontData;
    }

    @Override
    public void drawText(Canvas canvas, String text, float x, float y, Paint paint) {
        Typeface typeface = fontData.typeface;
        if (typeface == null) {
            canvas.drawText(text, x, y, paint);
            return;
        }
        // The paint is shared by the drawables: its own typeface comes back after drawing.
        Typeface old = paint.getTypeface();
        paint.setTypeface(typeface);
        canvas.drawText(text, x, y, paint);
        paint.setTypeface(old);
    }
}
