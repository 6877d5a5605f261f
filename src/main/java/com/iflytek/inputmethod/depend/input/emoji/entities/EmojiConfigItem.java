package com.iflytek.inputmethod.depend.input.emoji.entities;

/**
 * One emoji package's configuration as the emoji loader reports it to the keyboard: whether it is
 * the emoticon page, whether it matched the installed data, and the load error code.
 */
public class EmojiConfigItem {

    private boolean emoticonType;
    private boolean match;
    private int errorcode;

    public boolean isEmoticonType() {
        return emoticonType;
    }

    public boolean isMatch() {
        return match;
    }

    public int getErrorcode() {
        return errorcode;
    }
}
