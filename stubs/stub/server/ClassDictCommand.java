package stub.server;

import com.google.protobuf.nano.MessageNano;
import com.iflytek.inputmethod.blc.pb.dict.nano.GetClassifyDict;
import com.iflytek.inputmethod.blc.pb.nano.CommonProtos$CommonResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The class-dictionary list of the stand-in server: reads a ThesaurusRequest and answers a
 * ThesaurusResponse with one dictionary per data/classdicts/CATPATH/*.properties file (id, name,
 * version, file), download URLs pointing at data/files. A category without a folder answers an
 * empty list.
 */
final class ClassDictCommand implements LocalBlcServer.Command {

    /**
     * GameDictManager's cmd.
     */
    static final String CMD = "100807";

    @Override
    public byte[] answer(LocalBlcServer.Call call) throws IOException {
        GetClassifyDict.ThesaurusRequest request = GetClassifyDict.ThesaurusRequest.parseFrom(call.body);
        File[] files = new File(new File(call.dataDir, "classdicts"), request.catPath).listFiles();
        List<GetClassifyDict.ClassDict> dicts = new ArrayList<>();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                if (!file.getName().endsWith(".properties")) {
                    continue;
                }
                java.util.Properties properties = new java.util.Properties();
                try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                    properties.load(in);
                }
                GetClassifyDict.ClassDict dict = new GetClassifyDict.ClassDict();
                dict.dictId = properties.getProperty("id", "");
                dict.name = properties.getProperty("name", "");
                dict.version = properties.getProperty("version", "");
                dict.downUrl = properties.containsKey("file") ? call.baseUrl + "files/" + properties.getProperty("file") : "";
                dicts.add(dict);
            }
        }
        GetClassifyDict.ThesaurusResponse response = new GetClassifyDict.ThesaurusResponse();
        response.base = new CommonProtos$CommonResponse();
        response.base.retCode = "000000";
        response.base.desc = dicts.size() + " dictionaries of category " + request.catPath;
        response.dicts = dicts.toArray(new GetClassifyDict.ClassDict[0]);
        response.isEnd = 1;
        return MessageNano.toByteArray(response);
    }
}
