package com.iflytek.inputmethod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import app.BundleFacade;
import app.dst;

import com.iflytek.inputmethod.blc.net.manager.RequestManager;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.remote.assist.AssistAppService;
import com.iflytek.inputmethod.setting.SettingActivity;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * FlyApp's attachBaseContext and onCreate start the main process; activity starts from the
 * app go through the framework's gate.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStartTest.ConfigFileFlyApp.class)
public class AppStartTest {

    /** FlyApp, with a config file put in place before it starts, as a phone's preload would. */
    public static class ConfigFileFlyApp extends FlyApp {
        @Override
        protected void attachBaseContext(Context base) {
            try (FileWriter out = new FileWriter(new File(base.getFilesDir(), "iFlytekIME.cfg"))) {
                out.write("110500:7\n");
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            // RequestManager binds once per process; an app of an earlier test in this JVM bound it
            ReflectionHelpers.setStaticField(RequestManager.class, "initialized", false);
            super.attachBaseContext(base);
        }
    }

    @Test
    public void startsMainProcessWithConfigFrameworkAndAssistService() {
        FlyApp app = (FlyApp) RuntimeEnvironment.getApplication();
        shadowOf(Looper.getMainLooper()).idle();

        // defaults registered, then the config file imported over them and removed
        assertEquals(1, BlcConfig.getConfigValue("010021"));
        assertEquals(7, BlcConfig.getConfigValue("110500"));
        assertFalse(new File(app.getFilesDir(), "iFlytekIME.cfg").exists());
        // FIGI configured for the main process and started
        assertTrue(BundleFacade.isEnabled());
        assertEquals("com.iflytek.inputmethod.oneplus", BundleFacade.getProcessName());
        assertEquals("com.iflytek.inputmethod.assist", BundleFacade.getPersistentProcessName());
        // FlyApp and RequestManager got the assist process's service through the bundle context
        assertTrue(FlyApp.getAssistService(app) instanceof AssistAppService);
        Object listener = ReflectionHelpers.getStaticField(RequestManager.class, "mAssistServiceListener");
        assertTrue(ReflectionHelpers.getField(listener, "service") instanceof AssistAppService);
        // resources come through the framework and resolve the app's strings
        assertEquals("输入法", app.getResources().getString(dst.app_name));
    }

    @Test
    public void activityStartsFromTheAppPassTheFrameworkBlacklist() {
        FlyApp app = (FlyApp) RuntimeEnvironment.getApplication();
        app.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("kymv_diy://record")));
        assertNull(shadowOf(app).getNextStartedActivity());

        app.startActivity(new Intent(app, SettingActivity.class));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
