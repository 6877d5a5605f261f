/*
 * Coordinates the game dictionary check. load stores the callback and starts GameDictLoadTask,
 * which may call requestDictList; the protobuf list request it posts is answered through
 * GameDictRequestListener, which runs GameDictDownloadTask. The tasks share context,
 * assistService, smartDecoder and loadedDict through this object, and post outcome codes to
 * handler, which passes them to callback.
 */
package app;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.common.lib.net.request.NetRequest$RequestType;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.entity.NetworkClassDictCategoryItem;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.net.manager.RequestManager;
import com.iflytek.inputmethod.blc.net.request.BlcPbRequest$Builder;
import com.iflytek.inputmethod.blc.net.utils.ClientInfoManager;
import com.iflytek.inputmethod.blc.pb.dict.nano.GetClassifyDict;
import com.iflytek.inputmethod.blc.pb.nano.CommonProtos$CommonRequest;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.smart.api.entity.ClassDictInfo;
import com.iflytek.inputmethod.smart.api.interfaces.SmartDecode;
import com.iflytek.sdk.thread.AsyncExecutor;

public class GameDictManager {

  final static String gameCategoryId = String.valueOf(NetworkClassDictCategoryItem.TYPE_GAME_CLASSDICT);

  private RequestListener<GetClassifyDict.ThesaurusResponse> responseListener = new GameDictRequestListener(this);

  Context context;

  AssistProcessService assistService;

  SmartDecode smartDecoder;

  GameDictCallback callback;

  /**
   * Set by GameDictLoadTask and read by GameDictDownloadTask for the version comparison.
   */
  ClassDictInfo loadedDict;

  final GameDictHandler handler;

  public GameDictManager(Context context, AssistProcessService assistService, SmartDecode smartDecoder) {
    this.context = context;
    this.assistService = assistService;
    this.smartDecoder = smartDecoder;
    this.handler = new GameDictHandler(this);
  }

  public void load(GameDictCallback listener) {
    // The callback is stored before the task starts, so it is in place when a code is handled.
    this.callback = listener;
    AsyncExecutor.execute(new GameDictLoadTask(this));
  }

  final void requestDictList(String url, String moreId, int size, String catPath) {
    /* use of common protos: build common request field */
    CommonProtos$CommonRequest requestBuf;
    requestBuf = ClientInfoManager.getCommonProtos(null, null);
    // Without common request info it returns without posting any code, so no outcome reaches the
    // callback.
    if (requestBuf == null) {
      return;
    }

    if (Logging.isDebugLogging()) {
      Logging.d("GameDictManager", "getClassifyDict moreId: " + moreId + " size: " + size + " catPath: " + catPath);
    }

    GetClassifyDict.ThesaurusRequest thesReq = new GetClassifyDict.ThesaurusRequest();
    thesReq.base = requestBuf;
    // An empty moreId or catPath, or a size of 0 or less, leaves that field unset in the request.
    if (!TextUtils.isEmpty(moreId)) {
      thesReq.moreId = moreId;
    }
    if (size > 0) {
      thesReq.size = String.valueOf(size);
    }
    if (!TextUtils.isEmpty(catPath)) {
      thesReq.catPath = catPath;
    }

    /* send request to server */
    BlcPbRequest$Builder builder = new BlcPbRequest$Builder();
    builder.listener(this.responseListener)
            .url(url)
            .operionType(25)
            .version("3.0")
            .cmd("100807")
            .body(thesReq)
            .method(NetRequest$RequestType.POST);
    RequestManager.addRequest(builder.build());
  }


}
