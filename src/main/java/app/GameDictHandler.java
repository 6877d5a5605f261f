/*
 * Delivers outcome codes from the dictionary tasks to the manager's callback. The no-argument
 * Handler constructor binds it to the Looper of the thread that built the manager.
 */
package app;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class GameDictHandler extends Handler {

  /**
   * Held weakly so queued messages don't keep the manager alive.
   */
  private WeakReference<GameDictManager> managerRef;

  GameDictHandler(GameDictManager owner) {
    managerRef = new WeakReference<>(owner);
  }

  @Override
  public void handleMessage(Message msg) {
    // the manager may already have been garbage collected
    if (managerRef.get() == null) {
      return;
    }
    GameDictCallback callback = null;
    GameDictManager owner = managerRef.get();
    if (owner != null) {
      callback = owner.callback;
    }
    if (callback != null) {
      callback.onResult(msg.what);
    }
  }

}
