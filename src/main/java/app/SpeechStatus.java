package app;

/**
 * Whether a speech input is running; the speech panel sets it, and the menu greys its speech
 * items (1010, 1011) meanwhile.
 */
public class SpeechStatus {

    private static volatile boolean running;

    public static boolean isRunning() {
        return running;
    }

    public static void setRunning(boolean isRunning) {
        running = isRunning;
    }
}
