package app;

/**
 * Hooks the speech-doutu feature uses for mode state, recognition results, commit events and key
 * handling: the speech panel's side of SpeechDoutuProcessor.
 */
public interface SpeechDoutuSettings {
    boolean isSpeechDoutuModeOpen();

    void onSpeechResult(int resultType, String openCommand, String closeCommand, byte type);

    void onTextCommitted(String version, int type, boolean isExternal);

    void onTextReplaced(String oldPath, String currentPath, int code);

    void onVisibilityChanged(boolean normal);

    boolean processKey(int type);

    void onRecordStop();

    void onRecordCancel();

    void onTimeout();

    void onViewShown();

    void onDoutuModeOpened();

    boolean isSpeechEnabled();

    void onRecordStart();

    boolean isShowing();

    void setMatchType(int match);

    void onRecordEnd();

    void onKeyPressed(int key);

    boolean isPanelShowing();

    boolean isDoutuAvailable();

    // What SpeechDoutuProcessor also asks of the speech panel.

    boolean refreshModeView();

    boolean isSpeechDoutuDisabled();

    void showRecognizedText(String text);

    void onDoutuSearchDone();
}
