package app;

/**
 * What the speech input view reports about itself through SpeechViewCallback.getViewInfo.
 */
public class SpeechViewInfo {
}
