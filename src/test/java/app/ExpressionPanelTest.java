/*
 * Drives a Robolectric-built keyboard service into its expression panel and checks what the panel
 * does: which tabs select, which ask for storage permission, what a picture tap sends, and how the
 * panel's background is made from a skin picture. Every test starts from the service set up by
 * startIme on a plain activity's editor. Tests send key codes with press, find the visible panel
 * among the input view's children with shownPanel, and act on tabs and read the page under them
 * with tap and page. The private fields header, bottomView and currentTab are read by reflection,
 * so renaming them breaks these tests.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.iflytek.inputmethod.FlyIME;
import com.iflytek.inputmethod.FlyIMETest;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.input.view.display.expression.doutu.tabview.center.DoutuContentView;
import com.iflytek.inputmethod.input.view.display.impl.InputView;
import com.iflytek.inputmethod.setting.SettingActivity;
import com.iflytek.inputmethod.setting.userdefine.skin.UserDefineHelperActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

/** The expression panel opened from the running keyboard by its keys. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExpressionPanelTest {

    /**
     * The service under test, rebuilt for every test by startIme.
     */
    private FlyIME ime;
    /**
     * Reassigned when a test restarts input on another editor, so shownPanel then searches the new
     * view.
     */
    private InputView inputView;

    /**
     * The order matters: the config is opened before the service is created, and the editor
     * activity is registered before startOn binds to it. The window gets its token before
     * showWindow, so dialogs opened from the panel, such as the permission prompt, can attach to
     * it.
     */
    @Before
    public void startIme() {
        FlyIMETest.openConfig();
        // The user has agreed to the OEM prompt (OemConsentTest: keys while it is pending).
        AssistSettings.setOemNotShowPromptDialog(true);
        EditText editText = new EditText(Robolectric.buildActivity(Activity.class).setup().get());
        FlyIMETest.editorActivity(editText);
        ime = Robolectric.buildService(FlyIME.class).create().get();
        inputView = FlyIMETest.startOn(ime, editText);
        FlyIMETest.giveWindowToken(ime);
        ime.showWindow(true);
    }

    /**
     * Sends one key code through the shared test helper as the keyboard would; each test asserts
     * what its codes do.
     */
    private void press(int keyCode) {
        FlyIMETest.press(ime, keyCode);
    }

    /**
     * Returns the first visible ExpressionPageLayout among the input view's direct children, or
     * null when none is visible; deeper descendants are not searched.
     */
    private ExpressionPageLayout shownPanel() {
        for (int i = 0; i < inputView.getChildCount(); i++) {
            View child = inputView.getChildAt(i);
            if (child instanceof ExpressionPageLayout && child.getVisibility() == View.VISIBLE) {
                return (ExpressionPageLayout) child;
            }
        }
        return null;
    }

    /**
     * Touches the view at its local point (1, 1), a down and an up 50 ms later, then runs the main
     * looper so work the touch posted has run before the caller asserts.
     */
    private static void tap(View tab) {
        long t = SystemClock.uptimeMillis();
        tab.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        tab.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        ShadowLooper.idleMainLooper();
    }

    /**
     * The content area under the tab bar, read from the private bottomView field; its type follows
     * the selected tab, so callers cast to a GridView or a DoutuContentView as they expect.
     */
    private static View page(ExpressionPageLayout panel) {
        return ReflectionHelpers.getField(panel, "bottomView");
    }

    @Test
    public void expressionKeysOpenThePanelWhoseTabsSelectAndPictureTabsAskForStorage() throws Exception {
        // Taken before the panel opens, to check that the laid-out panel takes exactly the
        // keyboard's height.
        int keyboardHeight = inputView.getHeight();
        press(-1049);
        ExpressionPageLayout panel = shownPanel();
        assertNotNull(panel);
        // In the keys' place, at the keyboard's height.
        assertEquals(View.GONE, inputView.getDisplayContainer().getVisibility());
        FlyIMETest.layout(inputView);
        assertEquals(keyboardHeight, panel.getHeight());
        ExpressionTabBar tabs = ReflectionHelpers.getField(panel, "header");
        // The first page shown is the emoji grid, checked by its first adapter item.
        assertEquals("😀", ((GridView) page(panel)).getAdapter().getItem(0));

        // A touch on the panel reaches its tab through the keyboard view, not the hidden keys.
        View emoticon = tabs.findViewById(R.id.emoticon_category_text);
        int[] at = new int[2];
        int[] origin = new int[2];
        emoticon.getLocationInWindow(at);
        inputView.getLocationInWindow(origin);
        // The tab's centre in the input view's coordinates: window positions are subtracted, then
        // half the size added; e.g. an 80x40 tab at window (120, 900) in a view at (0, 800) gives
        // (160, 120).
        float x = at[0] - origin[0] + emoticon.getWidth() / 2f;
        float y = at[1] - origin[1] + emoticon.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        inputView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        inputView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
        // Index 1 is the emoticon tab, and its page now lists emoticon strings.
        assertEquals(1, (int) ReflectionHelpers.getField(tabs, "currentTab"));
        assertEquals("(^_^)", ((GridView) page(panel)).getAdapter().getItem(0));

        // Without storage permission the gif tab asks for it and stays unselected.
        tap(tabs.findViewById(R.id.gif_category_text));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(ime.getString(R.string.request_external_storage_permission_content_doutu),
                Shadows.shadowOf(dialog).getMessage().toString());
        // The tab index has not moved from 1, so the refused tab was not selected.
        assertEquals(1, (int) ReflectionHelpers.getField(tabs, "currentTab"));

        // With the permission granted and one non-empty file in the picture folder, the picture
        // tab has something to list.
        Shadows.shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File picture = new File(ime.getExternalFilesDir("expression/doutu"), "a.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{1});
        }
        tap(tabs.findViewById(R.id.doutu_category_text));
        assertEquals(5, (int) ReflectionHelpers.getField(tabs, "currentTab"));
        // A picture tapped in an editor that is no chat app: a toast says it takes none.
        FlyIMETest.layout(inputView);
        // The pager builds its first page during layout, so layout runs before child 0 is read as
        // the picture grid.
        GridView pictures = (GridView) ((DoutuContentView) page(panel)).getDoutuViewPager().getChildAt(0);
        // Clicks position 0 with no view and id 0; the editor belongs to no chat app, so the only
        // effect is the toast.
        pictures.performItemClick(null, 0, 0);
        assertEquals(ime.getString(R.string.expression_nosupport), ShadowToast.getTextOfLatestToast());

        // The shop icon opens the expression shop in the settings.
        tap(tabs.findViewById(R.id.expression_shop_icon));
        // Pops the next activity the application recorded as started.
        Intent shop = Shadows.shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("-101", shop.getStringExtra("view_source"));

        // Back to the keys; the expression key -20 opens the panel again.
        press(-1010);
        // -1010 hides the panel, and -20 then shows it again.
        assertNull(shownPanel());
        press(-20);
        assertNotNull(shownPanel());
    }

    /** Opens the panel and its doutu tab; the grid of the first page. */
    private GridView doutuPictures() {
        // Called twice by the share test, so the second call reopens the panel and rebuilds the
        // grid from the folder.
        press(-1049);
        ExpressionPageLayout panel = shownPanel();
        tap(((ExpressionTabBar) ReflectionHelpers.getField(panel, "header")).findViewById(R.id.doutu_category_text));
        FlyIMETest.layout(inputView);
        return (GridView) ((DoutuContentView) page(panel)).getDoutuViewPager().getChildAt(0);
    }

    @Test
    public void aPictureSentToWeChatLeavesTheDoutuTabListingTheSamePictures() throws Exception {
        EditText chat = new EditText(Robolectric.buildActivity(Activity.class).setup().get());
        FlyIMETest.editorActivity(chat);
        // Input restarts on a second editor under a chat package name, so a picture tap shares
        // instead of showing the toast.
        inputView = FlyIMETest.startOn(ime, chat, "com.tencent.mm");
        Shadows.shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // FileProvider keeps its folders per process; each test has new ones. As on a device, the
        // app's external files lie in shared storage.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // Points shared storage at a directory three levels above the app's external files dir, so
        // the picture folder lies inside what Environment reports as external storage.
        ShadowEnvironment.setExternalStorageDirectory(ime.getExternalFilesDir(null).getParentFile().getParentFile().getParentFile().toPath());
        File folder = ime.getExternalFilesDir("expression/doutu");
        for (String name : new String[] {"a.jpg", "b.jpg"}) {
            try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
                out.write(new byte[]{1});
            }
        }
        // Taps the first picture; the share must start an activity in the chat package and leave a
        // .nomedia file in the folder.
        doutuPictures().performItemClick(null, 0, 0);
        // Sent: the share went to WeChat and left its .nomedia beside the picture.
        assertEquals("com.tencent.mm", Shadows.shadowOf((Application) RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getPackageName());
        assertTrue(new File(folder, ".nomedia").exists());

        press(-1010);
        GridView pictures = doutuPictures();
        // Two entries for the two pictures, with a.jpg first: the .nomedia file the share wrote is
        // not listed.
        assertEquals(2, pictures.getAdapter().getCount());
        assertEquals(new File(folder, "a.jpg"), pictures.getAdapter().getItem(0));
    }

    /**
     * Native graphics mode gives bitmaps real pixels, so the blur can be measured by pixel values.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aSkinPictureIsBlurredOffTheMainThreadIntoThePanelBackground() throws Exception {
        // Selects the user-defined skin, whose background picture the panel reads from the app's
        // files dir.
        ImeInitializer.setConfigString("setting", "setting_current_skin_id", "userdefine");
        File picture = new File(ime.getFilesDir(), UserDefineHelperActivity.SKIN_BACKGROUND_FILE);
        picture.getParentFile().mkdirs();
        // A 64x64 picture of vertical stripes, where x % 16 < 8 picks black: columns 0-7 are
        // black, 8-15 white, and so on, e.g. x = 10 is white.
        Bitmap stripes = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                stripes.setPixel(x, y, x % 16 < 8 ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        try (FileOutputStream out = new FileOutputStream(picture)) {
            stripes.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // Opening the panel starts the blur; the drawable taken right after is shown until the
        // blurred one replaces it.
        press(-1049);
        ExpressionPageLayout panel = shownPanel();
        Drawable picked = panel.getBackground();
        // Polls for up to 5 s, idling the main looper every 10 ms so a background posted from the
        // worker is applied, and stops as soon as the drawable object changes.
        long end = System.currentTimeMillis() + 5000;
        while (panel.getBackground() == picked && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        Bitmap blurred = ((BitmapDrawable) panel.getBackground()).getBitmap();
        // An eighth of the picture, each 8-pixel stripe now one pixel blurred into grey.
        assertEquals(8, blurred.getWidth());
        // Bits 16-23 of the ARGB pixel are red; pixel (0, 4) comes from the first black stripe,
        // and a value strictly between 0 and 255 shows black and white were mixed.
        int red = (blurred.getPixel(0, 4) >> 16) & 0xff;
        assertTrue("grey " + red, red > 0 && red < 255);
    }
}
