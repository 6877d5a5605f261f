package com.iflytek.inputmethod.remote;

import com.iflytek.figi.BaseReminderActivity;

/**
 * The framework's reminder activity of the aitalk process (FlyApp's activityNames): starting it
 * brings that process up.
 */
public class AitalkProcessActivity extends BaseReminderActivity {
}
