package com.iflytek.figi;

import android.app.Activity;

/**
 * The activity the framework shows on behalf of one process (FlyApp maps each process key to
 * one, e.g. remote.MainProcessActivity), used to bring that process up.
 */
public abstract class BaseReminderActivity extends Activity {
}
