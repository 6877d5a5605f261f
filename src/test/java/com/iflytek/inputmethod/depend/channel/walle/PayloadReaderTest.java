/*
 * Builds a minimal APK in memory, splices an APK Signing Block holding one id-value pair in front
 * of its central directory, and reads the value back with PayloadReader.getString. The value comes
 * back for its id, with null for another id and null for a ZIP with no block. zip() makes the
 * archive, and withSigningBlock rewrites its bytes. Both follow the ZIP end-of-central-directory
 * layout and the APK Signature Scheme v2 block format, little-endian throughout.
 */
package com.iflytek.inputmethod.depend.channel.walle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The channel id written into the APK Signing Block of an APK built here is read back by its id. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayloadReaderTest {

    private static final int CHANNEL_ID = 0x71777777;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void readsTheChannelFromTheSigningBlock() throws Exception {
        File apk = folder.newFile("app.apk");
        Files.write(apk.toPath(), withSigningBlock(zip(), CHANNEL_ID, "ch-walle".getBytes(StandardCharsets.UTF_8)));

        assertEquals("ch-walle", PayloadReader.getString(apk, CHANNEL_ID));
        // An id absent from the block yields null.
        assertNull(PayloadReader.getString(apk, 0x1234));
        // A plain ZIP has no signing block and so no channel.
        File plain = folder.newFile("plain.apk");
        Files.write(plain.toPath(), zip());
        assertNull(PayloadReader.getString(plain, CHANNEL_ID));
    }

    private static byte[] zip() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(new byte[] {1, 2, 3});
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    /** Puts a signing block holding one id-value pair before the central directory. */
    private static byte[] withSigningBlock(byte[] zip, int id, byte[] value) {
        ByteBuffer in = ByteBuffer.wrap(zip).order(ByteOrder.LITTLE_ENDIAN);
        // No archive comment is written, so the end-of-central-directory record is exactly the
        // last 22 bytes.
        int eocd = zip.length - 22;
        // Offset 16 in that record holds where the central directory starts.
        int centralDir = in.getInt(eocd + 16);
        // A pair is an 8-byte length, a 4-byte id and the value; for the 8-byte "ch-walle" that is
        // 20.
        int pairLength = 8 + 4 + value.length;
        // The size field counts everything after itself: pairs, the second 8-byte size and the
        // 16-byte magic, so 20 + 8 + 16 = 44, and the block takes 52 bytes with the leading size.
        long blockSize = pairLength + 8 + 16;
        ByteBuffer block = ByteBuffer.allocate((int) blockSize + 8).order(ByteOrder.LITTLE_ENDIAN);
        block.putLong(blockSize);
        // The pair's own length covers id and value only, 4 + 8 = 12 for the channel.
        block.putLong(4 + value.length).putInt(id).put(value);
        block.putLong(blockSize);
        block.put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));
        ByteBuffer out = ByteBuffer.allocate(zip.length + block.capacity()).order(ByteOrder.LITTLE_ENDIAN);
        // Writes entries up to the central directory, then the block, then the directory and end
        // record, so the block sits directly before the directory.
        out.put(zip, 0, centralDir).put(block.array()).put(zip, centralDir, zip.length - centralDir);
        // The end record moved by the block's length; its directory offset at +16 must point past
        // the block, or the directory would be looked for in the wrong place.
        out.putInt(eocd + block.capacity() + 16, centralDir + block.capacity());
        return out.array();
    }
}
