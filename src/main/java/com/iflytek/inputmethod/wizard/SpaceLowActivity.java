package com.iflytek.inputmethod.wizard;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import app.dst;

/**
 * The screen the plug-in framework opens when the app's storage is too low to start
 * (StorageChecker; FlyApp names it as FIGI's loading activity): it asks the user to free space.
 */
public class SpaceLowActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText(dst.http_error_space_not_enough);
        setContentView(text);
    }
}
