/*
 * Tests CustomCandList on its own, without the IME. Lists are built by parseJson from literal
 * JSON, merged in place with mergeFrom against a second list that plays the built-in keys, and
 * written back with toJsonString for a round trip.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The rules of the bar's list: merging with the built-in keys and its JSON form.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CustomCandListTest {

    /**
     * Builds a list straight from a JSON string; a malformed string surfaces as JSONException and
     * fails the test.
     */
    private static CustomCandList parse(String json) throws JSONException {
        CustomCandList list = new CustomCandList();
        list.parseJson(json);
        return list;
    }

    @Test
    public void mergeFromKeepsMatchesInvalidatesOthersAndAppendsNewKeys() throws Exception {
        CustomCandList saved = parse("{\"config\":{},\"items\":["
                + "{\"keyId\":4008,\"keyCode\":-34,\"select\":true},"
                + "{\"keyId\":4011,\"keyCode\":-9988,\"select\":true}]}");
        CustomCandList builtIn = parse("{\"config\":{},\"items\":["
                + "{\"keyId\":4008,\"keyCode\":-34,\"longPressCode\":-35},"
                + "{\"keyId\":4001,\"keyCode\":-1064,\"select\":true}]}");
        // mergeFrom changes saved in place. 4008 matches a built-in entry, so it stays valid,
        // takes the built-in long-press code -35 and keeps its own selection. 4011 has no match,
        // so it is marked invalid but kept. 4001 exists only in builtIn and is appended, which
        // gives three items.
        saved.mergeFrom(builtIn);

        assertEquals(3, saved.getItemCount());
        assertTrue(saved.getItem(0).isValid());
        assertEquals(-35, saved.getItem(0).getLongPressCode());
        assertTrue(saved.getItem(0).isSelected());
        assertFalse(saved.getItem(1).isValid());
        assertEquals(4001, saved.getItem(2).getKeyId());

        // nothing to merge with: every key becomes invalid, none is dropped
        saved.mergeFrom(new CustomCandList());
        assertEquals(3, saved.getItemCount());
        assertEquals(0, saved.countValidItems());
    }

    @Test
    public void jsonRoundTripKeepsItemsAndOptionalConfig() throws Exception {
        CustomCandList list = parse("{\"config\":{\"resolution\":[\"1280\",\"720\"]},\"items\":["
                + "{\"keyId\":3999,\"keyCode\":-1376,\"longPressCode\":-1377,\"name\":\"n\",\"select\":true,\"valid\":false}]}");
        // Round trip through toJsonString and parseJson: every field must survive, including the
        // config's resolution array and a valid flag of false.
        CustomCandList back = parse(list.toJsonString());
        assertEquals("720", back.getConfig().getResolution()[1]);
        CustomCandEntry entry = back.getItem(0);
        assertEquals(3999, entry.getKeyId());
        assertEquals(-1377, entry.getLongPressCode());
        assertEquals("n", entry.getName());
        assertTrue(entry.isSelected());
        assertFalse(entry.isValid());

        // without a config the list is written and read back without one
        list.setConfig(null);
        assertNull(parse(list.toJsonString()).getConfig());
    }
}
