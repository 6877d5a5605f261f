package com.iflytek.inputmethod.common.view.widget.drawable;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Draws the text of the text drawables. A font proxy (FontProxyFactory) draws with a skin or
 * downloaded font; the default one draws with the paint as it is.
 */
public interface TextDrawingProxy {

    void drawText(Canvas canvas, String text, float x, float y, Paint paint);
}
