/*
 * Runs CustomCandManager against the app's assets and files directory. A first manager loads the
 * built-in keys, an edited list is merged and stored as custom/cand.ud, and a second manager with
 * a fresh handler then loads the stored list. newManager wires handler and manager in both
 * directions. load waits until one and the same list object has reached both the load callback and
 * the handler's bar listener.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.iflytek.inputmethod.service.data.interfaces.ITheme;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The custom candidate bar: built-in keys from assets, an edited list written to cand.ud and
 * read back by a new manager.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CustomCandManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * A fixed state for every manager in the test: each plugin reports as enabled and single-hand
     * mode as on.
     */
    private static class State implements ThemeStateProvider {
        @Override
        public boolean isPluginEnabled(String pluginId) {
            return true;
        }

        @Override
        public boolean isSingleHandMode() {
            return true;
        }
    }

    private CustomCandManager newManager(CustomCandHandler handler) {
        // The theme reports the name default.
        ITheme theme = () -> "default";
        CustomCandManager manager = new CustomCandManager(context, new SkinManager(new FloatSettings()),
                new State(), theme, handler);
        // Links the handler back to its manager before any load goes through the pair.
        handler.setManager(manager);
        return manager;
    }

    /**
     * Loads through the manager as the bar does: the list reaches the listener and the bar.
     */
    private CustomCandList load(CustomCandManager manager, CustomCandHandler handler) throws InterruptedException {
        AtomicReference<CustomCandList> shown = new AtomicReference<>();
        handler.setBarListener(shown::set);
        AtomicReference<CustomCandList> loaded = new AtomicReference<>();
        manager.load(loaded::set);
        // Polls up to 200 times at 10 ms, idling the main looper so results posted there, such as
        // the bar listener call, are delivered.
        for (int i = 0; i < 200 && (loaded.get() == null || shown.get() == null); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The same instance must reach both the callback and the bar, not merely an equal copy.
        assertTrue(loaded.get() == shown.get());
        return loaded.get();
    }

    private static List<Integer> shownIds(CustomCandList list) {
        List<Integer> ids = new ArrayList<>();
        // Only valid entries count as shown, so a key that is kept but invalid is left out.
        for (CustomCandEntry entry : list.getValidItems()) {
            ids.add(entry.getKeyId());
        }
        return ids;
    }

    @Test
    public void editedListIsWrittenAndReadBackAfterRestart() throws Exception {
        CustomCandHandler handler = new CustomCandHandler();
        CustomCandManager manager = newManager(handler);
        CustomCandList builtIn = load(manager, handler);
        assertEquals(List.of(4003, 4010, 4008, 4009, 4001, 3999), shownIds(builtIn));

        // the editor drops the clipboard key, picks the traditional key and adds the game key,
        // which the built-in list doesn't have
        CustomCandList edited = new CustomCandList();
        // Each entry is copied through its JSON form, so changing the copy's selection leaves the
        // loaded list as it was.
        for (CustomCandEntry entry : builtIn.getItems()) {
            CustomCandEntry copy = new CustomCandEntry(entry.toJsonObject());
            copy.setSelected(entry.getKeyId() == 4007 || entry.isSelected() && entry.getKeyId() != 4010);
            edited.addItem(copy);
        }
        CustomCandEntry game = new CustomCandEntry();
        game.setKeyId(4011);
        game.setKeyCode(-9988);
        game.setSelected(true);
        edited.addItem(game);
        AtomicReference<CustomCandList> merged = new AtomicReference<>();
        manager.mergeCandidates(edited, merged::set);
        // The merge result comes back off the main thread, so the loop only sleeps, for up to
        // about two seconds, without idling the looper.
        for (int i = 0; i < 200 && merged.get() == null; i++) {
            Thread.sleep(10);
        }
        File file = new File(context.getFilesDir(), "custom/cand.ud");
        assertTrue(file.exists());

        CustomCandHandler restartedHandler = new CustomCandHandler();
        // A new handler and manager read the file written above, so nothing is carried over from
        // the first manager's memory.
        CustomCandList restarted = load(newManager(restartedHandler), restartedHandler);
        // the game key is not among the built-in keys: kept, but invalid, so not shown
        assertEquals(List.of(4003, 4008, 4009, 4001, 4007, 3999), shownIds(restarted));
        // The game key, appended last in the edit, is still the last item after the reload.
        CustomCandEntry kept = restarted.getItem(restarted.getItemCount() - 1);
        assertEquals(4011, kept.getKeyId());
        assertTrue(kept.isSelected());
        assertFalse(kept.isValid());
    }
}
