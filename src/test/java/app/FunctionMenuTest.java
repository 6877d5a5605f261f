/*
 * Exercises the function menu under Robolectric in two ways: a MenuCellArea placed directly in a
 * GridRootView whose attach host hands out the shared ImeContext, and a full FlyIME service whose
 * logo key opens the menu. setUp builds the preference stores and the input data manager. It gives
 * the manager a stub service provider that returns a shared notice list, and passes the manager's
 * menu data provider to the IME context. Each test opens the menu, waits for the items and icons
 * that load off the main thread, then checks cells, keys, switch states, notices, plugins or GIF
 * frames. The helpers poll while idling the main looper, because loaded results are posted back to
 * it.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.util.SparseArray;
import android.widget.EditText;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.inputmethod.FlyIME;
import com.iflytek.inputmethod.FlyIMETest;
import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.depend.config.FlyImeConfigImport;
import com.iflytek.inputmethod.input.view.display.impl.InputView;
import com.iflytek.inputmethod.common.image.ImageLoader;
import com.iflytek.inputmethod.common.view.widget.GridRootView;
import com.iflytek.inputmethod.common.view.widget.drawable.GifBitmapDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.GifBitmapDrawable$GifState;
import com.iflytek.inputmethod.common.view.widget.drawable.MyBitmapDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.SwitchDrawable;
import com.iflytek.inputmethod.depend.assist.appconfig.interfaces.AppconfigAidl;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.settings.RunConfigConstants;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.config.settings.SettingsConstants;
import com.iflytek.inputmethod.depend.notice.api.NoticeManager;
import com.iflytek.inputmethod.depend.notice.entity.NoticeItem;
import com.iflytek.inputmethod.depend.notice.impl.NoticeManagerImpl;
import com.iflytek.inputmethod.depend.settingprocess.utils.SettingLauncher;
import com.iflytek.inputmethod.plugin.view.PluginDetailActivity;
import com.iflytek.sdk.thread.AsyncExecutor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stub.server.LocalBlcServer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The function menu: its area in a grid root loads the items the settings allow from the menu
 * description, cells carry their function keys, notices add items, GIF icons animate.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application.class)
public class FunctionMenuTest {

    /**
     * Hosts either the grid root or the input view; each open replaces its content view.
     */
    private Activity activity;
    private ImeContext imeContext;
    private DefaultInputDataManager manager;
    private ModeManager modeManager;
    /**
     * The stub service provider returns this same instance, so tests can add notices directly and
     * later read which ones the menu loader kept.
     */
    private final NoticeManager notices = new NoticeManagerImpl();
    /**
     * Reassigned by openMenu and openFromLogo; cellOf and waitForItems read area, so they only
     * work after one of those has run.
     */
    private GridRootView root;
    private MenuCellArea area;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // Store names used later with ImeInitializer.setConfig, setBoolean and setConfigString
        // ("runconfig", "setting", "url_blc") must appear as keys here.
        Map<String, String> stores = new LinkedHashMap<String, String>();
        stores.put("runconfig", "inner_preferences.xml");
        stores.put("setting", "preferences.xml");
        stores.put("url_blc", "config_data_lib_sp.xml");
        stores.put("assist_setting", "assistsettings.xml");
        ImeInitializer.init(app, stores, new FlyImeConfigImport(app));
        // as FlyApp does at process start
        ImageLoader.initWrapper();
        // menuShowsTheItemsTheSettingsAllow shows that setting this value to 0 hides item 1015, so
        // starting every test at 1 keeps that item listed.
        BlcConfig.setConfigValue("110066", 1);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        imeContext = new ImeContext(activity, new LayoutLoader(activity), null);
        modeManager = new ModeManager(new InputConfig(activity));
        manager = new DefaultInputDataManager(activity, new DataService(new MenuDataImpl(activity)), modeManager);
        // Only getNoticeManager returns an object; the app config and the download helper come
        // back null.
        manager.setServiceProvider(new AssistProcessService() {
            @Override
            public NoticeManager getNoticeManager() {
                return notices;
            }

            @Override
            public AppconfigAidl getAppConfig() {
                return null;
            }

            @Override
            public com.iflytek.inputmethod.depend.download.DownloadHelper getDownloadHelper() {
                return null;
            }
        });
        // The context needs the provider before openMenu, since the grid area reaches its data
        // through the context that the root's attach host returns.
        imeContext.setMenuDataProvider(manager.getMenuDataProvider());
    }

    /** The menu area in a grid root whose host hands out the IME context; items loaded. */
    private List<MenuItem> openMenu() {
        root = new GridRootView(activity);
        root.setAttachInterface(new InputAttachHost() {
            @Override
            public ImeContext getImeContext() {
                return imeContext;
            }
        });
        area = new MenuCellArea(activity);
        area.setHighlightMode(1);
        root.setContentGrid(area);
        // Measures and lays out at an exact 480x300 so the area has bounds before items arrive,
        // without waiting for a real frame.
        activity.setContentView(root, new ViewGroup.LayoutParams(480, 300));
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 300);
        // Starts the asynchronous item load; the result lands on the main looper, which
        // waitForItems drives.
        area.notifyInputDataChanged(32, null);
        return waitForItems();
    }

    /**
     * Polls for up to five seconds, idling the main looper every 5 ms, until the adapter's items
     * are non-null. On timeout it returns whatever items holds, which may be null. A reload must
     * first set cellAdapter.items to null, or the loop exits at once with the old list.
     */
    private List<MenuItem> waitForItems() {
        long end = System.currentTimeMillis() + 5000;
        while (area.cellAdapter.items == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
        // Cells for items bound after the first layout get their bounds only from this second
        // layout.
        root.layout(0, 0, 480, 300);
        waitForIcons();
        return area.cellAdapter.items;
    }

    /** Icons load on the serial "skin" thread and reach the cells through the main looper. */
    private static void waitForIcons() {
        final CountDownLatch done = new CountDownLatch(1);
        AsyncExecutor.executeSerial(new Runnable() {
            @Override
            public void run() {
                done.countDown();
            }
        }, "skin");
        try {
            assertTrue(done.await(5, TimeUnit.SECONDS));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Keeps the items' order, so results can be compared with ordered expected lists.
     */
    private static List<Integer> ids(List<MenuItem> items) {
        List<Integer> ids = new ArrayList<Integer>();
        for (MenuItem item : items) {
            ids.add(item.getId());
        }
        return ids;
    }

    /**
     * Linear search over the area's children by getID; the first match wins. It throws when no
     * child has the id, for example when the item was filtered out. The cast assumes a matching
     * child is an ActionButton.
     */
    private ActionButton cellOf(int id) {
        for (int i = 0; i < area.getChildCount(); i++) {
            if (area.getChildAt(i).getID() == id) {
                return (ActionButton) area.getChildAt(i);
            }
        }
        throw new AssertionError("no cell " + id);
    }

    /** The keyboard started on an editor, its input view shown in the test activity. */
    private InputView startKeyboard(FlyIME ime) {
        EditText editText = new EditText(activity);
        FlyIMETest.editorActivity(editText);
        InputView view = FlyIMETest.startOn(ime, editText);
        // A view already attached to a window is left where it is.
        if (!view.isAttachedToWindow()) {
            // the IME window is not shown under Robolectric: show the input view in an activity
            ((ViewGroup) view.getParent()).removeView(view);
            activity.setContentView(view);
            // The moved view has no size until it is laid out again.
            FlyIMETest.layout(view);
        }
        return view;
    }

    /** The logo key opens the menu; returns its items once loaded. */
    private List<MenuItem> openFromLogo(FlyIME ime, InputView view) throws InterruptedException {
        // menuHost is private to the service, so it is read reflectively.
        KeyboardMenuHost host = ReflectionHelpers.getField(ime, "menuHost");
        // Remembers the list of an earlier opening (null if no area exists yet), so the wait below
        // can tell a fresh load from stale items.
        List<MenuItem> shown = host.getMenuArea() == null ? null : host.getMenuArea().cellAdapter.items;
        FlyIMETest.tap(view, view.getKeyboard().findKey(KeyboardMenuHost.KEYCODE_LOGO));
        area = host.getMenuArea();
        long end = System.currentTimeMillis() + 5000;
        // Compares the list by reference and also waits for cells to exist, for up to five
        // seconds. It lays out the input view each turn so new cells get bounds.
        while ((area.cellAdapter.items == shown || area.getChildCount() == 0) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
            FlyIMETest.layout(view);
        }
        return area.cellAdapter.items;
    }

    /** Opens the menu from the logo key and taps the item. */
    private void tapMenuItem(FlyIME ime, InputView view, int id) throws InterruptedException {
        // Each call reopens the menu, since a tap on an item closes it (see the isMenuShown check
        // in the first test).
        openFromLogo(ime, view);
        FlyIMETest.tap(view, cellOf(id));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void logoKeyOpensTheMenuAndAnItemTapSendsItsKey() throws Exception {
        FlyIME ime = Robolectric.buildService(FlyIME.class).create().get();
        InputView view = startKeyboard(ime);
        KeyboardMenuHost host = ReflectionHelpers.getField(ime, "menuHost");
        assertTrue(ids(openFromLogo(ime, view)).contains(1015));
        // Four columns in portrait; compare five in
        // landscapeWithoutGestureNavigationHasFiveColumns.
        assertEquals(4, area.getColumnSpan());
        waitForIcons();
        FlyIMETest.layout(view);
        // Renders the keyboard with its menu to target/function-menu.png for inspection only;
        // nothing asserts on the image, and try-with-resources closes the stream.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File png = new File("target/function-menu.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // a tap on the clipboard item goes to the key listener with its function key, the menu closes
        final List<Integer> sent = new ArrayList<Integer>();
        // Replaces the host's key listener so a tap only records its key code. It is set after
        // opening and before the tap, and expecting exactly [-22] means the tap reached the
        // listener once.
        ReflectionHelpers.setField(host, "keyListener", new OnGridClickListener() {
            @Override
            public void onGridClick(Grid grid, CellLayoutParams params) {
                sent.add(params.getKeyCode());
            }
        });
        FlyIMETest.tap(view, cellOf(1015));
        assertEquals(Arrays.asList(-22), sent);
        assertFalse(view.getLayoutContainer().getLayout().isMenuShown());
    }

    @Test
    public void nightModeItemTapFlipsNightMode() throws Exception {
        FlyIME ime = Robolectric.buildService(FlyIME.class).create().get();
        InputView view = startKeyboard(ime);
        // Reading the current state first keeps the assertion valid whatever value earlier tests
        // left.
        boolean night = Settings.isNightModeEnable();
        tapMenuItem(ime, view, 1035);
        assertEquals(!night, Settings.isNightModeEnable());
    }

    @Test
    public void shareFeedbackFontAndTranslateItemsDoWhatTheirTitlesSay() throws Exception {
        // the user has agreed to the OEM prompt: -13 and -9988 are keys it holds
        AssistSettings.setOemNotShowPromptDialog(true);
        BlcConfig.setConfigValue("010073", 1);
        // Turns the translate setting on so item 1063's switch shows on, as checked below.
        ImeInitializer.setBoolean("setting", SettingsConstants.KEY_TEXT_TRANSLATE_ON, true);
        FlyIME ime = Robolectric.buildService(FlyIME.class).create().get();
        InputView view = startKeyboard(ime);
        tapMenuItem(ime, view, 1019);
        // started() pops the next started activity from the shadow application, so each call
        // consumes one intent, and checks must follow tap order.
        assertEquals(Intent.ACTION_CHOOSER, started().getAction());
        assertTrue(RunConfig.isShareClicked());
        // With no active network, the feedback item shows the no-network toast instead of sending.
        Shadows.shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        tapMenuItem(ime, view, 1025);
        assertEquals(activity.getString(R.string.tip_suggestion_send_no_net), ShadowToast.getTextOfLatestToast());
        tapMenuItem(ime, view, 1059);
        assertEquals(18176, started().getIntExtra(SettingLauncher.EXTRA_VIEW_TYPE, 0));
        // the translate switch shows the setting on and sends the candidate bar's translate key
        openFromLogo(ime, view);
        // The second drawable of pair 1 is the switch; its private mOpen field carries the shown
        // state.
        assertTrue((Boolean) ReflectionHelpers.getField(cellOf(1063).getDrawablePair(1).second, "mOpen"));
        assertEquals(-9988, cellOf(1063).getKeyParams(0).getKeyCode());
        FlyIMETest.tap(view, cellOf(1063));
        ShadowLooper.idleMainLooper();
        // The translate key opens neither a dialog nor an activity; it only sends its key.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(started());
    }

    @Test
    public void installedPluginHasAnItemThatStartsItUntilItIsDisabled() throws Exception {
        // Trusts the test plugin signer before the keyboard is built, ahead of the install below.
        PluginProcessorTest.trustPluginSigner(RuntimeEnvironment.getApplication());
        FlyIME ime = Robolectric.buildService(FlyIME.class).create().get();
        InputView view = startKeyboard(ime);
        // Waits until the keyboard's start has read the plugins; installing earlier would race
        // that read.
        PluginProcessor plugins = readPlugins(ime);
        PluginInstallRequest install = new PluginInstallRequest();
        install.pluginPath = PluginProcessorTest.buildPluginPackage(new File(activity.getCacheDir(), "demo.apk"), true)
                .getAbsolutePath();
        plugins.installFromFile(install);
        ShadowLooper.idleMainLooper();

        // without item 1039 in the menu the plugin items lead it
        MenuItem item = openFromLogo(ime, view).get(0);
        // -45 is the key code plugin items carry, also used for the item registered in
        // pluginInstallNoticeShowsAsAnItemAndIsMarkedPreviewed.
        assertEquals(-45, item.getKeyCode());
        assertEquals(PluginProcessorTest.PLUGIN_ID, ((PluginData) item.getExtra().data).getPluginId());
        // the shortcut's icon, decoded from the unpacked package
        assertTrue(cellOf(item.getId()).getDrawablePair(0).second instanceof MyBitmapDrawable);

        // a restart reads the installed plugin, its icon included, on the plugin thread
        FlyIME restarted = Robolectric.buildService(FlyIME.class).create().get();
        view = startKeyboard(restarted);
        plugins = readPlugins(restarted);
        ShadowLooper.idleMainLooper();
        assertEquals(-45, openFromLogo(restarted, view).get(0).getKeyCode());
        // Relies on the restarted menu giving the plugin item the same id as before, since item
        // comes from the first instance.
        assertTrue(cellOf(item.getId()).getDrawablePair(0).second instanceof MyBitmapDrawable);
        FlyIMETest.tap(view, cellOf(item.getId()));
        ShadowLooper.idleMainLooper();
        Intent detail = started();
        assertEquals(PluginDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(PluginProcessorTest.PLUGIN_ID, detail.getStringExtra("key_plugin_package"));

        PluginOperation disable = new PluginOperation();
        disable.pluginId = PluginProcessorTest.PLUGIN_ID;
        plugins.disable(disable);
        ShadowLooper.idleMainLooper();
        // After disabling, the item id is gone from a freshly loaded menu of the restarted
        // keyboard.
        assertFalse(ids(openFromLogo(restarted, view)).contains(item.getId()));
    }

    /** The keyboard's plugins, once its start has read them on the init thread. */
    private static PluginProcessor readPlugins(FlyIME ime) throws InterruptedException {
        PluginProcessor plugins = (PluginProcessor) ReflectionHelpers.<DecodeSession>getField(ime, "decodeSession")
                .getPluginWrapper();
        long end = System.currentTimeMillis() + 10000;
        while (!plugins.initialized && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        return plugins;
    }

    private static Intent started() {
        // Returns null when no further activity start was recorded.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void menuShowsTheItemsTheSettingsAllow() throws Exception {
        List<Integer> shown = ids(openMenu());
        assertTrue(shown.contains(1015));
        assertFalse(shown.contains(1064));

        // the clipboard feature off hides its item; in a game the game page adds the game item
        BlcConfig.setConfigValue("110066", 0);
        // An editor in this game package makes the game page add item 1064.
        modeManager.setEditorPackage("com.tencent.tmgp.sgame");
        area.notifyInputDataChanged(32, null);
        // Clears the old list after triggering the reload so waitForItems waits for the new one.
        area.cellAdapter.items = null;
        shown = ids(waitForItems());
        assertFalse(shown.contains(1015));
        assertTrue(shown.contains(1064));
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeWithoutGestureNavigationHasFiveColumns() {
        openMenu();
        // Landscape gives five columns where portrait gives four.
        assertEquals(5, area.getColumnSpan());
    }

    @Test
    public void cellsCarryTheirFunctionKeyAndSwitchesShowTheirState() {
        // Fixed before opening so the first switch check does not depend on earlier tests.
        Settings.setNightModeEnable(false);
        openMenu();
        assertEquals(-22, cellOf(1015).getKeyParams(0).getKeyCode());
        // night mode off shows the second text ("夜间:关"), on the first
        SwitchDrawable night = (SwitchDrawable) cellOf(1035).getDrawablePair(1).second;
        assertTrue((Boolean) ReflectionHelpers.getField(night, "mOpen"));
        Settings.setNightModeEnable(true);
        // Reload with a cleared list, the same pattern as in menuShowsTheItemsTheSettingsAllow, so
        // the switch is rebuilt from the new setting.
        area.notifyInputDataChanged(32, null);
        area.cellAdapter.items = null;
        waitForItems();
        night = (SwitchDrawable) cellOf(1035).getDrawablePair(1).second;
        assertFalse((Boolean) ReflectionHelpers.getField(night, "mOpen"));
    }

    @Test
    public void freshNoticeFromTheServerAddsABadgedItemAndOldOnesAreDropped() throws Exception {
        // Writes the notice list the local server hands out under the server data directory.
        File data = new File(activity.getFilesDir(), "server");
        new File(data, "notice").mkdirs();
        Files.write(new File(data, "notice/notices.json").toPath(), ("[{\"msgId\": 1, \"type\": 2005, "
                + "\"title\": \"新功能\", \"picUrl\": \"http://127.0.0.1:1/none.png\"}]").getBytes(StandardCharsets.UTF_8));
        LocalBlcServer server = new LocalBlcServer(data);
        // server.start() returns the base URL; pointing the operation config at it makes the
        // menu's notice request reach this server.
        ImeInitializer.setConfigString("url_blc", "operationblc", server.start() + "operation/blc");
        NoticeItem old = new NoticeItem();
        old.mMsgId = 2;
        old.mType = 2007;
        // Reach time eight days back: 8 × 24 × 3600 × 1000 = 691,200,000 ms before now.
        old.mReachTime = System.currentTimeMillis() - 8L * 24 * 3600 * 1000;
        notices.addNoticeData(old);

        // opening the menu asks the server for the logo notice; the week-old notice is dropped
        List<MenuItem> items;
        // The finally block stops the server even when opening the menu fails.
        try {
            items = openMenu();
        } finally {
            server.stop();
        }
        // The fresh notice's item 9998 leads the list and carries a badge, while 9997 is absent.
        assertEquals(9998, items.get(0).getId());
        assertTrue(items.get(0).hasBadge());
        assertFalse(ids(items).contains(9997));
        // Of the two notices in the list, one remains.
        assertEquals(1, notices.getMenuNoticeData().size());

        // the grid scrolls up towards the row of item 1024
        int top = cellOf(1015).getTop();
        // Idling two seconds lets the scroll animation run; content moving up lowers the clipboard
        // cell's top.
        area.scrollToItem(items, 1024);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(cellOf(1015).getTop() < top);
    }

    @Test
    public void gifIconAdvancesUntilTheGridAnimationEndsAndIsNotSharedByRecycledCells() {
        openMenu();
        ActionButton emoji = cellOf(1022);
        GifBitmapDrawable gif = (GifBitmapDrawable) emoji.getDrawablePair(0).second;
        GifFrameHandler handler = area.cellAdapter.cellHandlers.get(emoji);
        // 130 ms of looper time lets the frame handler post at least one frame advance.
        ShadowLooper.idleMainLooper(130, TimeUnit.MILLISECONDS);
        // Frame state is kept per adapter position in area.gifStates, not on the drawable the cell
        // holds.
        GifBitmapDrawable$GifState state = area.gifStates.get(handler.position);
        assertTrue(state.mCurrentFrame > 0);

        // Once the grid animation is flagged as ended, a further second of looper time must leave
        // the frame unchanged.
        state.mGifGridAnimEnd = true;
        int frame = state.mCurrentFrame;
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(frame, state.mCurrentFrame);

        // a cell rebound to another item drops the late GIF load of the item it showed before
        ActionButton clipboard = cellOf(1015);
        Object icon = clipboard.getDrawablePair(0).second;
        ((CellLoadTag) clipboard.getTag()).gifListener.onFinish("1022", false, gif);
        assertSame(icon, clipboard.getDrawablePair(0).second);
        assertFalse(area.cellAdapter.cellHandlers.containsKey(clipboard));

        // the closed menu drops the GIF frames: the reopened menu's animated icon has its own
        activity.setContentView(new View(activity));
        openMenu();
        assertTrue(((GifBitmapDrawable) cellOf(1022).getDrawablePair(0).second).getFrameCount() > 1);
    }

    /**
     * Builds one group under key 0 whose items take id as id and -id as key code, so item 1064 has
     * key -1064. Only the provider's filter runs for menuType, and the surviving ids of group 0
     * come back in order.
     */
    private List<Integer> filter(int menuType, int... ids) {
        MenuItemGroup group = new MenuItemGroup();
        for (int id : ids) {
            group.addItem(new MenuItem(id, -id, id, null));
        }
        SparseArray<MenuItemGroup> groups = new SparseArray<MenuItemGroup>();
        groups.put(0, group);
        return ids(manager.getMenuDataProvider().filterMenuItems(menuType, groups).get(0).getItems());
    }

    @Test
    public void loaderFiltersItemsByLayoutTogglesConfigsAndFeatures() {
        // layout 2 shows 1002/1008 in place of 1007; 1066 never shows; unknown ids show
        ImeInitializer.setConfig("runconfig", RunConfigConstants.CURRENT_LAYOUT_ID, 2);
        assertEquals(Arrays.asList(1001, 1002, 1008, 4242), filter(0, 1001, 1002, 1007, 1008, 1066, 4242));
        ImeInitializer.setConfig("runconfig", RunConfigConstants.CURRENT_LAYOUT_ID, 0);
        assertEquals(Arrays.asList(1001, 1007), filter(0, 1001, 1002, 1007, 1008));
        // the toggle picks one of 1012/1013, and neither when unavailable
        assertEquals(Arrays.<Integer>asList(), filter(0, 1012, 1013));
        // The toggle fields are set directly on the manager instead of through settings.
        manager.toggleAvailable = true;
        manager.toggleOn = true;
        assertEquals(Arrays.asList(1013), filter(0, 1012, 1013));
        // the 720 matched resources swap 1001/1004/1007 for 1050–1055
        manager.matchResEnabled = true;
        manager.dataService.getMatchRes(false).matched_dir = "720";
        assertEquals(Arrays.asList(1050, 1052), filter(0, 1001, 1004, 1050, 1052));
        // BiuBiu (1065) and 1067 need their switches; 1062 needs the custom phrase feature on
        BlcConfig.setConfigValue("010106", 0);
        // With the config at 0 and no custom phrase status, only 1015 survives; 1062, 1065 and
        // 1067 are all dropped.
        assertEquals(Arrays.asList(1015), filter(0, 1015, 1062, 1065, 1067));
        RunConfig.setCustomPhraseStatus(1);
        manager.setCustomPhraseManager(new CustomPhraseManager(activity, null, null));
        BlcConfig.setConfigValue("010106", 1);
        // With custom phrase status 1, a phrase manager set and the config at 1, 1062 and 1067
        // show while 1065 stays hidden.
        assertEquals(Arrays.asList(1062, 1067), filter(0, 1062, 1065, 1067));
        // a custom key hides its item
        manager.dataService.setCustomValid(-1064, true);
        assertEquals(Arrays.asList(1022), filter(0, 1021, 1022));
    }

    @Test
    public void pluginInstallNoticeShowsAsAnItemAndIsMarkedPreviewed() {
        // an earlier notice of a plugin that already has its item is passed over, not the end
        NoticeItem listed = new NoticeItem();
        listed.mMsgId = 5;
        listed.mType = 2006;
        listed.mCilentId = "com.example.listed";
        notices.addNoticeData(listed);
        // Registering an item for the first plugin makes its notice one to pass over; the loader
        // must move on to the later notice.
        manager.getPluginMenuManager().putPluginMenuItem("com.example.listed", new MenuItem(10000, -45, 10000, null));
        NoticeItem install = new NoticeItem();
        install.mMsgId = 6;
        install.mType = 2006;
        install.mCilentId = "com.example.plugin";
        notices.addNoticeData(install);
        // Menu type 1 with these four items; the install notice appears as item 9999 and is
        // flagged previewed.
        List<Integer> shown = filter(1, 1015, 1035, 1034, 1057);
        assertTrue(shown.contains(9999));
        assertTrue(install.mPreviewed);
    }
}
