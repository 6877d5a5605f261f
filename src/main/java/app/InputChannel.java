package app;

/**
 * Where the function keys report the keys they handle (code, source, position) for the running
 * input session, and end it; the IME hands it to the function keys and their recognition handler.
 */
public interface InputChannel {

    void input(int keyCode, int source, int position);

    void finishSession();
}
