package app;

/**
 * A result of the speech recognition, handed from the speech engine to the function keys and on
 * to their recognition handler.
 */
public class SpeechResult {
}
