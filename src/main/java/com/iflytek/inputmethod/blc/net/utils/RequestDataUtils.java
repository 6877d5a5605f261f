package com.iflytek.inputmethod.blc.net.utils;

import com.iflytek.common.util.data.ZipUtils;
import com.iflytek.common.util.io.FileUtils;
import com.iflytek.inputmethod.blc.entity.ContentInfo;
import com.iflytek.inputmethod.blc.entity.UploadFileDataInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Packs the body of a BlcXmlRequest: the new format is the XML alone, or a multipart/mixed body
 * (the XML, then each content part) under the boundary BlcXmlRequest puts in its Content-Type;
 * the old format is the XML's length, the XML and one data block.
 */
public class RequestDataUtils {

    static final String BOUNDARY = "=====iflytek_ydhl_ossp2.0_blc1.0_nextpart=====";

    /**
     * The files as content parts, each read whole; null for no files.
     */
    public static ContentInfo[] getContentInfo(List<UploadFileDataInfo> files) {
        if (files == null || files.isEmpty()) {
            return null;
        }
        ContentInfo[] infos = new ContentInfo[files.size()];
        for (int i = 0; i < infos.length; i++) {
            UploadFileDataInfo file = files.get(i);
            infos[i] = new ContentInfo(file.mName, FileUtils.readByteArrayFromFile(file.mFilePath));
        }
        return infos;
    }

    /**
     * Old format: a 4-byte big-endian length of the XML, the XML, then the data (gzipped when
     * zipData is set), if any.
     */
    public static byte[] packOldData(String xml, byte[] data, boolean zipData) {
        byte[] xmlBytes = xml.getBytes(StandardCharsets.UTF_8);
        if (data != null && zipData) {
            try {
                data = ZipUtils.gZip(data);
            } catch (IOException e) {
                throw new IllegalStateException("gzip of the request data failed", e);
            }
        }
        int dataLength = data == null ? 0 : data.length;
        ByteBuffer packet = ByteBuffer.allocate(4 + xmlBytes.length + dataLength);
        packet.putInt(xmlBytes.length).put(xmlBytes);
        if (data != null) {
            packet.put(data);
        }
        return packet.array();
    }

    /**
     * New format: the XML alone when there are no parts, else multipart with the XML first (its
     * header carrying the request time) and each part after it.
     */
    public static byte[] packNewContent(String xml, String time, ContentInfo[] infos) {
        byte[] xmlBytes = xml.getBytes(StandardCharsets.UTF_8);
        if (infos == null || infos.length == 0) {
            return xmlBytes;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writePart(out, "text/xml", "name=\"xml\"; time=\"" + time + "\"", xmlBytes);
        for (ContentInfo info : infos) {
            writePart(out, "application/octet-stream", "name=\"" + info.mName + "\"",
                    info.mData == null ? new byte[0] : info.mData);
        }
        byte[] end = ("--" + BOUNDARY + "--\r\n").getBytes(StandardCharsets.UTF_8);
        out.write(end, 0, end.length);
        return out.toByteArray();
    }

    private static void writePart(ByteArrayOutputStream out, String type, String disposition, byte[] data) {
        byte[] head = ("--" + BOUNDARY + "\r\nContent-Type: " + type + "\r\nContent-Disposition: "
                + disposition + "\r\n\r\n").getBytes(StandardCharsets.UTF_8);
        out.write(head, 0, head.length);
        out.write(data, 0, data.length);
        out.write('\r');
        out.write('\n');
    }
}
