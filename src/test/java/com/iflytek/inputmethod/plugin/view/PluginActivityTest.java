/*
 * Before each test, setUp points the operation blc config at a LocalBlcServer serving a temporary
 * data folder, and tearDown stops that server. The test copies two plugin property files from test
 * resources into the served plugins folder and opens PluginActivity. It waits for the status text
 * to read 2 plugins and checks both list entries and the request's c parameter. It then deletes
 * the folder and opens a second activity, which must show the 500 error text with an empty list.
 * awaitText does the waiting, since the answer can land after setup returns.
 */
package com.iflytek.inputmethod.plugin.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.ImeInitializer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import stub.server.LocalBlcServer;

/**
 * The plugin centre asks the stand-in server for the plugin list and shows its entries; a
 * failing server leaves it in the error state.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBlcServer server;
    private File data;

    @Before
    public void setUp() throws Exception {
        data = folder.newFolder("data");
        server = new LocalBlcServer(data);
        // The URL is set before any activity is built, so every request a page makes goes to this
        // server.
        ImeInitializer.setConfigString("url_blc", "operationblc", server.start() + "operation/blc");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsThePluginListOrTheErrorState() throws Exception {
        File plugins = new File(data, "plugins");
        plugins.mkdirs();
        for (String name : new String[]{"demo.properties", "handwrite.properties"}) {
            // getResourceAsStream gives null for a missing resource, and Files.copy then throws;
            // Files.copy also throws if the target exists, which the fresh temporary folder rules
            // out.
            try (InputStream in = getClass().getResourceAsStream("/plugin/server/" + name)) {
                Files.copy(in, new File(plugins, name).toPath());
            }
        }
        PluginActivity activity = Robolectric.buildActivity(PluginActivity.class).setup().get();
        ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
        // The test relies on the page's first view holding the status text at index 0 and the list
        // at index 1.
        ViewGroup page = (ViewGroup) root.getChildAt(0);
        TextView state = (TextView) page.getChildAt(0);
        ListView list = (ListView) page.getChildAt(1);
        awaitText(state, "2 plugins");
        assertEquals("Demo plugin 1.0 - types a demo", list.getAdapter().getItem(0));
        assertEquals("Handwriting effects 7.0 - ink for handwriting", list.getAdapter().getItem(1));
        // takeRequest waits for the recorded request, and the c parameter is compared exactly as
        // sent.
        assertEquals("100038", server.takeRequest(5).params.get("c"));

        // without its data the server fails, and the page says so
        for (File file : plugins.listFiles()) {
            file.delete();
        }
        // File.delete removes only an empty directory, so the files go first.
        plugins.delete();
        PluginActivity failed = Robolectric.buildActivity(PluginActivity.class).setup().get();
        TextView failedState = (TextView) ((ViewGroup) ((ViewGroup) failed.findViewById(android.R.id.content))
                .getChildAt(0)).getChildAt(0);
        awaitText(failedState, "The plugin list can't be loaded (500)");
        assertTrue(((ListView) ((ViewGroup) ((ViewGroup) failed.findViewById(android.R.id.content))
                .getChildAt(0)).getChildAt(1)).getAdapter().isEmpty());
    }

    private static void awaitText(TextView view, String text) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // Loops until the text matches or 10 seconds pass, idling the main looper each pass so
        // posted UI updates run; contentEquals compares the CharSequence without converting it.
        while (!text.contentEquals(view.getText()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // After a timeout this assertion reports the last text the view showed.
        assertEquals(text, view.getText().toString());
    }
}
