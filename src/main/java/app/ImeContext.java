package app;

import android.content.Context;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.ResDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.SingleColorDrawable;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.input.skin.constants.SkinConstants;
import com.iflytek.inputmethod.service.data.interfaces.ITheme;
import com.iflytek.inputmethod.service.data.module.animation.AnimationEvent;
import com.iflytek.inputmethod.service.data.module.animation.AnimationStyleData;
import com.iflytek.inputmethod.service.data.module.animation.FrameAnimationData;
import com.iflytek.inputmethod.service.data.module.animation.object.BaseAnimationObjectData;
import com.iflytek.inputmethod.service.data.module.animation.object.SimpleImageAnimationObjectData;
import com.iflytek.inputmethod.service.data.module.animation.object.TextAnimationDrawable;
import com.iflytek.inputmethod.smart.api.interfaces.DecodeResult;
import com.iflytek.inputmethod.smart.api.interfaces.SmartDecode;

import java.util.Arrays;
import java.util.Collections;

/**
 * What the keyboard views and controllers share while the IME runs: the layout loader, the
 * decoder's result and the skin. The IME service creates it.
 */
public class ImeContext implements ITheme {

    /** The candidate bar keys' foreground style (LayoutLoader gives it to KeyGroupView). */
    public static final int CUSTOM_CAND_FORE_STYLE_ID = 1;

    private final Context context;
    private final LayoutLoader layoutLoader;
    private final SmartDecode smartDecode;
    private String skinId = SkinConstants.DEFAULT_SKIN_ID;
    private boolean nightMode = Settings.isNightModeEnable();
    private MenuDataProvider menuDataProvider;
    private final PendingScrollState pendingScrollState = new PendingScrollState();
    private final AnimationHost animationHost = new AnimationHost();
    private InputState inputState;
    private final FloatSettings floatConfig = new FloatSettings();
    private Runnable changeListener;

    public ImeContext(Context context, LayoutLoader layoutLoader, SmartDecode smartDecode) {
        this.context = context;
        this.layoutLoader = layoutLoader;
        this.smartDecode = smartDecode;
    }

    public LayoutLoader getLayoutLoader() {
        return layoutLoader;
    }

    public DecodeResult getSmartResult() {
        return smartDecode.getSmartDecodeResult();
    }

    public DecodeResult getDecodeResult(boolean refresh) {
        return smartDecode.getSmartDecodeResult();
    }

    /**
     * Night mode darkens the keyboard and candidate backgrounds.
     */
    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
    }

    public AbsDrawable getKeyboardSkin() {
        return new SingleColorDrawable(nightMode ? 0xff202124 : 0xffe8eaed);
    }

    public AbsDrawable getCandidateSkin() {
        return new SingleColorDrawable(nightMode ? 0xff303134 : 0xfff8f9fa);
    }

    public ITheme getSkinManager() {
        return this;
    }

    @Override
    public String getCurrentSkinId() {
        return skinId;
    }

    public String getEngineName() {
        return smartDecode.getClass().getSimpleName();
    }

    /** Where the function menu's area loads its items; set by the IME service. */
    public void setMenuDataProvider(MenuDataProvider provider) {
        menuDataProvider = provider;
    }

    public MenuDataProvider getMenuDataProvider() {
        return menuDataProvider;
    }

    /** The item the function menu scrolls to on its next load. */
    public PendingScrollState getPendingScrollState() {
        return pendingScrollState;
    }

    /** The skin's drawables by id, as the menu area reads its text colours. */
    public ImeContext getResourceManager() {
        return this;
    }

    /**
     * The skin drawable of an id; the default skin defines none beyond the keyboard and
     * candidate backgrounds, so views keep their own styles (null).
     */
    public AbsDrawable getDrawable(int id, boolean pressed) {
        return null;
    }

    /** The floating keyboard's settings (positions, per-app float mode, keyboard alpha). */
    public FloatSettings getFloatConfig() {
        return floatConfig;
    }

    /** Told when the keyboard's settings changed; set by the IME service, which reloads. */
    public void setChangeListener(Runnable listener) {
        changeListener = listener;
    }

    /** The keyboard's settings changed: the keyboard takes them again. */
    public void notifyChanged() {
        if (changeListener != null) {
            changeListener.run();
        }
    }

    // The candidate bar's custom keys (KeyGroupView, KeyGridAdapter)

    /** The skin the keys take their styles and animations from. */
    public ITheme getTheme() {
        return this;
    }

    public AnimationHost getAnimationHost() {
        return animationHost;
    }

    /**
     * The speech key's (4001) foreground in the bar keys' foreground style, which the bar draws
     * in place of the key's cleared label: placeholder art with the key's word, shown still.
     */
    @Override
    public AnimationStyleData getAnimationStyle(int layoutId, int keyId, int styleId) {
        if (keyId != 4001 || styleId != CUSTOM_CAND_FORE_STYLE_ID) {
            return null;
        }
        AbsDrawable word = new TextAnimationDrawable("语音", ConvertUtils.convertDipOrPx(context, 13), 0xffffffff);
        AnimationStyleData style = new AnimationStyleData();
        style.setAnimationObjects(Arrays.asList(stillObject(new ResDrawable(context, R.drawable.cand_speech_key), 0),
                stillObject(word, 1)));
        return style;
    }

    /** An animation object showing the drawable still, centred in the key, idle or not. */
    private static BaseAnimationObjectData stillObject(AbsDrawable drawable, int layer) {
        FrameAnimationData frame = new FrameAnimationData();
        frame.setFrames(new AbsDrawable[] { drawable }, 1);
        SimpleImageAnimationObjectData object = new SimpleImageAnimationObjectData();
        object.setAnimationEvents(Collections.singletonList(new AnimationEvent(AnimationEvent.EVENT_KEY_DOWN, frame)));
        object.setRelativeStartPosition(0.5f, 0.5f);
        object.setCoordinateType(1);
        object.setSizeAdaptType(0);
        object.setLayer(layer);
        object.setVisibleOnIdle(true);
        return object;
    }

    /** Set by the IME service once its input state exists. */
    public void setInputState(InputState inputState) {
        this.inputState = inputState;
    }

    public InputState getInputState() {
        return inputState;
    }

    /**
     * The skin's backgrounds of the candidate bar's keys (drawable resources, a state list each):
     * the day one, or the night one in night mode.
     */
    public int[] getBackgroundDrawableIds() {
        return new int[] { nightMode ? R.drawable.custom_cand_key_background_night : R.drawable.custom_cand_key_background };
    }
}
