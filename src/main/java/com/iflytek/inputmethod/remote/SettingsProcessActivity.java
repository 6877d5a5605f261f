package com.iflytek.inputmethod.remote;

import com.iflytek.figi.BaseReminderActivity;

/**
 * The framework's reminder activity of the settings process (FlyApp's activityNames): starting it
 * brings that process up.
 */
public class SettingsProcessActivity extends BaseReminderActivity {
}
