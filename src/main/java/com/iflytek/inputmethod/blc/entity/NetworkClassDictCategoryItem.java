package com.iflytek.inputmethod.blc.entity;

/**
 * The categories of the server's class dictionaries, as the class-dictionary list call names
 * them in its category path.
 */
public class NetworkClassDictCategoryItem {

    /** The game dictionaries' category. */
    public static final int TYPE_GAME_CLASSDICT = 7;
}
