package com.iflytek.inputmethod.common.view;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.TreeSet;

/**
 * The plain feature pages the keyboard opens by class (the detail pages of clipboard, custom
 * phrase, BiuBiu, OCR and translate, the plugin pages, the OCR camera, face translate and the
 * custom symbol editor): the page's title and, one a line, the extras it was opened with.
 */
public abstract class PlainPageActivity extends Activity {

    private TextView textView;

    /**
     * The page's title.
     */
    protected abstract String getPageTitle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getPageTitle());
        textView = new TextView(this);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(textView);
        setContentView(scrollView);
        textView.setText(describe());
    }

    /**
     * The title, then "key: value" for each extra, sorted by key.
     */
    String describe() {
        StringBuilder text = new StringBuilder(getPageTitle());
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : new TreeSet<>(extras.keySet())) {
                text.append('\n').append(key).append(": ").append(extras.get(key));
            }
        }
        return text.toString();
    }
}
