package com.iflytek.inputmethod.input.process.customphrase.view;

import com.iflytek.inputmethod.common.view.PlainPageActivity;

/**
 * The custom phrase feature's detail page, opened by its function key.
 */
public class CustomPhraseDetailActivity extends PlainPageActivity {

    @Override
    protected String getPageTitle() {
        return "Custom phrases";
    }
}
