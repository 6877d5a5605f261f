package com.iflytek.common.util.time;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time stamps of the network requests (the "t" parameter and the DES key of operation 58).
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    /**
     * The current local time in the pattern, e.g. "yyyyMMddHHmmss" gives "20241231235959".
     */
    public static String getSimpleDateFormatTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }
}
