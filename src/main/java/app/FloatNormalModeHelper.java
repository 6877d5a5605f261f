/*
 * Decides float mode from a watched condition and from stored per-orientation flags that force the
 * docked keyboard, writing into the controller's shared FloatKeyboardState. The watch starts in
 * the constructor and ends in release. updateFromEditor must run before revertFloatMode or
 * applyFloatMode, because both read the supported value it sets.
 */
package app;

import android.content.Context;
import android.view.inputmethod.EditorInfo;

import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;

public class FloatNormalModeHelper {

  private QuickReplayChecker modeStore;

  private Context context;

  private FloatKeyboardState floatState;

  /**
   * Null until updateFromEditor has run.
   */
  private Boolean supported;

  FloatNormalModeHelper(Context context, FloatKeyboardState floatState) {
    this.context = context;
    this.floatState = floatState;
    modeStore = new QuickReplayChecker();
    modeStore.startWatching();
  }

  /**
   * Ends the property watch the constructor started.
   */
  void release() {
    modeStore.stopWatching();
  }

  /**
   * Returns true only when the watcher reports it is running. In that case, floating follows the
   * absence of the forced-normal flag for the current orientation, and the caller skips its
   * package check.
   */
  boolean updateFromEditor(EditorInfo info) {
    supported = modeStore.isQuickReplayRunning();
    boolean useNormalModeForce = (PhoneInfoUtils.isLandscape(context)) ? RunConfig.isOnePlusFloatForceShowNormalModeLand() : RunConfig.isOnePlusFloatForceShowNormalModePort();
    boolean canDoOperation = false;
    floatState.normalModeSupported = supported;
    if (supported) {
      boolean enabled = !useNormalModeForce;
      if (enabled != floatState.floatEnabled) {
        floatState.floatEnabled = enabled;
        floatState.stateChanged = true;
      }
      canDoOperation = true;
    }
    return canDoOperation;
  }

  void revertFloatMode() {
    if (supported) {
      setForceNormalMode(false);
    }
  }

  void applyFloatMode() {
    if (supported) {
      setForceNormalMode(true);
    }
  }

  /**
   * Forcing normal mode in landscape sets both orientations, and clearing it in portrait clears
   * both; the other two cases change only the current orientation.
   */
  private void setForceNormalMode(boolean value) {
    if (PhoneInfoUtils.isLandscape(context)) {
      RunConfig.setOnePlusFloatForceShowNormalModeLand(value);
      if (value) {
        RunConfig.setOnePlusFloatForceShowNormalModePort(value);
      }
    } else {
      RunConfig.setOnePlusFloatForceShowNormalModePort(value);
      if (!value) {
        RunConfig.setOnePlusFloatForceShowNormalModeLand(value);
      }
    }
  }

}
