package com.iflytek.inputmethod.blc.constants;

/**
 * Base of BlcConfig and BlcConfigInitDefault, the cloud switches kept in the "url_blc" store.
 * Their keys are written as literals, so it declares nothing yet.
 */
public class BlcConfigConstants {
}
