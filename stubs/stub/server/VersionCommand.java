package stub.server;

import com.iflytek.inputmethod.blc.pb.nano.CommonProtos$CommonResponse;
import com.iflytek.libversionupdate.data.CheckVersionProtos$UpdateInfo;
import com.iflytek.libversionupdate.data.CheckVersionProtos$VersionRequest;
import com.iflytek.libversionupdate.data.CheckVersionProtos$VersionResponse;
import com.google.protobuf.nano.MessageNano;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Properties;

/**
 * The version check of the stand-in server: reads a VersionRequest, compares the client's version
 * (its common header, else the "cv" URL param) with data/version/latest.properties (version, file,
 * info) and answers a VersionResponse saying whether to update and where to download. Like a newer
 * server, it also sends its time as field 3, which the client's message does not know.
 */
final class VersionCommand implements LocalBlcServer.Command {

    /**
     * The callers name no command number for the version check; this is the one the stand-in
     * answers it under.
     */
    static final String CMD = "100100";

    @Override
    public byte[] answer(LocalBlcServer.Call call) throws IOException {
        CheckVersionProtos$VersionRequest request = CheckVersionProtos$VersionRequest.parseFrom(call.body);
        String clientVersion = request.base != null && !request.base.version.isEmpty()
                ? request.base.version : String.valueOf(call.params.get("cv"));
        Properties latest = new Properties();
        try (Reader in = new FileReader(new File(call.dataDir, "version/latest.properties"))) {
            latest.load(in);
        }
        String version = latest.getProperty("version");
        CheckVersionProtos$VersionResponse response = new CheckVersionProtos$VersionResponse();
        response.base = new CommonProtos$CommonResponse();
        response.base.retCode = "000000";
        response.base.desc = "latest " + version + ", client " + clientVersion
                + (request.isAuto == 1 ? ", automatic check" : "");
        response.updateInfo = new CheckVersionProtos$UpdateInfo();
        boolean older = compare(clientVersion, version) < 0;
        response.updateInfo.needUpdate = older ? "1" : "0";
        if (older) {
            File file = new File(new File(call.dataDir, "files"), latest.getProperty("file"));
            response.updateInfo.updateVersion = version;
            response.updateInfo.updateInfo = latest.getProperty("info", "");
            response.updateInfo.downloadUrl = call.baseUrl + "files/" + file.getName();
            response.updateInfo.fileSize = String.valueOf(file.length());
        }
        byte[] known = MessageNano.toByteArray(response);
        long seconds = System.currentTimeMillis() / 1000;
        byte[] reply = new byte[known.length + 1 + 10];
        System.arraycopy(known, 0, reply, 0, known.length);
        int at = known.length;
        reply[at++] = (byte) (3 << 3); // field 3, varint
        do {
            byte b = (byte) (seconds & 0x7f);
            seconds >>>= 7;
            reply[at++] = (byte) (seconds != 0 ? b | 0x80 : b);
        } while (seconds != 0);
        return java.util.Arrays.copyOf(reply, at);
    }

    /**
     * Compares dotted versions number by number; a missing number counts as 0.
     */
    static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0;
            int q = i < y.length ? parse(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int parse(String number) {
        try {
            return Integer.parseInt(number.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
