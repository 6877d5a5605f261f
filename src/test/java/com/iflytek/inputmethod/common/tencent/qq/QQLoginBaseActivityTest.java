/*
 * Drives a QQ login page through both answers to the request it makes at setup. A login activity
 * in QQ's package is started for a result. An OK answer hands its openid and access_token extras
 * to handleLoginCallback, and a cancelled one finishes the page. LoginPage is the smallest
 * concrete page: it keeps what the callback received so the test can read it.
 */
package com.iflytek.inputmethod.common.tencent.qq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import app.TencentClient;

/** A page that signs in with QQ: QQ's login screen is asked, and its answer reaches the page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QQLoginBaseActivityTest {

    /**
     * Stores both callback arguments unchanged in fields, which the assertions read after
     * receiveResult.
     */
    public static class LoginPage extends QQLoginBaseActivity {
        String openid;
        String accessToken;

        @Override
        public void handleLoginCallback(String openid, String accessToken) {
            this.openid = openid;
            this.accessToken = accessToken;
        }
    }

    @Test
    public void qqAnswersTheLoginWithItsIdsAndACancelledLoginEndsThePage() {
        LoginPage page = Robolectric.buildActivity(LoginPage.class).setup().get();
        // setup() runs the page through its start-up, so the login request must already be pending
        // here, or asked is null.
        ShadowActivity.IntentForResult asked = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(TencentClient.QQ_PACKAGE, asked.intent.getPackage());
        // Both package and action must match for QQ's login screen to be the one asked.
        assertEquals(TencentClient.ACTION_LOGIN, asked.intent.getAction());

        // RESULT_OK with openid and access_token extras is what the page turns into a
        // handleLoginCallback call.
        shadowOf(page).receiveResult(asked.intent, Activity.RESULT_OK,
                new Intent().putExtra("openid", "OPEN1").putExtra("access_token", "TOKEN1"));
        assertEquals("OPEN1", page.openid);
        assertEquals("TOKEN1", page.accessToken);
        // A successful login leaves the page open.
        assertFalse(page.isFinishing());

        // A second page makes its own request, so the cancel answers a request that has not been
        // used yet.
        LoginPage second = Robolectric.buildActivity(LoginPage.class).setup().get();
        asked = shadowOf(second).getNextStartedActivityForResult();
        // A cancel carries no data Intent, and the page is expected to finish on it.
        shadowOf(second).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        assertTrue(second.isFinishing());
    }
}
