/*
 * Maps outcome codes onto FloatKeyboardController state. Codes 1 and 2 mark the dictionary present
 * and show an updated or loaded toast, 3 marks it present silently, and any other code marks it
 * absent.
 */
package app;

import com.iflytek.common.util.display.ToastUtils;

class GameDictResultHandler implements GameDictCallback {

  final FloatKeyboardController owner;

  GameDictResultHandler(FloatKeyboardController owner) {
    this.owner = owner;
  }

  @Override
  public void onResult(int what) {
    switch (what) {
      case 1:
        owner.gameDictLoaded = true;
        ToastUtils.show(owner.inputService, dst.s_game_dict_updated, false);
        break;
      case 2:
        owner.gameDictLoaded = true;
        ToastUtils.show(owner.inputService, dst.s_game_dict_loaded, false);
        break;
      case 3:
        owner.gameDictLoaded = true;
        break;
      default:
        owner.gameDictLoaded = false;
        break;
    }
    // Clearing the manager makes the next checkGameDict build a fresh one.
    owner.gameDictManager = null;
  }
}
