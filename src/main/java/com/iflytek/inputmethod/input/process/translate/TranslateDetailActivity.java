package com.iflytek.inputmethod.input.process.translate;

import com.iflytek.inputmethod.common.view.PlainPageActivity;

/**
 * The face translate feature's detail page, opened by its function key while it is not on.
 */
public class TranslateDetailActivity extends PlainPageActivity {

    @Override
    protected String getPageTitle() {
        return "Translate";
    }
}
