package stub.server;

import com.iflytek.inputmethod.blc.pb.nano.CommonProtos$CommonResponse;
import com.iflytek.inputmethod.blc.pb.nano.PluginProtos$PluginCategory;
import com.iflytek.inputmethod.blc.pb.nano.PluginProtos$PluginRequest;
import com.iflytek.inputmethod.blc.pb.nano.PluginProtos$PluginResItem;
import com.iflytek.inputmethod.blc.pb.nano.PluginProtos$PluginResponse;
import com.google.protobuf.nano.MessageNano;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * The plugin list of the stand-in server: reads a PluginRequest and answers a PluginResponse with
 * one category per "category" value of the data/plugins/*.properties files (id, name, desc,
 * version, file, category), download URLs pointing at data/files. Without a data/plugins folder
 * the call fails (HTTP 500).
 */
final class PluginListCommand implements LocalBlcServer.Command {

    /**
     * BlcReqMgr.CMD_GET_PLUGIN.
     */
    static final String CMD = "100038";

    @Override
    public byte[] answer(LocalBlcServer.Call call) throws IOException {
        PluginProtos$PluginRequest request = PluginProtos$PluginRequest.parseFrom(call.body);
        File[] files = new File(call.dataDir, "plugins").listFiles();
        if (files == null) {
            throw new IOException("no plugin list in " + call.dataDir);
        }
        Arrays.sort(files);
        Map<String, List<PluginProtos$PluginResItem>> categories = new LinkedHashMap<>();
        for (File file : files) {
            if (!file.getName().endsWith(".properties")) {
                continue;
            }
            Properties plugin = new Properties();
            try (Reader in = new FileReader(file)) {
                plugin.load(in);
            }
            PluginProtos$PluginResItem item = new PluginProtos$PluginResItem();
            item.id = plugin.getProperty("id", "");
            item.name = plugin.getProperty("name", "");
            item.desc = plugin.getProperty("desc", "");
            item.version = plugin.getProperty("version", "");
            item.downUrl = plugin.containsKey("file") ? call.baseUrl + "files/" + plugin.getProperty("file") : "";
            String category = plugin.getProperty("category", "");
            if (!categories.containsKey(category)) {
                categories.put(category, new ArrayList<PluginProtos$PluginResItem>());
            }
            categories.get(category).add(item);
        }
        PluginProtos$PluginResponse response = new PluginProtos$PluginResponse();
        response.base = new CommonProtos$CommonResponse();
        response.base.retCode = "000000";
        response.base.desc = "plugins for " + (request.caller.isEmpty() ? "unknown caller" : request.caller);
        response.cat = new PluginProtos$PluginCategory[categories.size()];
        int i = 0;
        for (List<PluginProtos$PluginResItem> items : categories.values()) {
            response.cat[i] = new PluginProtos$PluginCategory();
            response.cat[i++].res = items.toArray(new PluginProtos$PluginResItem[0]);
        }
        response.isEnd = 1;
        return MessageNano.toByteArray(response);
    }
}
