package com.iflytek.inputmethod.remote;

import com.iflytek.figi.BaseReminderActivity;

/**
 * The framework's reminder activity of the main process (FlyApp's activityNames): starting it
 * brings that process up.
 */
public class MainProcessActivity extends BaseReminderActivity {
}
