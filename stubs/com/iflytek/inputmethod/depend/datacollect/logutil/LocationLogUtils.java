package com.iflytek.inputmethod.depend.datacollect.logutil;

/**
 * Stand-in for the switch of the location log (its collector is the maker's); callers ask it
 * before writing such lines.
 */
public class LocationLogUtils {
    private static volatile boolean open;

    public static void setOpen(boolean on) {
        open = on;
    }

    public static boolean isOpen() {
        return open;
    }
}
