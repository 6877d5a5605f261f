/*
 * Runs on AsyncExecutor after the dictionary list arrives. It picks the first listed entry whose
 * name contains a fixed substring and compares its version with the dictionary already loaded. It
 * then either starts a download observed by GameDictDownloadCallback or reports code 3 for up to
 * date.
 */
package app;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.entity.NetworkClassDictInfoItem;
import com.iflytek.inputmethod.blc.entity.NetworkClassDictsInfo;
import com.iflytek.inputmethod.depend.download.DownloadHelper;
import com.iflytek.inputmethod.depend.download.DownloadHelperImpl;
import com.iflytek.inputmethod.depend.download.DownloadUtils;

import java.util.List;

class GameDictDownloadTask implements Runnable {

  final GameDictRequestListener listener;

  final NetworkClassDictsInfo dictsInfo;

  GameDictDownloadTask(GameDictRequestListener _listener, NetworkClassDictsInfo _dictsInfo) {
    listener = _listener;
    dictsInfo = _dictsInfo;
  }

  @Override
  public void run() {
    List<NetworkClassDictInfoItem> list = dictsInfo.mDictInfoList;
    NetworkClassDictInfoItem dict = null;
    if (list != null) {
      for (NetworkClassDictInfoItem item : list) {
        String dictName = item.getDictName();
        if (dictName != null && dictName.contains("王者荣耀")) {
          dict = item;
          break;
        }
      }
    }

    // A missing match or a missing id counts as failure, code 4.
    if (dict == null || dict.getDictId() == null) {
      listener.manager.handler.sendEmptyMessage(4);
      return;
    }

    // Up to date requires a loaded dictionary whose version is at least the listed one; with none
    // loaded, a download always follows.
    boolean uptodate = listener.manager.loadedDict != null && listener.manager.loadedDict.getDictVersion() >= dict.getDictVersion();
    if (Logging.isDebugLogging()) {
      Logging.i("GameDictManager", "dict is up to date: " + uptodate);
    }

    if (!uptodate) {
      int successWhat;
      // Code 2 means a first load and 1 an update, matching the two toasts in
      // GameDictResultHandler.
      if (listener.manager.loadedDict == null) {
        successWhat = 2;
      } else {
        successWhat = 1;
      }

      DownloadHelper helper = new DownloadHelperImpl(listener.manager.context, listener.manager.assistService.getDownloadHelper());
      // The observer is bound before the download starts, so it is in place for the first status
      // change.
      helper.bindObserver(2, new GameDictDownloadCallback(this, successWhat, helper));

      if (Logging.isDebugLogging()) {
        Logging.i("GameDictManager", "downloadUrl = " + dict.mDownloadUrl);
        Logging.i("GameDictManager", "backupDownloadUrl = " + dict.mBackupDownloadUrl);
      }

      helper.download(2, dict.getDictName(), null,
              dict.mDownloadUrl, DownloadUtils.getDownloadPath(),
              262158,
              dict.mBackupDownloadUrl);
    } else {
      listener.manager.handler.sendEmptyMessage(3);
    }

  }
}
