package app;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.iflytek.inputmethod.common.parse.dataparse.AbsComplexDataParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** The emoji package config shipped for the run parses into one ComplexEmojiItem per record. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ComplexEmojiParserTest {

    @Test
    public void parsesEachRecordOfTheConfig() throws Exception {
        ComplexEmojiParser parser = new ComplexEmojiParser();
        // The package's pictures are looked up as data type 3.
        parser.setParserSet((type, key, extra) -> type == 3 ? "/pkg/images/" + key : null);
        List<Object> items;
        try (Reader config = new InputStreamReader(
                getClass().getResourceAsStream("/emoji/complex_emoji.ini"), StandardCharsets.UTF_8)) {
            items = parser.parse(config);
        }

        assertEquals(2, items.size());
        ComplexEmojiItem smile = (ComplexEmojiItem) items.get(0);
        assertEquals("smile", smile.getTitle());
        assertEquals(new String(Character.toChars(0x1F604)), smile.getCode());
        assertEquals("/pkg/images/smile.png", smile.getSrc());
        ComplexEmojiItem flag = (ComplexEmojiItem) items.get(1);
        assertEquals("\uD83C\uDDE8\uD83C\uDDF3", flag.getCode());
        assertEquals("[flag]", flag.getText());
        assertEquals("flag.png", flag.getSrc());
    }
}
