package com.google.protobuf.nano;

import app.CodedReader;
import app.CodedWriter;
import app.WireException;

/**
 * Stand-in for protobuf-javanano's MessageNano: the published library takes its own coded stream
 * types and throws a checked IOException, while this project's messages are written against
 * app.CodedReader/app.CodedWriter and throw nothing checked. Holds only what the messages and
 * BlcPbRequest call: the cached size, writeTo/mergeFrom, toByteArray and mergeFrom(message, bytes).
 */
public abstract class MessageNano {

    protected volatile int cachedSize = -1;

    /**
     * Bytes this message takes on the wire, computed afresh and cached.
     */
    public int getSerializedSize() {
        int size = computeSerializedSize();
        cachedSize = size;
        return size;
    }

    protected int computeSerializedSize() {
        return 0;
    }

    public void writeTo(CodedWriter output) throws WireException {
    }

    public abstract MessageNano mergeFrom(CodedReader input);

    public static byte[] toByteArray(MessageNano message) {
        byte[] result = new byte[message.getSerializedSize()];
        CodedWriter output = new CodedWriter(result, 0, result.length);
        message.writeTo(output);
        if (output.spaceLeft() != 0) {
            throw new IllegalStateException("serialized size did not match the bytes written");
        }
        return result;
    }

    public static <T extends MessageNano> T mergeFrom(T message, byte[] data) {
        message.mergeFrom(new CodedReader(data, 0, data.length));
        return message;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + getSerializedSize() + " bytes)";
    }
}
