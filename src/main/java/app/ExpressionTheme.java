package app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.iflytek.inputmethod.common.view.widget.constants.KeyState;
import com.iflytek.inputmethod.depend.input.skin.constants.SkinConstants;
import com.iflytek.inputmethod.setting.userdefine.skin.UserDefineHelperActivity;

import java.io.File;

/**
 * The look of the expression panel (ExpressionPageLayout, ExpressionTabBar) under the current
 * skin: a skin other than the default one shows the user-defined skin's picture
 * (files/userdefine/skin_bg.png, saved by UserDefineHelperActivity) behind the panel, with
 * see-through header and content; the default skin keeps the panel's own solid colour. It also
 * hands out the key settings (vibration) through getSettingManager().getKeyConfig().
 */
public class ExpressionTheme {

    private final Context context;
    private final BezelLessStrategy bezelLessStrategy;
    private final FloatSettings settings;
    private final int panelWidth;

    public ExpressionTheme(Context context, BezelLessStrategy bezelLessStrategy, FloatSettings settings, int panelWidth) {
        this.context = context;
        this.bezelLessStrategy = bezelLessStrategy;
        this.settings = settings;
        this.panelWidth = panelWidth;
    }

    public BezelLessStrategy getBezelLessStrategy() {
        return bezelLessStrategy;
    }

    public boolean isDefaultTheme() {
        return SkinConstants.isDefaultSkin(settings.getCurrentSkinId());
    }

    /**
     * The skin's picture, or null when it has none.
     */
    public Drawable getPanelBackground() {
        File picture = new File(context.getFilesDir(), UserDefineHelperActivity.SKIN_BACKGROUND_FILE);
        if (!picture.isFile()) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(picture.getPath());
        return bitmap != null ? new BitmapDrawable(context.getResources(), bitmap) : null;
    }

    public Drawable getContentBackground() {
        return new ColorDrawable(0x66FFFFFF);
    }

    public Drawable getHeaderBackground() {
        return new ColorDrawable(0x99FFFFFF);
    }

    public int getTextColor(int state) {
        return state == KeyState.PRESSED_SET ? 0xFF1E88E5 : 0xFF333333;
    }

    public int getTabBackgroundColor(int state) {
        return state == KeyState.PRESSED_SET ? 0x22000000 : 0x00000000;
    }

    public int getSeparatorColor(int state) {
        return 0xFFCCCCCC;
    }

    public int getPanelWidth() {
        return panelWidth;
    }

    public ExpressionTheme getSettingManager() {
        return this;
    }

    public FloatSettings getKeyConfig() {
        return settings;
    }

    public void loadIcon(Context context, ImageView imageView, int drawableId) {
        imageView.setImageResource(drawableId);
    }
}
