package com.iflytek.common.util.data;

import java.util.Collection;

/**
 * Emptiness checks for the request builders' lists and arrays.
 */
public final class ArrayUtils {

    private ArrayUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }
}
