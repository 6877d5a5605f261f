package stub.server;

import com.google.protobuf.nano.MessageNano;
import com.iflytek.inputmethod.blc.pb.nano.CommonProtos$CommonResponse;
import com.iflytek.inputmethod.blc.pb.search.nano.SearchSugProtos$Item;
import com.iflytek.inputmethod.blc.pb.search.nano.SearchSugProtos$SearchSugRequest;
import com.iflytek.inputmethod.blc.pb.search.nano.SearchSugProtos$SearchSugResponse;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

/**
 * The search server's sticker search in the stand-in server: reads a SearchSugRequest and answers
 * a SearchSugResponse with one hit per file in data/files/stickers/KEYWORD/ (in name order), each
 * hit's address pointing at that file under /files. A keyword without a folder finds nothing.
 */
final class SearchSugCommand implements LocalBlcServer.Command {

    /**
     * SearchSugController.CMD_SEARCH_SUG.
     */
    static final String CMD = "100097";

    @Override
    public byte[] answer(LocalBlcServer.Call call) throws IOException {
        SearchSugProtos$SearchSugRequest request = SearchSugProtos$SearchSugRequest.parseFrom(call.body);
        File[] files = new File(call.dataDir, "files/stickers/" + request.keyword).listFiles();
        if (files == null || request.keyword.contains("..")) {
            files = new File[0];
        }
        Arrays.sort(files);
        SearchSugProtos$SearchSugResponse response = new SearchSugProtos$SearchSugResponse();
        response.base = new CommonProtos$CommonResponse();
        response.base.retCode = "000000";
        response.base.desc = files.length + " stickers for " + request.keyword;
        response.items = new SearchSugProtos$Item[files.length];
        for (int i = 0; i < files.length; i++) {
            response.items[i] = new SearchSugProtos$Item();
            response.items[i].actionparam = call.baseUrl + "files/stickers/" + request.keyword + "/" + files[i].getName();
        }
        return MessageNano.toByteArray(response);
    }
}
