package com.iflytek.common.util.data;

import android.content.Context;

/**
 * Number helpers of the settings views and popups: dips to pixels and int arrays made from
 * string resources.
 */
public final class CalculateUtils {

    private CalculateUtils() {
    }

    /**
     * Dips to whole pixels at the context's display density, rounded.
     */
    public static int convertDipOrPx(Context context, int dip) {
        return ConvertUtils.convertDipOrPx(context, dip);
    }

    /**
     * Parses each entry as a decimal int; entries that are not numbers become 0.
     */
    public static int[] strArrayToIntArray(String[] values) {
        if (values == null) {
            return new int[0];
        }
        int[] result = new int[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = ConvertUtils.getInt(values[i]);
        }
        return result;
    }

    /**
     * The index of value in the array, or -1 when it is not there.
     */
    public static int getIntArrayPos(int value, int[] array) {
        if (array != null) {
            for (int i = 0; i < array.length; i++) {
                if (array[i] == value) {
                    return i;
                }
            }
        }
        return -1;
    }
}
