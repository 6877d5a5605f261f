package app;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.plugin.entities.PluginSummary;
import com.iflytek.inputmethod.service.data.interfaces.IPluginWrapper;

/**
 * The keyboard's key sound: a click played through a SoundPool at the volume stored for the
 * current sound type (default, music keyboard or skin), the music keyboard's volume as the sound
 * dialog sets it live. FunctionKeyHandler hands it to the sound dialogs (setSoundSource).
 */
public class KeySoundPlayer implements SoundCallback {

    private static final String MUSIC_KEYBOARD_ID = "com.iflytek.inputmethod.musickeyboard";

    private final SoundPool soundPool;
    private final int clickSound;
    private final IPluginWrapper pluginWrapper;
    private float musicVolume;

    public KeySoundPlayer(Context context, IPluginWrapper pluginWrapper) {
        this.pluginWrapper = pluginWrapper;
        soundPool = new SoundPool.Builder().setMaxStreams(2).setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build()).build();
        clickSound = soundPool.load(context, R.raw.key_click, 1);
        musicVolume = RunConfig.getMusicKeyboardVolume();
    }

    /**
     * The music keyboard plugin's name while it is enabled, else null.
     */
    public String getMusicKeyboardName() {
        PluginData data = pluginWrapper != null ? pluginWrapper.getPluginData(MUSIC_KEYBOARD_ID) : null;
        PluginSummary summary = data != null ? data.getSummary() : null;
        return summary != null && summary.isEnable() ? summary.mPluginName : null;
    }

    public void playKeySound(int keyCode, int volume) {
        float level = volume >= 0 ? volume / 100f : currentVolume();
        if (level > 0) {
            soundPool.play(clickSound, level, level, 1, 0, 1f);
        }
    }

    public void setMusicVolume(float volume) {
        musicVolume = volume;
    }

    private float currentVolume() {
        switch (RunConfig.getCurrentMusicType()) {
        case 1:
            return musicVolume;
        case 2:
            return RunConfig.getMusicSkinVolume();
        default:
            return RunConfig.getDefaultSkinVolume();
        }
    }
}
