package app;

/**
 * Receives the keys the keyboard sends; the input view handler keeps it for the IME service.
 */
public interface KeyboardCallback {

    boolean onKey(int keyCode);
}
