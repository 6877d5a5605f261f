/*
 * Reduces a background drawable to one averaged colour on the thread that runs the task, then sets
 * that flat colour on the container's layout from the main thread.
 */
package app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.SingleColorDrawable;

/**
 * Blurs a layout background off the main thread down to its mean colour and puts that on the
 * layout. Started by the input view handler for panels 9 and 10.
 */
public class BackgroundBlurTask implements Runnable {

    /**
     * Side of the square the background is drawn into: 16 x 16 gives 256 samples to average.
     */
    private static final int SAMPLE = 16;
    private final InputViewHandler handler;
    private final AbsDrawable background;
    private final LayoutContainer container;

    public BackgroundBlurTask(InputViewHandler handler, AbsDrawable background, LayoutContainer container) {
        this.handler = handler;
        this.background = background;
        this.container = container;
    }

    @Override
    public void run() {
        Bitmap bitmap = Bitmap.createBitmap(SAMPLE, SAMPLE, Bitmap.Config.ARGB_8888);
        background.setBounds(0, 0, SAMPLE, SAMPLE);
        background.draw(new Canvas(bitmap));
        long a = 0, r = 0, g = 0, b = 0;
        for (int y = 0; y < SAMPLE; y++) {
            for (int x = 0; x < SAMPLE; x++) {
                int c = bitmap.getPixel(x, y);
                // Unsigned shift keeps an opaque alpha at 255 rather than a negative value.
                a += c >>> 24;
                r += (c >> 16) & 0xff;
                g += (c >> 8) & 0xff;
                b += c & 0xff;
            }
        }
        int n = SAMPLE * SAMPLE;
        // Each channel mean is truncated: with half the pixels 0xFFFF0000 and half 0xFF0000FF, red
        // sums to 32640, giving 127, so the colour is 0xFF7F007F.
        final int mean = (int) ((a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The layout may be gone by the time this runs, and then nothing is set.
                if (container.getLayout() != null) {
                    container.getLayout().setBackground(new SingleColorDrawable(mean));
                    container.getLayout().invalidate();
                }
            }
        });
    }
}
