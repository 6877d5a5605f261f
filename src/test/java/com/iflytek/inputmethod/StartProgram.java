/*
 * Walks the program's screens as a device would. The intent for the manifest's first launcher
 * activity builds the first screen. Each screen is set up, drawn to a numbered PNG, and given
 * three seconds of looper time. Whatever activity it then started becomes the next screen, up to
 * five screens. It then runs FlyIME on an editor in a plain activity, taps three keys, waits for
 * the candidate bar to fill, and draws the keyboard. Each step goes through step() to standard
 * output; SCREENS is shared by both PNG writers.
 */
package com.iflytek.inputmethod;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.BundleFacade;

import com.iflytek.inputmethod.input.view.display.impl.InputView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.List;

/**
 * The start command (not a test of the suite: run it with
 * {@code mvn -B -q test -Dtest=StartProgram}): starts the program as a phone does, from the
 * manifest's application and launcher activity, follows each screen to the one it opens, prints
 * each step and writes a PNG of each screen under target/screens/; then starts the IME service on
 * an editor, types into it and writes the keyboard's PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {
    /**
     * A relative path, so the PNGs land under the directory the run starts in. It is created in
     * start() before any screen is written.
     */
    private static final File SCREENS = new File("target/screens");

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Lets tasks posted during application startup run before the report reads its state.
        shadowOf(Looper.getMainLooper()).idle();
        // Prints the BundleFacade process name only when it is enabled. The assist service is
        // shown only when the application is a FlyApp, and null otherwise.
        step("application " + app.getClass().getName() + " created (attachBaseContext, onCreate); FIGI "
                + (BundleFacade.isEnabled() ? "started in " + BundleFacade.getProcessName() : "off")
                + "; assist service " + (app instanceof FlyApp ? FlyApp.getAssistService((FlyApp) app) : null));

        // setPackage limits the launcher query to this application's own activities.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(launch, 0);
        // The first match is used; the message shows when the manifest declares no launcher
        // activity.
        assertNotNull("no launcher activity in the manifest", launchers.isEmpty() ? null : launchers.get(0));
        // Naming the class makes the intent explicit, so its component gives the first screen's
        // class below.
        launch.setClassName(app, launchers.get(0).activityInfo.name);

        SCREENS.mkdirs();
        Intent next = launch;
        // The loop ends when a screen starts nothing or after five screens, so screens that keep
        // opening others cannot run on without end.
        for (int screen = 1; next != null && screen <= 5; screen++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            // A two-digit number keeps the files in order; for example, screen 3 being
            // SettingActivity gives 03-SettingActivity.png.
            File png = new File(SCREENS, String.format("%02d-%s.png", screen, type.getSimpleName()));
            writePng(activity, png);
            step("started " + type.getName() + extrasOf(next) + ", screen written to " + png.getPath());
            // Three seconds of looper time let delayed hand-offs, such as a splash timer, fire
            // before the next start is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // The started intent is taken from the shadow; null means this screen opened nothing
            // and ends the loop.
            next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                step(type.getSimpleName() + (activity.isFinishing() ? " finished and" : "")
                        + " opened " + next.getComponent().getClassName());
            } else {
                step(type.getSimpleName() + " stays on screen");
            }
        }
        startKeyboard();
    }

    /** The IME service from the manifest on an editor, as the system starts it; types "hi". */
    private static void startKeyboard() throws IOException, InterruptedException {
        // A throwaway plain Activity gives the editor a context and a window.
        EditText editText = new EditText(Robolectric.buildActivity(Activity.class).setup().get());
        FlyIMETest.editorActivity(editText);
        FlyIME ime = Robolectric.buildService(FlyIME.class).create().get();
        // startOn returns the keyboard view, whose laid-out size the next step reports and the PNG
        // uses.
        InputView view = FlyIMETest.startOn(ime, editText);
        step("input method " + FlyIME.class.getName() + " started on an editor, keyboard "
                + view.getWidth() + "x" + view.getHeight());
        FlyIMETest.tap(view, 'h');
        FlyIMETest.tap(view, 'i');
        FlyIMETest.tap(view, -1071);
        // The candidate bar's custom keys load off the main thread.
        app.KeyGroupView bar = view.getLayoutContainer().getLayout().getCustomCandidate();
        // Waits up to 200 rounds of 10 ms, about 2 s, for the bar to gain children. Each round
        // runs main-looper tasks and lays the view out again so keys posted back show in the
        // drawing. A null bar skips the wait.
        for (int i = 0; i < 200 && bar != null && bar.getChildCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            FlyIMETest.layout(view);
        }
        File png = new File(SCREENS, "ime-keyboard.png");
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        step("typed h, i, space: the editor holds \"" + editText.getText() + "\"; keyboard written to " + png.getPath());
    }

    /**
     * Builds " with key=value ..." in the bundle's key order, or an empty string when the intent
     * has no extras. For example, one extra a=1 gives " with a=1".
     */
    private static String extrasOf(Intent intent) {
        if (intent.getExtras() == null) {
            return "";
        }
        StringBuilder text = new StringBuilder(" with");
        for (String key : intent.getExtras().keySet()) {
            text.append(' ').append(key).append('=').append(intent.getExtras().get(key));
        }
        return text.toString();
    }

    /**
     * Draws the window's decor view into an ARGB bitmap and saves it as PNG. A view with no width
     * yet is first measured and laid out at exactly 480x800, so a screen never laid out still
     * renders at that size.
     */
    private static void writePng(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * The "[start]" prefix marks this program's lines among the rest of the test output.
     */
    private static void step(String text) {
        System.out.println("[start] " + text);
    }
}
