/*
 * Drawable that paints a filled rounded rectangle with separately set corner radii and an optional
 * outline. Geometry is rebuilt in onBoundsChange, and again by any radius setter once bounds
 * exist. The fill uses a RoundRectShape sized to the bounds; the outline uses a path inset one
 * pixel on every side. draw relies on onBoundsChange having run first, since shape and path are
 * built there.
 */
package app;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.shapes.RoundRectShape;

public class RoundedBackground
    extends Drawable
{
    private RoundRectShape shape;
    
    private Paint fillPaint = new Paint();
    
    /**
     * Corner radii in pixels, 6 each by default.
     */
    private float topLeftRadius = 6f;
    
    private float topRightRadius = 6f;
    
    private float bottomRightRadius = 6f;
    
    private float bottomLeftRadius = 6f;
    
    private float[] radii;
    
    private Paint strokePaint;
    
    private Path path = new Path();
    
    private RectF rect;
    
    private float strokeWidth = 1.0f;
    
    private int fillColor = Color.WHITE;
    
    private boolean strokeEnabled;
    
    private int strokeColor;
    
    private int defaultColor = Color.WHITE;
    
    public RoundedBackground()
    {
        fillPaint.setColor(fillColor);
        fillPaint.setAntiAlias(true);
    }
    
    public void setStrokeColor(int color)
    {
        // Turns the outline on; the paint is created once with the 1-pixel width and then reused.
        strokeEnabled = true;
        if (strokePaint == null)
        {
            strokePaint = new Paint();
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setAntiAlias(true);
            strokePaint.setStrokeWidth(strokeWidth);
        }
        strokePaint.setColor(color);
        strokeColor = color;
    }
    
    public void setTopLeftRadius(float radius)
    {
        this.topLeftRadius = radius;
        refreshPath();
    }
    
    public void setTopRightRadius(float radius)
    {
        this.topRightRadius = radius;
        refreshPath();
    }
    
    public void setBottomRightRadius(float radius)
    {
        this.bottomRightRadius = radius;
        refreshPath();
    }
    
    public void setBottomLeftRadius(float radius)
    {
        this.bottomLeftRadius = radius;
        refreshPath();
    }
    
    @Override
    protected void onBoundsChange(Rect bounds)
    {
        super.onBoundsChange(bounds);
        // Inset one pixel per side, e.g. bounds (0,0,100,40) give (1,1,99,39), so the outline
        // stays inside the drawable.
        rect =
                        new RectF(bounds.left + 1, bounds.top + 1, bounds.right - 1, bounds.bottom - 1);
        rebuildShape();
        path.reset();
        path.addRoundRect(rect, radii, Path.Direction.CW);
        shape.resize(bounds.right - bounds.left, bounds.bottom - bounds.top);
    }
    
    private void refreshPath()
    {
        // Before bounds exist there is nothing to rebuild; the next onBoundsChange applies the
        // stored radii.
        if (rect == null || rect.isEmpty())
            return;
        rebuildShape();
        path.reset();
        path.addRoundRect(rect, radii, Path.Direction.CW);
        shape.resize(getBounds().width(), getBounds().height());
    }
    
    private void rebuildShape()
    {
        // Eight values, an x and a y radius per corner, clockwise from top-left, as RoundRectShape
        // and Path.addRoundRect expect.
        radii =
                        new float[] { topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius,
                                     bottomRightRadius, bottomLeftRadius, bottomLeftRadius };
        shape = new RoundRectShape(radii, null, null);
        // Re-applying the stored stroke colour turns the outline on and ensures strokePaint exists
        // before draw uses it.
        setStrokeColor(strokeColor);
    }
    
    public void setFillColor(int color)
    {
        this.fillColor = color;
        fillPaint.setColor(color);
    }
    
    @Override
    public void draw(Canvas canvas)
    {
        shape.draw(canvas, fillPaint);
        if (strokeEnabled)
        {
            canvas.drawPath(path, strokePaint);
        }
    }
    
    @Override
    public void setAlpha(int alpha)
    {
        // Only the fill paint's alpha changes; the outline paint keeps its own.
        fillPaint.setAlpha(alpha);
    }
    
    @Override
    public void setColorFilter(ColorFilter cf)
    {
        fillPaint.setColorFilter(cf);
    }
    
    @Override
    public int getOpacity()
    {
        return PixelFormat.TRANSLUCENT;
    }
}
