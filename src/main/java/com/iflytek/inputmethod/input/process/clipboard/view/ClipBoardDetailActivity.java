package com.iflytek.inputmethod.input.process.clipboard.view;

import com.iflytek.inputmethod.common.view.PlainPageActivity;

/**
 * The clipboard feature's detail page, opened by the clipboard function key while the feature is not on.
 */
public class ClipBoardDetailActivity extends PlainPageActivity {

    @Override
    protected String getPageTitle() {
        return "Clipboard";
    }
}
