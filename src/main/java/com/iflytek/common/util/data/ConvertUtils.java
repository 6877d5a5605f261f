package com.iflytek.common.util.data;

import android.content.Context;

/**
 * Conversions of config text to numbers (parsers, font size settings) and of dips to pixels
 * (views and popups).
 */
public final class ConvertUtils {

    private ConvertUtils() {
    }

    /**
     * Dips to whole pixels at the context's display density, rounded.
     */
    public static int convertDipOrPx(Context context, int dip) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }

    /**
     * A decimal int; 0 when the text is null or not a number.
     */
    public static int getInt(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * A hexadecimal int, with or without a leading "0x" ("1F600" and "0x1F600" both give 128512);
     * 0 when the text is null or not a number.
     */
    public static int get16BandInt(String value) {
        if (value == null) {
            return 0;
        }
        String hex = value.trim();
        if (hex.startsWith("0x") || hex.startsWith("0X")) {
            hex = hex.substring(2);
        }
        try {
            return Integer.parseInt(hex, 16);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * A float; 0 when the text is null or not a number.
     */
    public static float getFloat(String value) {
        if (value == null) {
            return 0f;
        }
        try {
            return Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /**
     * True for "true" (any case) and for a non-zero number, false otherwise.
     */
    public static boolean getBool(String value) {
        if (value == null) {
            return false;
        }
        String text = value.trim();
        if ("true".equalsIgnoreCase(text)) {
            return true;
        }
        return getInt(text) != 0;
    }
}
