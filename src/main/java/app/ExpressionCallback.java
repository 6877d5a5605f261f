package app;

/**
 * Told when a chosen sticker can't be committed to the current editor. The sticker loaders take
 * it with the sticker they commit (SpeechDoutuPopupController hands ExpressionNotSupportedCallback).
 */
public interface ExpressionCallback {

    void onNotSupported(String url);
}
