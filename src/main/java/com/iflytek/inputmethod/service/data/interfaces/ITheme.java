package com.iflytek.inputmethod.service.data.interfaces;

/**
 * The current skin as the input view handler reads it.
 */
public interface ITheme {

    String getCurrentSkinId();
}
