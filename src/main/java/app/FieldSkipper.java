package app;

/**
 * Skips a field whose tag a nano message does not know, by its wire type: varint, 64-bit,
 * length-delimited, group or 32-bit. Returns false on an end-group tag, where the message stops.
 */
public final class FieldSkipper {

    private FieldSkipper() {
    }

    public static boolean skipField(CodedReader reader, int tag) {
        switch (tag & 7) {
            case 0:
                reader.readRawVarint64();
                return true;
            case 1:
                reader.skipRawBytes(8);
                return true;
            case 2:
                reader.skipRawBytes(reader.readRawVarint32());
                return true;
            case 3:
                // A group runs to the end-group tag of the same field number.
                int endTag = (tag & ~7) | 4;
                int inner;
                do {
                    inner = reader.readTag();
                    if (inner == 0) {
                        throw new WireException("group not ended");
                    }
                } while (inner != endTag && skipField(reader, inner));
                if (inner != endTag) {
                    throw new WireException("group ended by another field's end tag");
                }
                return true;
            case 4:
                return false;
            case 5:
                reader.skipRawBytes(4);
                return true;
            default:
                throw new WireException("protocol message tag had invalid wire type");
        }
    }
}
