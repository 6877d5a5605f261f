package app;

import com.iflytek.inputmethod.depend.input.emoji.entities.EmojiConfigItem;

/**
 * The expression panel's emoji data: the emoji package configuration last reported. The function
 * keys update it when a package loads.
 */
public class EmojiData {

    private EmojiConfigItem item;

    public void update(EmojiConfigItem item) {
        this.item = item;
    }
}
