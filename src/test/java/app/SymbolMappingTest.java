/*
 * Runs under Robolectric with a plain Application and checks the return values along the way:
 * addMapping reports whether the table changed, loadFromJson reports whether parsing succeeded,
 * and getMappings is keyed by the symbol string.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A symbol mapping is added, saved as JSON, loaded back into another table, and cleared. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SymbolMappingTest {

    @Test
    public void addSaveLoadAndClear() {
        SymbolMapping mapping = new SymbolMapping();
        assertTrue(mapping.addMapping(new SymbolMappingEntry("@", "at", "@example.org")));
        // The same mapping again changes nothing.
        assertFalse(mapping.addMapping(new SymbolMappingEntry("@", "at", "@example.org")));
        String json = mapping.toJsonString();

        SymbolMapping loaded = new SymbolMapping();
        assertTrue(loaded.loadFromJson(json));
        // The two tables share only the JSON string, so these lookups show that the show name and
        // the input content both survive serialization.
        SymbolMappingEntry entry = loaded.getMappings().get("@");
        assertEquals("at", entry.getCustomShowName());
        assertEquals("@example.org", entry.getCustomInputContent());

        loaded.clear();
        assertTrue(loaded.getMappings().isEmpty());
    }
}
