/*
 * Checks the nano protobuf encoding of the version-check messages byte by byte: varint fields,
 * nested messages with a multi-byte tag, skipping of unknown fields of every wire type, and the
 * failure on cut-short data. Each test builds a message, writes it with MessageNano.toByteArray
 * and, where decoding is checked, reads the bytes back through the generated parseFrom.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.protobuf.nano.MessageNano;
import com.iflytek.libversionupdate.data.CheckVersionProtos$VersionRequest;
import com.iflytek.libversionupdate.data.CheckVersionProtos$VersionResponse;

import org.junit.Test;

/** The protobuf wire format as the version-check messages write and read it. */
public class CodedWireTest {

    @Test
    public void varintsTakeSevenBitsPerByteAndNegativeInt32TakesTen() {
        CheckVersionProtos$VersionRequest request = new CheckVersionProtos$VersionRequest();
        request.isAuto = 300;
        // Tag 16 (field 2, varint), then 300 = 0b10_0101100 low group first.
        assertArrayEquals(new byte[] {16, (byte) 0xAC, 0x02}, MessageNano.toByteArray(request));

        // A negative int32 is sign-extended to 64 bits before varint encoding, so -2 takes ten
        // bytes after the one-byte tag: nine bytes with the continuation bit set, then a final
        // 0x01 holding the top bit.
        request.isAuto = -2;
        byte[] bytes = MessageNano.toByteArray(request);
        assertEquals(11, bytes.length);
        assertEquals(0x01, bytes[10]);
        // Reading truncates the 64-bit varint back to 32 bits, which gives -2 again.
        assertEquals(-2, CheckVersionProtos$VersionRequest.parseFrom(bytes).isAuto);
    }

    @Test
    public void embeddedMessagesAreLengthDelimitedAndUnknownFieldsAreSkipped() {
        CheckVersionProtos$VersionResponse response = new CheckVersionProtos$VersionResponse();
        response.updateInfo = new com.iflytek.libversionupdate.data.CheckVersionProtos$UpdateInfo();
        response.updateInfo.needUpdate = "1";
        response.updateInfo.backupDownloadUrl = "u";
        byte[] known = MessageNano.toByteArray(response);
        // Field 2 holds 7 bytes: "1" as field 1, "u" as field 16 (a two-byte tag).
        assertArrayEquals(new byte[] {18, 7, 10, 1, '1', (byte) 130, 1, 1, 'u'}, known);

        // Unknown fields of every wire type ahead of the known ones: varint, 64-bit,
        // length-delimited, a group holding a varint, 32-bit.
        byte[] unknown = {
                (byte) (5 << 3), (byte) 0x96, 0x01,
                (byte) (6 << 3 | 1), 1, 2, 3, 4, 5, 6, 7, 8,
                (byte) (7 << 3 | 2), 2, 'x', 'y',
                (byte) (8 << 3 | 3), (byte) (9 << 3), 5, (byte) (8 << 3 | 4),
                (byte) (9 << 3 | 5), 1, 2, 3, 4};
        byte[] data = new byte[unknown.length + known.length];
        System.arraycopy(unknown, 0, data, 0, unknown.length);
        System.arraycopy(known, 0, data, unknown.length, known.length);
        // The parser must step over each unknown field by its wire type: 0x96 0x01 is the varint
        // 150, the 64-bit field skips eight bytes, the delimited field skips its length 2, the
        // group runs to its end tag 8<<3|4, and the 32-bit field skips four. A wrong skip would
        // misread the known bytes that follow.
        CheckVersionProtos$VersionResponse parsed = CheckVersionProtos$VersionResponse.parseFrom(data);
        // The skipped fields leave base unset while updateInfo is still read in full.
        assertNull(parsed.base);
        assertEquals("1", parsed.updateInfo.needUpdate);
        assertEquals("u", parsed.updateInfo.backupDownloadUrl);
    }

    @Test(expected = WireException.class)
    public void truncatedInputIsAWireException() {
        // The outer field declares 7 bytes, but only 3 follow, so reading runs past the end of the
        // input.
        CheckVersionProtos$VersionResponse.parseFrom(new byte[] {18, 7, 10, 1, '1'});
    }
}
