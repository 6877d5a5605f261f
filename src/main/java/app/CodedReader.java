package app;

import com.google.protobuf.nano.MessageNano;

import java.nio.charset.StandardCharsets;

/**
 * Reads the protobuf wire format from a byte array: tags, varints, length-delimited strings and
 * embedded messages. Used by the nano messages' mergeFrom and by FieldSkipper.
 */
public final class CodedReader {

    private final byte[] buffer;
    private int position;
    private int limit;

    public CodedReader(byte[] buffer, int offset, int length) {
        this.buffer = buffer;
        this.position = offset;
        this.limit = offset + length;
    }

    /**
     * Returns the next tag, (field number << 3) | wire type, or 0 at the end of the input or of the
     * current embedded message.
     */
    public int readTag() {
        if (position == limit) {
            return 0;
        }
        int tag = readRawVarint32();
        if (tag == 0) {
            throw new WireException("protocol message contained an invalid tag (zero)");
        }
        return tag;
    }

    public int readInt32() {
        return readRawVarint32();
    }

    public String readString() {
        int size = readRawVarint32();
        checkAvailable(size);
        String value = new String(buffer, position, size, StandardCharsets.UTF_8);
        position += size;
        return value;
    }

    /**
     * Merges a length-delimited embedded message into the given instance: the message reads up to
     * the end of its own length, then reading goes on after it.
     */
    public void readMessage(MessageNano message) {
        int size = readRawVarint32();
        checkAvailable(size);
        int oldLimit = limit;
        limit = position + size;
        message.mergeFrom(this);
        if (position != limit) {
            throw new WireException("embedded message ended early");
        }
        limit = oldLimit;
    }

    /**
     * A varint read as 32 bits: a negative int32 is written as ten bytes, of which the upper ones
     * are read and dropped.
     */
    public int readRawVarint32() {
        return (int) readRawVarint64();
    }

    public long readRawVarint64() {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            byte b = readRawByte();
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw new WireException("protocol message contained a malformed varint");
    }

    public void skipRawBytes(int size) {
        if (size < 0) {
            throw new WireException("negative size");
        }
        checkAvailable(size);
        position += size;
    }

    private byte readRawByte() {
        checkAvailable(1);
        return buffer[position++];
    }

    private void checkAvailable(int size) {
        if (size < 0 || limit - position < size) {
            throw new WireException("input ended in the middle of a field");
        }
    }
}
