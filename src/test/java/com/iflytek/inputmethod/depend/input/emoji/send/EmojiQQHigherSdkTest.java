package com.iflytek.inputmethod.depend.input.emoji.send;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.system.SdCardUtils;
import com.iflytek.inputmethod.common.util.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EmojiQQHigherSdkTest {

    @Test
    public void sendsTheStickerToQqShareActivityOnlyWhenQqIsInstalled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // FileProvider keeps its folders per process; each test has new ones.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        File storage = app.getExternalFilesDir(null).getParentFile().getParentFile().getParentFile();
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        SdCardUtils.setContext(app);
        String image = Environment.getSdcardFlyImePath() + "doutu" + File.separator + "2.gif";
        assertTrue(FileUtils.createNewFile(image));
        try (FileOutputStream out = new FileOutputStream(image)) {
            // The file holds only the six header characters, so it is non-empty and starts the way
            // a GIF does.
            out.write(new byte[]{'G', 'I', 'F', '8', '9', 'a'});
        }
        // As on a device, starting an activity no app has fails.
        shadowOf(app).checkActivities(true);
        EmojiQQHigherSdk sender = new EmojiQQHigherSdk(null, app);

        // With checkActivities(true) an unresolvable start throws, so a false return here shows
        // the sender reports the failure instead of letting the exception reach the test.
        assertFalse(sender.sendImageToQQMM(image));

        ComponentName share = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(share);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND, "image/*");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // Both the component and this filter are registered, because the component alone gives the
        // package manager no filter to match a send intent against.
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(share, filter);
        assertTrue(sender.sendImageToQQMM(image));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(share, started.getComponent());
        Uri uri = started.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // FileProvider only builds a URI for files inside a root it declares, so this authority
        // check also shows the image path fell inside one of the provider's roots.
        assertEquals(app.getPackageName() + ".fileProvider", uri.getAuthority());
        assertTrue(new File(new File(image).getParentFile(), ".nomedia").isFile());
    }
}
