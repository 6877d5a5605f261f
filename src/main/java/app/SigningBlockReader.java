package app;

import com.iflytek.inputmethod.depend.channel.walle.SignatureNotFoundException;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads the APK Signing Block (the block of id-value pairs right before the ZIP central directory
 * of a v2-signed APK) for PayloadReader: findSigningBlock locates it through the end of central
 * directory record, parseValues splits it into its pairs.
 */
public final class SigningBlockReader {

    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int EOCD_MIN_SIZE = 22;
    // "APK Sig Block 42", read as two little-endian longs.
    private static final long MAGIC_LO = 0x20676953204b5041L;
    private static final long MAGIC_HI = 0x3234206b636f6c42L;
    // Size field (8) and magic (16) at the block's end.
    private static final int FOOTER_SIZE = 24;

    private SigningBlockReader() {
    }

    /**
     * The whole signing block, little-endian, both size fields and the magic included.
     */
    public static final class SigningBlock {
        private final ByteBuffer buffer;

        SigningBlock(ByteBuffer buffer) {
            this.buffer = buffer;
        }

        public ByteBuffer getBuffer() {
            return buffer;
        }
    }

    public static SigningBlock findSigningBlock(FileChannel channel) throws IOException, SignatureNotFoundException {
        long centralDirOffset = findCentralDirectoryOffset(channel);
        if (centralDirOffset < FOOTER_SIZE) {
            throw new SignatureNotFoundException("APK too small for an APK Signing Block");
        }
        ByteBuffer footer = read(channel, centralDirOffset - FOOTER_SIZE, FOOTER_SIZE);
        long blockSize = footer.getLong(0);
        if (footer.getLong(8) != MAGIC_LO || footer.getLong(16) != MAGIC_HI) {
            throw new SignatureNotFoundException("No APK Signing Block before the central directory");
        }
        // The size counts everything but the leading size field itself.
        long total = blockSize + 8;
        long blockOffset = centralDirOffset - total;
        if (blockSize < FOOTER_SIZE || blockOffset < 0 || total > Integer.MAX_VALUE) {
            throw new SignatureNotFoundException("APK Signing Block size out of range: " + blockSize);
        }
        ByteBuffer block = read(channel, blockOffset, (int) total);
        if (block.getLong(0) != blockSize) {
            throw new SignatureNotFoundException("APK Signing Block sizes differ");
        }
        return new SigningBlock(block);
    }

    /**
     * The id-value pairs of the block: each is a 64-bit length, a 32-bit id and length - 4 bytes
     * of value. The values share the block's array.
     */
    public static Map<Integer, ByteBuffer> parseValues(ByteBuffer block) throws SignatureNotFoundException {
        ByteBuffer pairs = block.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        pairs.position(8);
        pairs.limit(block.capacity() - FOOTER_SIZE);
        Map<Integer, ByteBuffer> values = new LinkedHashMap<>();
        while (pairs.hasRemaining()) {
            if (pairs.remaining() < 8) {
                throw new SignatureNotFoundException("Truncated id-value pair length");
            }
            long length = pairs.getLong();
            if (length < 4 || length > pairs.remaining()) {
                throw new SignatureNotFoundException("Bad id-value pair length: " + length);
            }
            int id = pairs.getInt();
            int valueLength = (int) (length - 4);
            ByteBuffer value = pairs.duplicate();
            value.limit(value.position() + valueLength);
            values.put(id, value.slice());
            pairs.position(pairs.position() + valueLength);
        }
        return values;
    }

    /**
     * Finds the end of central directory record (searching back over a comment of up to 65535
     * bytes) and returns the central directory offset it holds.
     */
    private static long findCentralDirectoryOffset(FileChannel channel) throws IOException, SignatureNotFoundException {
        long size = channel.size();
        if (size < EOCD_MIN_SIZE) {
            throw new SignatureNotFoundException("Not a ZIP file");
        }
        int tailSize = (int) Math.min(size, EOCD_MIN_SIZE + 0xffff);
        ByteBuffer tail = read(channel, size - tailSize, tailSize);
        for (int pos = tailSize - EOCD_MIN_SIZE; pos >= 0; pos--) {
            if (tail.getInt(pos) == EOCD_SIGNATURE
                    && (tail.getShort(pos + 20) & 0xffff) == tailSize - EOCD_MIN_SIZE - pos) {
                return tail.getInt(pos + 16) & 0xffffffffL;
            }
        }
        throw new SignatureNotFoundException("No ZIP end of central directory record");
    }

    private static ByteBuffer read(FileChannel channel, long position, int length) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(length).order(ByteOrder.LITTLE_ENDIAN);
        while (buffer.hasRemaining()) {
            if (channel.read(buffer, position + buffer.position()) < 0) {
                throw new IOException("Unexpected end of file");
            }
        }
        buffer.flip();
        return buffer;
    }
}
