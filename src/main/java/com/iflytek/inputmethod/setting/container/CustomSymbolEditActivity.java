package com.iflytek.inputmethod.setting.container;

import com.iflytek.inputmethod.common.view.PlainPageActivity;

/**
 * The custom symbol editor, opened by class name from the symbol panel (extras is_english_input_mode, original_symbol, custom_show_name, custom_input_content).
 */
public class CustomSymbolEditActivity extends PlainPageActivity {

    @Override
    protected String getPageTitle() {
        return "Custom symbol";
    }
}
