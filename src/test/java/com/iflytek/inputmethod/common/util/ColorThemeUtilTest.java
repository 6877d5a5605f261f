/*
 * Checks that the theme colour helper answers with the accent colour from resources only once
 * RunConfig's default-skin flag is on, and that tinting a drawable paints it in that accent. The
 * config stores are opened first, with only the runconfig sheet, before the flag is set. NATIVE
 * graphics mode makes drawing produce real pixels that can be read back.
 */
package com.iflytek.inputmethod.common.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.iflytek.inputmethod.depend.config.FlyImeConfigImport;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.HashMap;

import app.ConfigEnvironmentProvider;
import app.ConfigEventListener;
import app.ImeConfigInitializer;
import app.ProcessNameProvider;
import app.R;
import app.SharedPrefsFileInfo;
import app.SharedPrefsFilesProvider;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColorThemeUtilTest {

    /**
     * Icons follow the accent colour only while the default skin is on; tinting always uses it.
     */
    @Test
    public void accentColourFollowsTheDefaultSkinSetting() {
        Application app = RuntimeEnvironment.getApplication();
        // The config layer must be up before RunConfig.setDefaultSkinEnable is used below; only
        // the runconfig store is registered.
        ImeConfigInitializer.init(app, new FlyImeConfigImport(app),
                new ProcessNameProvider(app, new HashMap<String, String>()),
                new ConfigEnvironmentProvider(app), new SharedPrefsFilesProvider(app, Arrays.asList(
                        new SharedPrefsFileInfo("runconfig", "inner_preferences.xml", 0))),
                new ConfigEventListener(app));
        int accent = app.getColor(R.color.oneplus_accent_color);

        // With the flag still off, the colour passed in comes back unchanged.
        assertEquals(Color.BLACK, ColorThemeUtil.getThemeColor(app, Color.BLACK));
        RunConfig.setDefaultSkinEnable(true);
        // After the flag is set, the same call ignores the passed colour and returns the resource
        // accent.
        assertEquals(accent, ColorThemeUtil.getThemeColor(app, Color.BLACK));

        Drawable icon = new ColorDrawable(Color.WHITE);
        icon.setBounds(0, 0, 4, 4);
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // A 4×4 white square is drawn through the tint; its centre pixel at (2,2) must equal the
        // accent exactly, alpha included.
        ColorThemeUtil.tintDrawable(app, icon).draw(new Canvas(bitmap));
        assertEquals(accent, bitmap.getPixel(2, 2));
    }
}
