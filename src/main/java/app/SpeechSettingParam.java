package app;

/**
 * What the speech settings dialog is opened with (SpeechSettingController.showSpeechSettingDialog);
 * the dialog reads its rows from the settings themselves.
 */
public class SpeechSettingParam {
}
