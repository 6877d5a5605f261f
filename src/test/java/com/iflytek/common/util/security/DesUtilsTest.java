package com.iflytek.common.util.security;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class DesUtilsTest {

    /**
     * The stored format of the privacy cache: DES under the first 8 bytes of the MD5 hex of the
     * entry's time stamp. Only that key gives the text back.
     */
    @Test
    public void encryptedBytesComeBackOnlyWithTheirKey() {
        byte[] key = Arrays.copyOf(Md5Utils.md5Encode("1700000000000").getBytes(), 8);
        byte[] otherKey = Arrays.copyOf(Md5Utils.md5Encode("1700000000001").getBytes(), 8);
        byte[] text = "clipboard secret".getBytes(StandardCharsets.UTF_8);

        byte[] encrypted = DesUtils.desEncrypt(text, key);

        assertEquals(24, encrypted.length);
        assertFalse(Arrays.equals(text, Arrays.copyOf(encrypted, text.length)));
        assertArrayEquals(text, DesUtils.desDecrypt(encrypted, key));
        byte[] wrong = DesUtils.desDecrypt(encrypted, otherKey);
        assertTrue(wrong == null || !Arrays.equals(text, wrong));
        assertNull(DesUtils.desDecrypt(encrypted, new byte[4]));
    }
}
