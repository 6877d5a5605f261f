/*
 * First step of the game dictionary check, run by AsyncExecutor. It records in manager.loadedDict
 * a matching dictionary the decoder already holds, or else finds and loads one from the local
 * dicts folder. It then requests the online list, unless no download helper is available.
 */
package app;

import android.text.TextUtils;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.util.Environment;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;
import com.iflytek.inputmethod.depend.smart.api.entity.ClassDictInfo;

import java.io.File;

class GameDictLoadTask implements Runnable {

  final GameDictManager manager;

  GameDictLoadTask(GameDictManager _manager) {
    manager = _manager;
  }

  @Override
  public void run() {
    // Reset on every run so a result from an earlier check never counts.
    manager.loadedDict = null;
    if (manager.smartDecoder.getLoadedClassDictList() != null) {
      for (ClassDictInfo dict : manager.smartDecoder.getLoadedClassDictList()) {
        if (dict.getDictName() != null && dict.getDictName().contains("王者荣耀")) {
          manager.loadedDict = dict;
          if (Logging.isDebugLogging()) {
            Logging.i("GameDictManager", "already loaded");
          }
          break;
        }
      }
    }

    String dictPath = null;
    if (manager.loadedDict == null) {
      File dir = new File(Environment.getSdcardFlyImePath() + File.separator + "dicts");
      String[] files = dir.list();
      if (files != null) {
        for (String file : files) {
          // dictPath keeps the last file tried; when the loop breaks on a match, it is the file
          // loaded below.
          dictPath = dir + File.separator + file;
          ClassDictInfo dict = manager.smartDecoder.getClassDictInfo(dictPath, false);
          if (dict != null && dict.getDictName() != null && dict.getDictName().contains("王者荣耀")) {
            manager.loadedDict = dict;
            break;
          }
        }
      }
      if (manager.loadedDict != null) {
        manager.smartDecoder.loadClassDict(dictPath, false);
        if (Logging.isDebugLogging()) {
          Logging.i("GameDictManager", "load local dict file");
        }
      }
    }

    // Without a download helper the check ends with failure code 4, even if a local dictionary was
    // just loaded.
    if (manager.assistService == null || manager.assistService.getDownloadHelper() == null) {
      if (Logging.isDebugLogging()) {
        Logging.i("GameDictManager", "downlaod helper from asist service is null!");
      }
      manager.handler.sendEmptyMessage(4);
      return;
    }

    String mBlcUrl = UrlAddresses.getUrlNonblocking("operationblc");
    // With config 010080 at 1, a plain http URL is rewritten to https. URLs already on https stay
    // as they are, because the startsWith("https") test excludes them.
    if (BlcConfig.getConfigValue("010080") == 1
            && !TextUtils.isEmpty(mBlcUrl)
            && mBlcUrl.startsWith("http")
            && !mBlcUrl.startsWith("https")) {
      mBlcUrl = mBlcUrl.replaceFirst("http", "https");
    }

    // Passes moreId "0", size 0 (so the size field stays unset) and the game category path.
    manager.requestDictList(mBlcUrl, "0", 0, GameDictManager.gameCategoryId);
  }
}
