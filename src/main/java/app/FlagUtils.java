package app;

/**
 * Bit tests on data-type and update flags.
 */
public class FlagUtils {

    public static boolean hasFlag(int flags, int flag) {
        return (flags & flag) != 0;
    }
}
