package app;

import com.google.protobuf.nano.MessageNano;

import java.nio.charset.StandardCharsets;

/**
 * Writes the protobuf wire format into a byte array sized beforehand from the message's serialized
 * size; the static compute*Size methods give the bytes each field takes. Used by the nano messages'
 * writeTo and computeSerializedSize.
 */
public final class CodedWriter {

    static final int WIRETYPE_VARINT = 0;
    static final int WIRETYPE_LENGTH_DELIMITED = 2;

    private final byte[] buffer;
    private int position;
    private final int limit;

    public CodedWriter(byte[] buffer, int offset, int length) {
        this.buffer = buffer;
        this.position = offset;
        this.limit = offset + length;
    }

    public void writeInt32(int fieldNumber, int value) throws WireException {
        writeTag(fieldNumber, WIRETYPE_VARINT);
        // A negative int32 is sign-extended to 64 bits, so it always takes ten bytes.
        writeRawVarint64(value);
    }

    public void writeString(int fieldNumber, String value) throws WireException {
        writeTag(fieldNumber, WIRETYPE_LENGTH_DELIMITED);
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        writeRawVarint64(bytes.length);
        writeRawBytes(bytes);
    }

    public void writeMessage(int fieldNumber, MessageNano value) throws WireException {
        writeTag(fieldNumber, WIRETYPE_LENGTH_DELIMITED);
        writeRawVarint64(value.getSerializedSize());
        value.writeTo(this);
    }

    public static int computeInt32Size(int fieldNumber, int value) {
        return computeTagSize(fieldNumber) + computeRawVarint64Size(value);
    }

    public static int computeStringSize(int fieldNumber, String value) {
        int length = value.getBytes(StandardCharsets.UTF_8).length;
        return computeTagSize(fieldNumber) + computeRawVarint64Size(length) + length;
    }

    public static int computeMessageSize(int fieldNumber, MessageNano value) {
        int size = value.getSerializedSize();
        return computeTagSize(fieldNumber) + computeRawVarint64Size(size) + size;
    }

    /**
     * Space left in the buffer; 0 once a message has been written into a buffer of its exact size.
     */
    public int spaceLeft() {
        return limit - position;
    }

    private void writeTag(int fieldNumber, int wireType) {
        writeRawVarint64((fieldNumber << 3) | wireType);
    }

    private void writeRawVarint64(long value) {
        while ((value & ~0x7FL) != 0) {
            writeRawByte((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        writeRawByte((int) value);
    }

    private void writeRawBytes(byte[] bytes) {
        if (limit - position < bytes.length) {
            throw new WireException("out of space writing " + bytes.length + " bytes");
        }
        System.arraycopy(bytes, 0, buffer, position, bytes.length);
        position += bytes.length;
    }

    private void writeRawByte(int value) {
        if (position == limit) {
            throw new WireException("out of space");
        }
        buffer[position++] = (byte) value;
    }

    private static int computeTagSize(int fieldNumber) {
        return computeRawVarint64Size(fieldNumber << 3);
    }

    private static int computeRawVarint64Size(long value) {
        int size = 1;
        while ((value & ~0x7FL) != 0) {
            size++;
            value >>>= 7;
        }
        return size;
    }
}
