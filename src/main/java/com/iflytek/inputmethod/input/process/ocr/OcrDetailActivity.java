package com.iflytek.inputmethod.input.process.ocr;

import com.iflytek.inputmethod.common.view.PlainPageActivity;

/**
 * The OCR feature's detail page, opened by the OCR function key while OCR is not on.
 */
public class OcrDetailActivity extends PlainPageActivity {

    @Override
    protected String getPageTitle() {
        return "OCR";
    }
}
