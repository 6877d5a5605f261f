/*
 * Reads values keyed by integer ID from an APK's signing block. getAll opens the file read-only,
 * has SigningBlockReader find the block and parse it into an ID-to-ByteBuffer map, and closes the
 * channel and file however it ends. get looks up one ID and copies its bytes, and getString
 * decodes them as UTF-8. An IOException or SignatureNotFoundException makes getAll return null,
 * which get and getString pass on as null.
 */
package com.iflytek.inputmethod.depend.channel.walle;

import app.SigningBlockReader;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.Map;

/**
 * Helper class for reading payload entries from V2 signature.
 */
public final class PayloadReader {
    private PayloadReader() {}

    /**
     * Returns null when the ID is absent or the block can't be read; the encoding catch is only
     * reachable in theory, since every Java platform must support UTF-8.
     */
    public static String getString(File apk, int id) {
        byte[] bytes = get(apk, id);
        String s = null;
        if (bytes != null) {
            try {
                s = new String(bytes, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return s;
    }

    /**
     * 返回apk签名块中对应ID的value，不存在时返回null。
     */
    public static byte[] get(File apk, int id) {
        Map<Integer, ByteBuffer> payloadValues = getAll(apk);
        if (payloadValues == null) {
            return null;
        }
        ByteBuffer byteBuffer = payloadValues.get(id);
        if (byteBuffer == null) {
            return null;
        }
        return getBytes(byteBuffer);
    }

    /**
     * Copies only the window from position to limit, shifted by arrayOffset, so a buffer that
     * views part of a larger array yields just its own bytes: arrayOffset 100, position 0 and
     * limit 8 copy array indexes 100 to 107.
     */
    private static byte[] getBytes(ByteBuffer buffer) {
        final byte[] result = buffer.array();
        final int offset = buffer.arrayOffset();
        return Arrays.copyOfRange(result,
                offset + buffer.position(), offset + buffer.limit());
    }

    /**
     * 读取apk签名块中的所有信息，返回的map的类型为id - ByteBuffer
     *
     * @return Map&lt;id, ByteBuffer&gt; or null
     */
    private static Map<Integer, ByteBuffer> getAll(File apk) {
        Map<Integer, ByteBuffer> result = null;
        RandomAccessFile raf = null;
        FileChannel apkChannel = null;
        try {
            raf = new RandomAccessFile(apk, "r");
            apkChannel = raf.getChannel();
            // Both the block search and the parse read through the open channel, so they must
            // finish before the finally block closes it.
            result = SigningBlockReader.parseValues(
                    (ByteBuffer) SigningBlockReader.findSigningBlock(apkChannel).getBuffer());
        } catch (IOException e) {
            // ignored
        } catch (SignatureNotFoundException e) {
            // ignored
        } finally {
            // Close errors are swallowed so that whatever result was parsed is still returned.
            if (apkChannel != null) {
                try {
                    apkChannel.close();
                } catch (IOException e) {
                    // ignored
                }
            }
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                    // ignored
                }
            }
        }
        return result;
    }
}
