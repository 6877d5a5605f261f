package app;

/**
 * How the keyboard is shown while the speech dialogs run; SpeechSettingController skips its
 * setting statistics while the keyboard is shown in a special way.
 */
public interface ImeDisplayState {

    boolean isSpecialShowType();
}
