package app;

/**
 * The custom candidate keys the bar shows when custom editing is off: the built-in keys (ids
 * 3999-4013, the ones CustomCandList.mapKeyId knows). Plugin keys show only in custom mode.
 * CustomCandManager filters with it.
 */
public final class CustomCandKeys {

    private CustomCandKeys() {
    }

    public static boolean isSupportedKey(int keyId) {
        return keyId >= 3999 && keyId <= 4013;
    }
}
