package com.iflytek.inputmethod.depend.input.mode;

/**
 * The input methods behind the language mode (mode 4): 0 is pinyin and 2 the cloud-assisted
 * pinyin, both Chinese; 1 is English. The function keys ask it whether a language is Chinese.
 */
public class SubMode {

    public static boolean isChineseMethod(int language) {
        return language == 0 || language == 2;
    }
}
