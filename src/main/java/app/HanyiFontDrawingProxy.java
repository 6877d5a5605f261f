package app;

import android.content.Context;

import com.iflytek.inputmethod.common.util.FontUtils;

/**
 * The font proxy of a local Hanyi font (FontProxyFactory.createLocalFont): it knows the font
 * file's path and loads the font from it when asked.
 */
public class HanyiFontDrawingProxy extends FontDrawingProxy {

    private final String fontPath;

    public HanyiFontDrawingProxy(String fontPath) {
        super(new FontData());
        this.fontPath = fontPath;
    }

    /**
     * Loads the font file; a file that can't be loaded leaves the default font.
     */
    public void loadFont(Context context) {
        FontUtils.setFileFont(fontPath, fontData);
    }
}
