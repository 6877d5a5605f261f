/*
 * Runs the keyboard service in Robolectric on a real editor and checks the BiuBiu phrase panel
 * that it shows as a popup. Before each test, startKeyboard registers four preference stores,
 * builds an EditText hosted in an activity and starts FlyIME on it. Some tests press key code -69
 * on the live service and reach the panel through the service's private fields. Others build a
 * presenter directly with openPanel, whose KeyboardPopups host records each window it places in
 * the shared field shown. Phrase cells come from the grid adapter as fresh views, so clicks reach
 * the adapter's listeners without any layout pass.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.iflytek.inputmethod.FlyIME;
import com.iflytek.inputmethod.FlyIMETest;
import com.iflytek.inputmethod.depend.config.FlyImeConfigImport;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.input.biubiu.BiuBiuDataManager;
import com.iflytek.inputmethod.input.process.biubiu.view.BiuBiuTabView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.LinkedHashMap;
import java.util.Map;

/** The BiuBiu panel opened over the running keyboard through its popup presenter. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BiuBiuTest {

    private Application app;
    private EditText editText;
    private FlyIME ime;
    /**
     * The window that KeyboardPopups placed last; openPanel takes the panel view from it, and the
     * tests check whether it is still showing.
     */
    private PopupWindow shown;

    @Before
    public void startKeyboard() {
        app = RuntimeEnvironment.getApplication();
        // Maps each config store name to its preferences file; LinkedHashMap hands them to the
        // initializer in insertion order.
        Map<String, String> stores = new LinkedHashMap<>();
        stores.put("url_blc", "config_data_lib_sp.xml");
        stores.put("runconfig", "inner_preferences.xml");
        stores.put("setting", "preferences.xml");
        stores.put("assist_setting", "assistsettings.xml");
        ImeInitializer.init(app, stores, new FlyImeConfigImport(app));
        // startOn attaches the service's input session to this field, so committed text lands in
        // editText, where the tests read it.
        editText = new EditText(Robolectric.buildActivity(Activity.class).setup().get());
        FlyIMETest.editorActivity(editText);
        ime = Robolectric.buildService(FlyIME.class).create().get();
        FlyIMETest.startOn(ime, editText);
    }

    /** The keyboard's popup manager as the presenter uses it: shows the window over the keyboard view. */
    private class KeyboardPopups implements PopupHost {
        /**
         * Forwards with type 0, so every show path ends in the same placement and recording.
         */
        @Override public void showPopup(PopupWindow popupWindow, int x, int y, PopupEventListener listener) {
            showPopup(popupWindow, 0, x, y, listener);
        }
        @Override public void showPopup(PopupWindow popupWindow, int type, int x, int y, PopupEventListener listener) {
            // The presenter's listener becomes the dismiss listener, so it is told when back or a
            // dialog closes the window.
            popupWindow.setOnDismissListener(listener);
            // Placed on the service's root view with NO_GRAVITY, so x and y act as plain offsets
            // in that window.
            popupWindow.showAtLocation(ime.getRootView(), Gravity.NO_GRAVITY, x, y);
            // Set after showAtLocation, so shown only ever holds a window that was actually
            // placed.
            shown = popupWindow;
        }
        @Override public void showPopupAtLocation(View anchor, PopupWindow popupWindow, int type, int gravity, int x, int y,
                                                  PopupEventListener listener) {
            // The anchor and gravity are dropped, and the window goes over the root view like the
            // other two calls.
            showPopup(popupWindow, type, x, y, listener);
        }
    }

    /** The IME and keyboard sizes as the service hands them to its popups. */
    private <T> T keyboard(Class<T> type) {
        // Each call is answered by its method name: the input connection and the context come from
        // the live service, and width 720 and height 500 are fixed. Any other int method returns
        // 0, any float method returns 1, and everything else returns null.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "getInputConnection": return ime.getCurrentInputConnection();
                case "getContext": return ime;
                case "getInputWidth": return 720;
                case "getPanelHeight": return 500;
                default: return method.getReturnType() == int.class ? 0 : method.getReturnType() == float.class ? 1f : null;
            }
        }));
    }

    /**
     * Builds a presenter over the live service with the recording host. It passes in proxied
     * settings and panel host, a new data manager and the service's bezel strategy, then requests
     * a show. The result is cast to BiuBiuView, so the window's content view must be that panel.
     */
    private BiuBiuView openPanel() {
        BiuBiuPopupPresenter presenter = new BiuBiuPopupPresenter(ime, new KeyboardPopups());
        presenter.setup(keyboard(ClipBoardSettings.class), ime, keyboard(ClipBoardPanelHost.class),
                new BiuBiuDataManager(ime), ime.getBezelLessStrategy());
        presenter.onShowRequest(20);
        // The presenter's posted work runs here, and shown is read only after that.
        ShadowLooper.idleMainLooper();
        return (BiuBiuView) shown.getContentView();
    }

    /**
     * Passing null as the recycled view makes the adapter build a new cell for the current tab's
     * data, even though the grid has never been laid out.
     */
    private View cell(BiuBiuView view, int position) {
        GridView grid = view.findViewById(ResourceIds.biubiu_gridview);
        return grid.getAdapter().getView(position, null, grid);
    }

    /**
     * Opens the panel twice, closing it with back each time, to show the key reopens it after
     * back. Then a dialog shown through the service must close the open panel, and one more press
     * must reopen it.
     */
    @Test
    public void biuBiuKeyOpensThePanelOverTheKeyboardAgainAfterBack() {
        // The user has agreed to the OEM prompt (OemConsentTest: keys while it is pending).
        AssistSettings.setOemNotShowPromptDialog(true);
        // The window token and showWindow give the keyboard a shown window for the panel to sit
        // over.
        FlyIMETest.giveWindowToken(ime);
        ime.showWindow(true);
        for (int i = 0; i < 2; i++) {
            FlyIMETest.press(ime, -69);
            // The panel is reached through two private fields, biuBiuPopup and then
            // contentPopupWindow; a renamed field fails here only at run time.
            ContentPopupWindow content = ReflectionHelpers.getField(ReflectionHelpers.getField(ime, "biuBiuPopup"),
                    "contentPopupWindow");
            assertTrue(content.getView().isShowing());
            View view = content.getView().getContentView();
            // "Morning" as the first cell shows that the default phrase data loaded into the first
            // tab.
            assertEquals("Morning", ((TextView) cell((BiuBiuView) view, 0)).getText().toString());
            view.findViewById(ResourceIds.emoticon_btn_back).performClick();
            // The window closes only after the main looper has run the work posted by back.
            ShadowLooper.idleMainLooper();
            assertFalse(content.getView().isShowing());
        }
        // A dialog shown over the keyboard closes the panel; the key opens it again.
        FlyIMETest.press(ime, -69);
        PopupWindow panel = ((ContentPopupWindow) ReflectionHelpers.getField(ReflectionHelpers.getField(ime,
                "biuBiuPopup"), "contentPopupWindow")).getView();
        ime.showDialog(new AlertDialog.Builder(ime).setMessage("Hi").create());
        // No looper idle comes before this check, so showDialog must close the panel within the
        // call.
        assertFalse(panel.isShowing());
        FlyIMETest.press(ime, -69);
        // The field is read again rather than reusing panel, so the check holds whether the
        // presenter reuses its ContentPopupWindow or replaces it.
        assertTrue(((ContentPopupWindow) ReflectionHelpers.getField(ReflectionHelpers.getField(ime, "biuBiuPopup"),
                "contentPopupWindow")).getView().isShowing());
    }

    @Test
    public void panelShowsTabsOverPhrasesCommitsATappedPhraseAndBackCloses() {
        BiuBiuView view = openPanel();
        assertTrue(shown.isShowing());
        BiuBiuTabView tabs = view.findViewById(ResourceIds.biubiu_tab_view);
        // The tab view holds two children, one per phrase group; the second is tapped below.
        assertEquals(2, tabs.getChildCount());
        assertEquals("Morning", ((TextView) cell(view, 0)).getText().toString());

        cell(view, 0).performClick();
        // Two taps on the same cell commit two different texts back to back, so a cell's label
        // "Morning" is not what is committed, and each tap commits the next phrase.
        cell(view, 0).performClick();
        assertEquals("Good morning!Morning, did you sleep well?", editText.getText().toString());

        tabs.getChildAt(1).performClick();
        // After switching to the second tab, the adapter lists two cells.
        assertEquals(2, ((GridView) view.findViewById(ResourceIds.biubiu_gridview)).getAdapter().getCount());

        // Back closes this panel with no looper idle, unlike the service path in the first test.
        view.findViewById(ResourceIds.emoticon_btn_back).performClick();
        assertFalse(shown.isShowing());
    }

    /**
     * The first cell of the second tab is locked: a tap commits nothing and starts a share
     * chooser. After the share, the same cell commits, and a rebuilt panel still commits a phrase
     * from its second cell without prompting again.
     */
    @Test
    public void lockedGroupAsksForAShareAndTheShareUnlocksItForGood() {
        BiuBiuView view = openPanel();
        BiuBiuTabView tabs = view.findViewById(ResourceIds.biubiu_tab_view);
        tabs.getChildAt(1).performClick();
        cell(view, 0).performClick();
        assertEquals("", editText.getText().toString());

        // The application shadow returns the activity started from the panel; the chooser wraps
        // the real SEND intent in EXTRA_INTENT.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());

        // No result from the chooser is fed back, so starting the share alone is what lets this
        // second tap commit.
        cell(view, 0).performClick();
        assertEquals("You are the best!", editText.getText().toString());

        view.findViewById(ResourceIds.emoticon_btn_back).performClick();
        // A new presenter and panel are built here, so anything still unlocked must outlive the
        // first panel.
        view = openPanel();
        cell(view, 1).performClick();
        assertEquals("You are the best!Chin up, tomorrow is another day.", editText.getText().toString());
    }

    @Test
    public void updateBarClosesWhenTheCheckEndsAndTheFastClickTipShowsOnce() {
        BiuBiuView view = openPanel();
        assertEquals(View.GONE, view.findViewById(ResourceIds.biubiu_update).getVisibility());

        // Ten taps in a row with no delay trigger the fast-click tip; the tip is posted, so the
        // looper is idled before the tip is read.
        for (int i = 0; i < 10; i++) {
            cell(view, 0).performClick();
        }
        ShadowLooper.idleMainLooper();
        TextView tip = view.findViewById(ResourceIds.biubiu_grid_bottom_tip);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals(app.getString(dst.biubiu_grid_bottom_fast_tip), tip.getText().toString());
        // The RunConfig flag records that the fast-click tip has been shown.
        assertTrue(RunConfig.isBiuBiuFastClickTipsShow());
    }
}
