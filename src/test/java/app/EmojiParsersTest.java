/*
 * Feeds emoji config files from the test resources to ComplexEmojiParser and SimpleEmojiParser and
 * checks the objects they return. Each resource is read whole as UTF-8 text before parsing. The
 * complex parser is given a lookup that turns picture names into paths.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.iflytek.inputmethod.depend.input.emoji.entities.EmojiConfigItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * The emoji package configs shipped for the run parse into their items: one ComplexEmojiItem per
 * record, and the package description into an EmojiConfigItem.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EmojiParsersTest {

    @Test
    public void parsesEachRecordOfTheConfig() throws Exception {
        ComplexEmojiParser parser = new ComplexEmojiParser();
        // The package's pictures are looked up as data type 3.
        parser.setParserSet((type, key, extra) -> type == 3 ? "/pkg/images/" + key : null);
        // The lookup returns null for any other type. The flag record's source stays the bare
        // flag.png, so not every record's source goes through the lookup.
        List<Object> items = parser.parse(resource("/emoji/complex_emoji.ini"));

        assertEquals(2, items.size());
        ComplexEmojiItem smile = (ComplexEmojiItem) items.get(0);
        assertEquals("smile", smile.getTitle());
        // The code is compared as the surrogate pair from Character.toChars, so the parser must
        // keep characters beyond the Basic Multilingual Plane intact.
        assertEquals(new String(Character.toChars(0x1F604)), smile.getCode());
        assertEquals("/pkg/images/smile.png", smile.getSrc());
        ComplexEmojiItem flag = (ComplexEmojiItem) items.get(1);
        // Four UTF-16 units, two code points, must come through as one code.
        assertEquals("\uD83C\uDDE8\uD83C\uDDF3", flag.getCode());
        assertEquals("[flag]", flag.getText());
        assertEquals("flag.png", flag.getSrc());
    }

    @Test
    public void simpleParserReadsThePackageDescription() throws Exception {
        List<Object> items = new SimpleEmojiParser().parse(resource("/emoji/emoji_package.ini"));

        EmojiConfigItem item = (EmojiConfigItem) items.get(0);
        assertEquals("Cats", item.getName());
        assertArrayEquals(new String[] {"faces", "paws"}, item.getGroups());
    }

    /**
     * getResourceAsStream returns null for a missing resource, which fails the test at
     * readAllBytes; try-with-resources closes the stream.
     */
    private String resource(String name) throws Exception {
        try (InputStream in = getClass().getResourceAsStream(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
