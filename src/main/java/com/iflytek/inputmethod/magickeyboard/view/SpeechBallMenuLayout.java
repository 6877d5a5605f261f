/*
 * Draws a rounded, optionally shadowed dark panel behind a LinearLayout's children. Attributes
 * read once at construction fix the corner radius and shadow size and offsets, and set up the fill
 * paint. Each dispatchDraw insets the panel by the shadow extent so the shadow stays within the
 * view bounds, paints the panel, then draws the children on top.
 */
package com.iflytek.inputmethod.magickeyboard.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.Styleable;

import com.iflytek.inputmethod.common.util.DeviceUtil;

public class SpeechBallMenuLayout extends LinearLayout {
    /**
     * 0, the default, means the corners are derived from the content height at draw time.
     */
    private float cornerRadius;
    /**
     * Also serves as the inset on every side; it defaults to 8dp.
     */
    private float shadowRadius;
    private float shadowOffsetX;
    private float shadowOffsetY;
    private RectF contentRect;
    private Paint backgroundPaint;

    public SpeechBallMenuLayout(Context context) {
        super(context);
        readAttributes(null);
    }

    public SpeechBallMenuLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public SpeechBallMenuLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SpeechBallMenuLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(attrs);
    }

    /**
     * Every constructor calls this after super. attrs is null for the code-only constructor, and
     * then each value takes its default.
     */
    private void readAttributes(AttributeSet attrs) {
        final Context context = getContext();
        final TypedArray ta = context.obtainStyledAttributes(attrs, Styleable.SpeechBallMenuLayout);
        // A fixed 80% opaque dark grey (alpha 204 of 255) that no attribute overrides.
        int backgroundColor = Color.argb(204, 51, 51, 51);
        int shadowColor;
        cornerRadius = ta.getDimension(Styleable.SpeechBallMenuLayout_cornerRadius, 0);
        boolean showShadow = ta.getBoolean(Styleable.SpeechBallMenuLayout_showShadow, true);
        shadowColor = ta.getColor(Styleable.SpeechBallMenuLayout_shadowColor, Color.BLACK);
        shadowRadius = ta.getDimension(Styleable.SpeechBallMenuLayout_shadowRadius,
                DeviceUtil.dpToPx(context, 8.0f));
        shadowOffsetX = ta.getDimension(Styleable.SpeechBallMenuLayout_shadowOffsetX, 0);
        shadowOffsetY = ta.getDimension(Styleable.SpeechBallMenuLayout_shadowOffsetY,
                DeviceUtil.dpToPx(context, 4.0f));
        // Recycled only after all values are read, because the TypedArray cannot be used
        // afterwards.
        ta.recycle();
        contentRect = new RectF();
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStyle(Paint.Style.FILL);
        // 阴影需要软件绘制
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // When showShadow is false the paint gets no shadow, but dispatchDraw still applies the
        // shadow insets.
        if (showShadow) {
            backgroundPaint.setShadowLayer(shadowRadius, shadowOffsetX, shadowOffsetY, shadowColor);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Each edge is pulled in by radius plus offset. Width 200 with radius 8 and offsetX 0
        // gives left 8 and right 192, and offsetY 4 gives top 12 and bottom height - 12.
        contentRect.left =  shadowRadius + shadowOffsetX;
        contentRect.top = shadowRadius + shadowOffsetY;
        contentRect.right =  width - (shadowRadius + shadowOffsetX);
        contentRect.bottom =  height - (shadowRadius + shadowOffsetY);
        // A radius of 0 produces pill ends at half the content height, for example (60 - 24) / 2 =
        // 18px. This is worked out again on every draw.
        float radius = cornerRadius;
        if (radius == 0) {
            radius = (contentRect.bottom - contentRect.top) / 2;
        }
        // Painting before super.dispatchDraw keeps the panel under the children. Doing it here
        // rather than in onDraw also works while a LinearLayout keeps its default will-not-draw
        // flag.
        canvas.drawRoundRect(contentRect, radius, radius, backgroundPaint);
        super.dispatchDraw(canvas);
    }
}
