package app;

/**
 * The key sound source as the sound dialogs see it: the name of the music keyboard whose sounds
 * play, null when none.
 */
public interface SoundCallback {

    String getMusicKeyboardName();
}
