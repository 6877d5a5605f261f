package com.iflytek.inputmethod.depend.input.mode;

/**
 * A layout number holds the panel in its high byte and the layout within the panel in its low
 * byte: 0x0000 is the letter keyboard of panel 0.
 */
public class LayoutType {

    public static int getPannel(int layout) {
        return (layout >> 8) & 0xff;
    }

    public static int getLayout(int layout) {
        return layout & 0xff;
    }
}
