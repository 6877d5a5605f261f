/*
 * Handles the dictionary-list response. A parsed list moves on to GameDictDownloadTask on
 * AsyncExecutor, while a failed parse or a network error posts failure code 4.
 */
package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.inputmethod.blc.entity.NetworkClassDictsInfo;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.pb.PbResultHelper;
import com.iflytek.inputmethod.blc.pb.dict.nano.GetClassifyDict;
import com.iflytek.sdk.thread.AsyncExecutor;

class GameDictRequestListener implements RequestListener<GetClassifyDict.ThesaurusResponse> {

  final GameDictManager manager;

  GameDictRequestListener(GameDictManager owner) {
    manager = owner;
  }

  @Override
  public void onSuccess(GetClassifyDict.ThesaurusResponse result, long id) {
    GameDictRequestListener.this.handleResponse(result, id);
  }

  @Override
  public void onComplete(long id) {

  }

  public void handleResponse(GetClassifyDict.ThesaurusResponse parsedPbResult, long operType) {
    NetworkClassDictsInfo parsedResult = PbResultHelper.getNetworkClassDictInfo(parsedPbResult, false);
    if (parsedResult == null) {
      manager.handler.sendEmptyMessage(4);
      return;
    }

    // The version check and download start run off the response callback's thread.
    AsyncExecutor.execute(new GameDictDownloadTask(GameDictRequestListener.this, parsedResult));
  }

  @Override
  public void onError(FlyNetException exception, long id) {
    manager.handler.sendEmptyMessage(4);
  }
}
