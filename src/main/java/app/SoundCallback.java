package app;

/**
 * The key sound source as the sound dialogs see it: the name of the music keyboard whose sounds
 * play (null when none), a sample key sound, and the music keyboard's volume set live.
 */
public interface SoundCallback {

    String getMusicKeyboardName();

    /**
     * Plays the key sound of the current sound type; a volume below 0 takes that type's stored
     * volume, else it is in percent.
     */
    void playKeySound(int keyCode, int volume);

    void setMusicVolume(float volume);
}
