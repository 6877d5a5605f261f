package com.iflytek.inputmethod.input.process.biubiu.view;

import com.iflytek.inputmethod.common.view.PlainPageActivity;

/**
 * The BiuBiu feature's detail page, opened by the BiuBiu function key while the feature is not on.
 */
public class BiuBiuDetailActivity extends PlainPageActivity {

    @Override
    protected String getPageTitle() {
        return "BiuBiu";
    }
}
