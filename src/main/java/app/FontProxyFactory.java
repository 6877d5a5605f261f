/*
 * Builds TextDrawingProxy instances for drawing text. In most cases a FontData is filled from an
 * asset or file font by FontUtils and wrapped in a FontDrawingProxy; the default proxy gets an
 * unfilled FontData. Local fonts whose source equals one fixed string instead use
 * HanyiFontDrawingProxy, which loads its font through loadFont.
 */
package app;

import android.content.Context;

import com.iflytek.inputmethod.common.util.FontUtils;
import com.iflytek.inputmethod.common.view.widget.drawable.TextDrawingProxy;
import com.iflytek.inputmethod.depend.input.font.constants.FontConstants;
import com.iflytek.inputmethod.depend.input.font.entities.LocalFontItem;

import java.io.File;

/**
 * TextDrawingProxy工厂。
 */
public class FontProxyFactory {

    public static TextDrawingProxy createDefault() {
        FontData fontData = new FontData();
        return new FontDrawingProxy(fontData);
    }

    public static TextDrawingProxy createFont(Context fontContext,
                                              String fontPath, boolean isAsset) {
        FontData fontData = new FontData();
        // isAsset decides whether fontPath is handed to the asset loader with fontContext or to
        // the file loader.
        if (isAsset)
            FontUtils.setAssetFont(fontContext, fontPath, fontData);
        else
            FontUtils.setFileFont(fontPath, fontData);
        return new FontDrawingProxy(fontData);
    }

    public static TextDrawingProxy createAssetFont(Context fontContext,
                                              String fontPath) {
        FontData fontData = new FontData();
        FontUtils.setAssetFont(fontContext, fontPath, fontData);
        return new FontDrawingProxy(fontData);
    }

    //用于本地字体
    public static TextDrawingProxy createLocalFont(Context context,
                                                   LocalFontItem fontItem) {

        String parentPath = FontConstants.getEnabledFontDirPath(context);
        // The font file path is the enabled-font directory, then the item id, then the ttf file
        // name, joined by separators.
        String fontPath = parentPath + File.separator + fontItem.getId()
                + File.separator + fontItem.getTtfFileName();

        TextDrawingProxy result = null;
        // Only this source string selects the proxy that loads its own font with the context.
        // Every other source goes through FontUtils as a file font.
        if ("\u6c49\u4eea\u5b57\u4f53".equals(fontItem.getSource())) {
            HanyiFontDrawingProxy hwFontData = new HanyiFontDrawingProxy(fontPath);
            result = hwFontData;
            hwFontData.loadFont(context);
        } else {
            FontData fontData = new FontData();
            FontUtils.setFileFont(fontPath, fontData);
            result = new FontDrawingProxy(fontData);
        }

        return result;
    }

}
