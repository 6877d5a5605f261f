/*
 * Runs the floating keyboard mode. It decides for each editor whether the keyboard floats, places
 * and sizes it, reports the touchable insets, and handles drag and resize. The position lives in
 * the shared FloatKeyboardState as fractions of screen width and height: baseX and baseY, plus
 * dragX and dragY while a drag is under way. updateFloatScale loads that position per orientation,
 * and onDragEnd, clampFloatPosition and saveFloatSize write it back. A mode flip sets
 * stateChanged, and then refreshLayout runs from onFinishInput or from enableFloatMode or
 * disableFloatMode. That same refresh in onFinishInput also starts a game dictionary check, and
 * its outcome returns through GameDictResultHandler.
 */
package app;

import android.graphics.Rect;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.InputMethodService.Insets;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;

import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.inputmethod.common.view.widget.extend.Pair;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.input.skin.DisplayUtils;
import com.iflytek.inputmethod.depend.main.services.IImeShow;
import com.iflytek.inputmethod.input.view.display.impl.InputFloatableView;
import com.iflytek.inputmethod.smart.api.interfaces.SmartDecode;

public class FloatKeyboardController implements FloatViewListener {

  /**
   * Package-private so GameDictResultHandler can show its toasts with this service.
   */
  InputMethodService inputService;

  private ImeContext keyboardManager;

  private FloatSettings fontSizeSettings;

  private InputController inputController;

  private ImeStatusController imeStatus;

  private InputFloatableView floatView;

  private FloatPopupHelper floatPopup;

  private FloatKeyboardState floatState;

  /**
   * A single Rect that updateTouchableInsets overwrites on each pass.
   */
  private Rect touchRect;

  private FloatNormalModeHelper floatModeHelper;

  private AssistProcessService assistService;

  private SmartDecode smartDecoder;

  /**
   * Non-null while a dictionary check is under way; GameDictResultHandler sets it back to null.
   */
  GameDictManager gameDictManager;

  /**
   * Picks the retry interval in checkGameDict; GameDictResultHandler sets it from the outcome
   * code.
   */
  boolean gameDictLoaded = false;

  private GameKeyboardGuideView gameKeyboardGuide;

  public FloatKeyboardController(InputMethodService inputService, ImeContext keyboardManager,
                                 ImeStatusController imeStatus, InputController inputController,
                                 AssistProcessService assistService, SmartDecode smartDecoder) {
    this.inputService = inputService;
    this.keyboardManager = keyboardManager;
    this.imeStatus = imeStatus;
    this.inputController = inputController;
    this.fontSizeSettings = keyboardManager.getFloatConfig();
    this.assistService = assistService;
    this.smartDecoder = smartDecoder;
    this.floatState = new FloatKeyboardState();
    // Orientation and screen size are seeded here; onConfigChanged keeps them current afterwards.
    this.floatState.landscape = PhoneInfoUtils.isLandscape(inputService);
    this.floatState.screenWidth = DisplayUtils.getScreenWidth(inputService);
    this.floatState.screenHeight = PhoneInfoUtils.getScreenHeight(inputService);

    FeatureGate.init(floatState);

    touchRect = new Rect();
    floatModeHelper = new FloatNormalModeHelper(inputService, floatState);
  }

  public void release() {
    if (floatModeHelper != null) {
      floatModeHelper.release();
    }
  }

  public void setFloatView(InputFloatableView floatView) {
    this.floatView = floatView;
    this.floatState.floatView = floatView;
  }

  public void onStartInput(EditorInfo info) {
    // When the helper handles the editor itself (it returns true), it has already set
    // floatEnabled. Otherwise float mode follows the package list. stateChanged is raised only on
    // a real flip, so onFinishInput refreshes only then.
    if (!floatModeHelper.updateFromEditor(info)) {
      boolean enabled = isPackageSupported(info != null ? info.packageName : null);
      if (enabled != floatState.floatEnabled) {
        floatState.floatEnabled = enabled;
        floatState.stateChanged = true;
      }
    }

    // The stored position of the orientation is taken before the first layout, which would
    // otherwise place the keyboard anew and store that over it.
    updateFloatScale();
    // Fullscreen is re-evaluated once the keyboard floats, so the service reconsiders it under the
    // new mode.
    if (floatState.floatEnabled && inputService.isFullscreenMode()) {
      inputService.updateFullscreenMode();
    }
    FeatureGate.inputPending = false;
  }

  private boolean isPackageSupported(String pkg) {
    // A missing EditorInfo or package name counts as unsupported.
    return pkg != null && fontSizeSettings.supportsPackage(pkg);
  }

  public void onFinishInput(EditorInfo info) {
    // The refresh runs once per real mode flip. Clearing stateChanged afterwards makes the next
    // finish skip it, and also skips the game dictionary check.
    if (FeatureGate.isSupported() && floatState.stateChanged) {
      refreshLayout();
      checkGameDict(info);
      floatState.stateChanged = false;
    }
    // The extract view shows only in fullscreen with a docked keyboard; a floating keyboard never
    // uses it.
    if (isNormalFullscreen()) {
      inputService.setExtractViewShown(true);
    } else {
      inputService.setExtractViewShown(false);
    }
  }

  public void hideFloatPopup() {
    if (floatPopup != null) {
      floatPopup.hidePopup();
    }
  }

  public void onConfigChanged() {
    boolean landscape = PhoneInfoUtils.isLandscape(inputService);
    floatState.screenWidth = DisplayUtils.getScreenWidth(inputService);
    floatState.screenHeight = PhoneInfoUtils.getScreenHeight(inputService);

    // Screen size always updates. The orientation-specific position and ratios reload only on an
    // actual flip, and an open drag popup is then laid out again to match.
    if (landscape != floatState.landscape) {
      floatState.landscape = landscape;
      updateFloatScale();
      if (floatPopup != null) {
        floatPopup.relayout();
        floatPopup.updatePopup();
      }
    }
  }

  /**
   * Loads the position and the width and height ratios stored for the current orientation. With
   * float off, the base resets to the top-left corner (0, 0).
   */
  private void updateFloatScale() {
    if (floatState.floatEnabled) {
      Pair pos;
      if (PhoneInfoUtils.isLandscape(inputService)) {
        pos = fontSizeSettings.getLandFloatPosition();
        floatState.widthRatio = Settings.getLandFloatKeyboardWidth();
        floatState.heightRatio = Settings.getLandKeyboardHeight(true);
      } else {
        pos = fontSizeSettings.getPortFloatPosition();
        floatState.widthRatio = Settings.getPortFloatKeyboardWidth();
        floatState.heightRatio = Settings.getPortKeyboardHeight(true);
      }
      // The stored pair holds boxed Floats that are fractions of the screen. For example, 0.1 of a
      // 1080 px width becomes 108 px in calcFloatLocation.
      floatState.baseX = (Float) pos.first;
      floatState.baseY = (Float) pos.second;
    } else {
      floatState.baseX = 0;
      floatState.baseY = 0;
    }
  }

  public void onScreenChanged() {
    if (floatPopup != null) {
      floatPopup.relayout();
    }
  }

  public void setWindowLayout(Window window, boolean needExtract, boolean fullscreen) {
    if (FeatureGate.isSupported()) {
      // The window fills the screen so the floating view can sit anywhere; updateTouchableInsets
      // then limits touches to the keyboard's rectangle.
      window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }
  }

  /**
   * Tells the service which part of the window takes touches and where the app's content area
   * ends.
   */
  public void updateTouchableInsets(Insets outInsets) {
    if (floatView != null) {
      if (FeatureGate.isSupported() && floatState.floatEnabled) {
        // The content inset is set to the whole window height, so the app underneath is not
        // resized for a floating keyboard. Only the floating view's own rectangle receives
        // touches.
        int windowVisibleHeight = floatView.getRootView().getHeight();
        outInsets.contentTopInsets = windowVisibleHeight;
        outInsets.touchableInsets = Insets.TOUCHABLE_INSETS_REGION;
        outInsets.touchableRegion.setEmpty();
        int[] pos = new int[2];
        floatView.getLocationInWindow(pos);
        touchRect.set(pos[0], pos[1], pos[0] + floatView.getWidth(), pos[1] + floatView.getHeight());
        outInsets.touchableRegion.union(touchRect);
      } else {
        // With the magic keyboard outside fullscreen, the content top follows the visible top the
        // caller already computed.
        if (Settings.isMagicKeyboardOn()) {
          if (!inputService.isFullscreenMode()) {
            outInsets.contentTopInsets = outInsets.visibleTopInsets;
          }
        } else if (inputService.isFullscreenMode()) {
          outInsets.contentTopInsets = 0;
          outInsets.touchableInsets = Insets.TOUCHABLE_INSETS_VISIBLE;
          outInsets.touchableRegion.setEmpty();
          touchRect.setEmpty();
        } else {
          // For a docked keyboard the content ends at the view's top. Touches cover the view's
          // width but only down to the input content height, not the full view height.
          int windowVisibleHeight;
          final int[] textCoord = new int[2];
          floatView.getLocationInWindow(textCoord);
          windowVisibleHeight = textCoord[1];
          outInsets.contentTopInsets = windowVisibleHeight;
          outInsets.touchableInsets = Insets.TOUCHABLE_INSETS_REGION;
          outInsets.touchableRegion.setEmpty();
          touchRect.set(textCoord[0], textCoord[1], textCoord[0] + floatView.getWidth(), textCoord[1] + floatView.getInputContentViewHeight());
          outInsets.touchableRegion.union(touchRect);
        }
      }
    }
    // The visible inset always mirrors the content inset, including when floatView is null.
    outInsets.visibleTopInsets = outInsets.contentTopInsets;
  }

  /**
   * Returns the live instance that each insets update overwrites, not a snapshot.
   */
  public Rect getTouchRect() {
    return touchRect;
  }

  /**
   * Does nothing if the keyboard already floats. It clears the forced-normal flag first and
   * refreshes at once. It then drops stateChanged, so onFinishInput does not refresh a second
   * time.
   */
  public void enableFloatMode() {
    if (!floatState.floatEnabled) {
      floatModeHelper.revertFloatMode();
      floatState.floatEnabled = true;
      floatState.stateChanged = true;
      refreshLayout();
      floatState.stateChanged = false;
      showGameKeyboardGuide();
    }
  }

  /**
   * The game keyboard's guide, the first time only: shown over the keys once the floating
   * keyboard has been laid out in its place.
   */
  private void showGameKeyboardGuide() {
    if (RunConfig.isGameKeyboardGuideShow() || floatView == null) {
      return;
    }
    // The flag is stored before showing, so the guide appears only once even if float mode is
    // enabled again.
    RunConfig.setIsGameKeyboardGuideShow(true);
    gameKeyboardGuide = new GameKeyboardGuideView(inputService, inputController, new PopupLocator() {
      // One buffer serves both getters. Each getter fetches the location again, so the guide
      // follows a keyboard that has moved.
      private final int[] location = new int[2];

      @Override
      public View getAnchorView() {
        return floatView;
      }

      @Override
      public int getPopupX() {
        floatView.getLocationInWindow(location);
        return location[0];
      }

      @Override
      public int getPopupY() {
        floatView.getLocationInWindow(location);
        // Y is pushed down by the drag button height from the view's top.
        return location[1] + floatView.getDragButtonHeight();
      }
    });
    // Posting defers show() past the layout that refreshLayout requested.
    floatView.post(new Runnable() {
      @Override
      public void run() {
        gameKeyboardGuide.show();
      }
    });
  }

  /**
   * Mirror of enableFloatMode: it forces normal mode for the orientation, docks the keyboard and
   * refreshes once, without the guide.
   */
  public void disableFloatMode() {
    if (floatState.floatEnabled) {
      floatModeHelper.applyFloatMode();
      floatState.floatEnabled = false;
      floatState.stateChanged = true;
      refreshLayout();
      floatState.stateChanged = false;
    }
  }

  public boolean isNormalFullscreen() {
    return !floatState.floatEnabled && inputService.isFullscreenMode();
  }

  /**
   * Order matters. Ratios and base are reloaded first, so floatView.refresh and the keyboard
   * rebuild use the new mode's values. Fullscreen is re-evaluated last, once isNormalFullscreen
   * reflects floatEnabled.
   */
  private void refreshLayout() {
    updateFloatScale();
    if (floatView != null) {
      floatView.refresh();
    }
    imeStatus.refresh(true, inputService.getCurrentInputEditorInfo(), true);
    inputController.resetInput();
    keyboardManager.notifyChanged();
    inputController.refresh(2097152, null);
    inputController.refresh(1048704, null);
    inputController.refreshCandidates();
    inputService.updateFullscreenMode();
  }

  public void setFloatVisible(boolean disableDrag, boolean hide) {
    if (floatView != null) {
      floatView.setDragButtonEnabled(disableDrag, hide);
    }
  }

  /**
   * Shown at most once, and only for a visible floating keyboard; the setting is cleared right
   * after the popup is requested.
   */
  public void showFloatHint(IImeShow callback) {
    if (floatState.floatEnabled && floatView.getVisibility() == View.VISIBLE
            && Settings.isNeedShowFloatKeyboardHint()) {
      PendingScrollState pendingScrollState = keyboardManager.getPendingScrollState();
      if (pendingScrollState != null) {
        pendingScrollState.setTargetType(-1367);
      }
      callback.showPopup(5, 15);
      Settings.setNeedShowFloatKeyboardHint(false);
    }
  }

  @Override
  public void setFloatBounds(int left, int top, int right, int bottom) {
    if (floatView != null) {
      floatView.setLayoutArea(left, top, right, bottom);
    }
  }

  /**
   * Fills result with the view's top-left corner in pixels. While floating, it multiplies the
   * fractions by the screen size and adds the drag offset during a drag. For example, baseX 0.1
   * and baseY 0.5 on a 1080×2000 screen give (108, 1000).
   */
  public void calcFloatLocation(InputFloatableView target, int[] result) {
    if (floatState.floatEnabled) {
      clampFloatPosition(target);
      float fx;
      float fy;
      if (floatState.dragging) {
        fx = floatState.baseX + floatState.dragX;
        fy = floatState.baseY + floatState.dragY;
      } else {
        fx = floatState.baseX;
        fy = floatState.baseY;
      }
      result[0] = Math.round(fx * floatState.screenWidth);
      result[1] = Math.round(fy * floatState.screenHeight);

      // A positive popup height moves the top up by that amount; 1000 with a popup height of 120
      // gives 880.
      if (target.getPopupHeight() > 0) {
        result[1] -= target.getPopupHeight();
      }

      // Y is clamped into [0, rootHeight − viewHeight] so the keyboard stays inside the window; x
      // is not clamped.
      if (result[1] < 0) {
        result[1] = 0;
      } else {
        int viewMaxY = target.getRootView().getMeasuredHeight();
        if (result[1] > viewMaxY - target.getMeasuredHeight()) {
          result[1] = viewMaxY - target.getMeasuredHeight();
        }
      }

      // While the drag popup shows, y is pinned to the popup's top minus the drag button height,
      // overriding the clamp above.
      if (floatPopup != null && floatPopup.isShowing()) {
        result[1] = floatPopup.getPopupTop() - target.getDragButtonHeight();
      }
    } else {
      // When docked, the keyboard sits at the left edge, flush with the bottom of its parent.
      result[0] = 0;
      result[1] = ((ViewGroup) target.getParent()).getMeasuredHeight() - target.getMeasuredHeight();
    }
  }

  /**
   * The floating keyboard's width from the stored ratio, as saveFloatSize sizes it against the
   * screen width; 0 when not floating.
   */
  public int getFloatWidth() {
    // Example: a ratio of −10 gives the factor 1 + 3 × (−10) / 100 = 0.7, so a 1080 px screen
    // yields 756 px.
    return floatState.floatEnabled ? Math.round(floatState.screenWidth * (1 + 3f * floatState.widthRatio / 100)) : 0;
  }

  /**
   * The factor the stored height ratio gives the floating keyboard's height, as saveFloatSize
   * reckons it; 1 when not floating.
   */
  public float getFloatHeightScale() {
    // Example: a ratio of 20 gives 1 + 60 / 100 = 1.6.
    return floatState.floatEnabled ? 1 + 3f * floatState.heightRatio / 100 : 1;
  }

  /**
   * Left edge in pixels, without any drag offset; 0 when docked.
   */
  int getFloatX() {
    return floatState.floatEnabled ? Math.round(floatState.baseX * floatState.screenWidth) : 0;
  }

  /**
   * Acts only when a base coordinate is negative or NaN, meaning no usable position is stored. It
   * also needs measurement to report a root of at least 200 px and a view of at least 150 px high;
   * otherwise a later layout tries again.
   */
  private void clampFloatPosition(InputFloatableView target) {
    if (!(floatState.baseX >= 0 && floatState.baseY >= 0)) {
      final int targetHeight;
      int rootViewHeight = target.getRootView().getMeasuredHeight();
      targetHeight = target.getMeasuredHeight();

      if (rootViewHeight >= 200 && targetHeight >= 150) {
        if (floatState.landscape) {
          // Puts the bottom at 87% of root height in landscape or 90% in portrait. For example,
          // root 2000, view 600 and screen 2000 in portrait give (1800 − 600) / 2000 = 0.6.
          floatState.baseY = (rootViewHeight * 0.87f - targetHeight) / floatState.screenHeight;
        } else {
          floatState.baseY = (rootViewHeight * 0.90f - targetHeight) / floatState.screenHeight;
        }

        final int targetWidth;
        int rootWidth = target.getRootView().getMeasuredWidth();
        targetWidth = target.getMeasuredWidth();
        // Centres the view horizontally. For example, root 1080, view 900 and screen 1080 give 180
        // / 2160 ≈ 0.083, which is 90 px.
        floatState.baseX = (rootWidth - targetWidth) / (2.0f * floatState.screenWidth);

        if (floatState.landscape) {
          // Persisting the computed spot means the next layout reads a valid base and skips this
          // computation.
          fontSizeSettings.saveLandPosition(floatState.baseX, floatState.baseY);
        } else {
          fontSizeSettings.savePortPosition(floatState.baseX, floatState.baseY);
        }
      }
    }
  }

  public void showPopupDrag() {
    if (floatPopup == null) {
      floatPopup = new FloatPopupHelper(inputService, this, fontSizeSettings);
    }
    if (floatPopup.isShowing()) {
      floatPopup.hidePopup();
    } else {
      if (imeStatus.getMode(8) == 6) {
        imeStatus.returnToMain();
      }
      floatPopup.show(floatView);
    }
  }

  /**
   * The popup is hidden because calcFloatLocation pins y to it while it shows, which would keep
   * the drag from moving the keyboard vertically.
   */
  public void onDragStart() {
    floatState.dragging = true;
    if (floatPopup != null && floatPopup.isShowing()) {
      floatPopup.hidePopup();
    }
  }

  public void onDragMove(int dragX, int dragY) {
    // Offsets are kept as screen fractions like the base; 54 px on a 1080 px screen is 0.05. The
    // base stays untouched until onDragEnd.
    floatState.dragX = (float) dragX / floatState.screenWidth;
    floatState.dragY = (float) dragY / floatState.screenHeight;
    inputController.relayout();
    // The relayout lets calcFloatLocation apply base plus offset while dragging is true.
    floatView.requestLayout();
  }

  public void onDragEnd() {
    // The offset is folded into the base and clamped only at 0. The upper bound is left to
    // calcFloatLocation's y clamp.
    floatState.baseX += floatState.dragX;
    floatState.baseX = Math.max(0, floatState.baseX);
    floatState.baseY += floatState.dragY;
    floatState.baseY = Math.max(0, floatState.baseY);
    if (floatState.landscape) {
      fontSizeSettings.saveLandPosition(floatState.baseX, floatState.baseY);
    } else {
      fontSizeSettings.savePortPosition(floatState.baseX, floatState.baseY);
    }
    // Offsets are zeroed after saving, so later layouts use the new base alone.
    floatState.dragging = false;
    floatState.dragX = 0;
    floatState.dragY = 0;
  }

  /**
   * x sets the new left edge, and the suggested pixel size is converted back into stored ratios.
   * baseY is saved unchanged.
   */
  void saveFloatSize(int x, int suggestWidth, int suggestHeight, boolean hideMode) {
    floatState.baseX = (float) x / floatState.screenWidth;

    // first, calculate the real percentage when scale is 100%
    // then calculate the new percentage using the width and height suggest

    float currentKeyboardWidthRatio = floatState.landscape ? Settings.getLandFloatKeyboardWidth() : Settings.getPortFloatKeyboardWidth();
    float currentKeyboardHeightRatio = floatState.landscape ? Settings.getLandKeyboardHeight(true) : Settings.getPortKeyboardHeight(true);
    // Divides out the current factor to get the size at ratio 0; a width of 780 at ratio 10
    // (factor 1.3) is 600.
    float realKeyboardWidth = floatView.getWidth() / (1 + 3f * currentKeyboardWidthRatio / 100);
    float realKeyboardHeight = floatView.getInputKeyboardHeight() / (1 + 3f * currentKeyboardHeightRatio / 100);
    // Inverts the factor for the new ratio; a suggested width of 660 on 600 gives (1.1 − 1) × 100
    // / 3 ≈ 3.33.
    float newKeyboardWidthRatio = (suggestWidth / realKeyboardWidth - 1) * 100 / 3;
    float newKeyboardHeightRatio = (suggestHeight / realKeyboardHeight - 1) * 100 / 3;
    if (floatState.landscape) {
      fontSizeSettings.saveLandPosition(floatState.baseX, floatState.baseY);
      Settings.setLandFloatKeyboardWidth(newKeyboardWidthRatio);
      Settings.setLandKeyboardHeight(newKeyboardHeightRatio, true);
    } else {
      fontSizeSettings.savePortPosition(floatState.baseX, floatState.baseY);
      Settings.setPortFloatKeyboardWidth(newKeyboardWidthRatio);
      Settings.setPortKeyboardHeight(newKeyboardHeightRatio, true);
    }
    floatState.widthRatio = newKeyboardWidthRatio;
    floatState.heightRatio = newKeyboardHeightRatio;
    floatView.requestLayout();

    // update the layout: the keys are built again at the new height
    inputController.resetInput();
    keyboardManager.notifyChanged();
    inputController.refresh(1048704, null);

    // In hide mode the keyboard is made visible again once resizing is done.
    if (hideMode) {
      inputController.setKeyboardVisible(true);
    }
  }

  ImeContext getKeyboardManager() {
    return keyboardManager;
  }

  InputController getInputController() {
    return inputController;
  }

  InputFloatableView getFloatView() {
    return floatView;
  }

  private void checkGameDict(EditorInfo info) {

    // Retries at most daily until a result has marked the dictionary present, then weekly. A null
    // info exits only after the time check.
    long current = System.currentTimeMillis();

    long timeout;
    if (gameDictLoaded) {
      timeout = Settings.getGameDictLastTryTime() + 7 * 24 * 3600 * 1000L;
    } else {
      timeout = Settings.getGameDictLastTryTime() + 24 * 3600 * 1000L;
    }

    if (current < timeout) {
      return;
    }

    if (info == null) {
      return;
    }

    String packageName = info.packageName;
    if (GameDictPackages.isGamePackage(packageName)) {
      // The try time is stored only for game packages, so other editors don't use up the window.
      // It is stored before loading, so a failed attempt still waits a full period.
      Settings.setGameDictLastTryTime(current);
      // An existing manager is reused; GameDictResultHandler sets the field to null once any
      // outcome code arrives.
      if (gameDictManager == null) {
        gameDictManager = new GameDictManager(inputService, assistService, smartDecoder);
      }
      gameDictManager.load(new GameDictResultHandler(this));
    }
  }

}
