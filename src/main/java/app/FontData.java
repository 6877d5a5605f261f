package app;

import android.graphics.Typeface;

/**
 * The font a text drawing proxy draws with: FontUtils loads it from a skin's assets or a font
 * file, FontProxyFactory wraps it. A null typeface means the default font.
 */
public class FontData {

    public Typeface typeface;
}
