/*
 * Watches type-2 downloads and turns a final status into a code on the manager's handler. It then
 * unbinds itself, so each observer reports at most once.
 */
package app;

import com.iflytek.inputmethod.depend.download.DownloadHelper;
import com.iflytek.inputmethod.depend.download.DownloadTaskCallBack;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;

class GameDictDownloadCallback extends DownloadTaskCallBack {

  final GameDictDownloadTask task;

  /**
   * Set by GameDictDownloadTask: 1 when replacing a loaded dictionary, 2 when none was loaded.
   */
  final int successStatus;

  final DownloadHelper helper;

  GameDictDownloadCallback(GameDictDownloadTask owner, final int successWhat, final DownloadHelper helper) {
    task = owner;
    successStatus = successWhat;
    this.helper = helper;
  }

  @Override
  public void onStatusChanged(DownloadObserverInfo info) {
    // Status 8 with error code 0 sends the success code, and status 6 sends failure code 4. Any
    // other status leaves the observer bound and waiting.
    if (info.getType() == 2) {
      final int status = info.getStatus();
      if (status == 8
              && info.getErrorCode() == 0) {
        task.listener.manager.handler.sendEmptyMessage(successStatus);
        this.helper.unBindObserver(this);
      } else if (status == 6) {
        task.listener.manager.handler.sendEmptyMessage(4);
        this.helper.unBindObserver(this);
      }
    }
  }

  @Override
  public void onRemoved(DownloadObserverInfo info) {

  }

  @Override
  public void onProgress(DownloadObserverInfo info) {

  }

  @Override
  public void onAdded(DownloadObserverInfo info) {

  }
}
