/*
 * Runs the on-screen input view of an input method. It binds an InputView and hands it to the
 * presenters, dispatchers and controllers that its setters inject. It asks the layout loader for
 * keyboard layouts, installs each result when the loader calls back, and passes mode, data, touch
 * and skin changes on to the parts of the view. Control runs from notifyInputModeChanged or
 * refreshInputState, which record the wanted keyboard, layout and orientation and request a load,
 * to onFinish and onImeInstallFinish, which install the result only if it still matches those
 * recorded values. layoutPresenter, dataDispatcher, candidateController, ratioDrawableHandler and
 * viewBinder must be set before bindInputView, which uses them with no null checks.
 */
package app;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.inputmethod.common.util.ColorThemeUtil;
import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.GridGroup;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.SingleColorDrawable;
import com.iflytek.inputmethod.common.view.widget.extend.Pair;
import com.iflytek.inputmethod.common.view.widget.interfaces.OnItemFocusChangeListener;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.datacollect.logutil.LocationLogUtils;
import com.iflytek.inputmethod.depend.datacollect.logutil.RebuildLog;
import com.iflytek.inputmethod.depend.input.customcand.CustomMenuData;
import com.iflytek.inputmethod.depend.input.mode.LayoutType;
import com.iflytek.inputmethod.depend.input.skin.constants.SkinConstants;
import com.iflytek.inputmethod.input.view.display.impl.CandidateView;
import com.iflytek.inputmethod.input.view.display.impl.InputView;
import com.iflytek.inputmethod.input.view.display.impl.SpeechIntensiveView;
import com.iflytek.inputmethod.input.view.display.impl.TranslateView;
import com.iflytek.inputmethod.service.data.entity.ResData;
import com.iflytek.inputmethod.service.data.interfaces.OnLayoutLoadFinishListener;
import com.iflytek.inputmethod.service.data.interfaces.OnSimpleFinishListener;
import com.iflytek.inputmethod.smart.api.entity.SmartResultType;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.util.List;
import java.util.Locale;

/**
 * Implements OnLayoutLoadFinishListener so that it can pass itself to loadLayout and receive the
 * finished layout through onFinish.
 */
public class InputViewHandler implements OnLayoutLoadFinishListener {
    KeyboardCallback keyboardCallback;
    InputView inputView;
    private ImeContext imeContext;
    private Context context;
    private StatusUpdater statusUpdater;
    private PopupColorManager popupColorManager;
    private GridPositioner gridPositioner;
    private ModeSwitcher modeSwitcher;
    private ViewBinder viewBinder;
    Handler handler;
    private SymbolController symbolController;
    private BezelLessStrategy bezelLessStrategy;
    private LayoutPresenter layoutPresenter;
    private DecodeSession decodeSession;
    private DataDispatcher dataDispatcher;
    private CandidateController candidateController;
    private KeyboardPanel predictionController;
    private FloatingController floatingController;
    private RatioDrawableHandler ratioDrawableHandler;
    private BitmapDrawable replacementDrawable;
    private BitmapDrawable[] frameList;
    private OnSimpleFinishListener<Void> finishListener;
    private Locale currentLocale;
    private OnItemFocusChangeListener focusChangeListener;
    /**
     * The keyboard type and layout most recently requested from the loader. The value -1 means
     * none is recorded, which makes the next refreshInputState load a layout.
     */
    private int currentLayout = -1;
    private int currentKeyboard = -1;
    /**
     * Item position handed to setInputLayout when the requested layout arrives.
     * notifyInputModeChanged sets it from its caller, and refreshInputState resets it to -1.
     */
    private int pendingPosition = -1;
    /**
     * Orientation of the last request. It stays null until the first request, so the first mode
     * change or refresh always counts as an orientation change.
     */
    private Boolean lastLandscape;
    /**
     * Target of the touch gesture in progress: 0 for none, 1 for the dispatch view, 2 to 4 for
     * candidate areas. handleTouch sets it on a down event, and both handleTouch and cancelTouch
     * read and clear it.
     */
    private int touchState = 0;
    /**
     * Frame animation values that applyDrawableParams copies onto the drawable of the button with
     * id 1229, unless that drawable is marked as customised.
     */
    private int frameDelay = 0;
    private int frameDuration = 0;
    private int frameRepeat = 0;
    private boolean convertFrames = true;
    private TranslateModeManager translateModeManager;
    private CustomMenuData customMenuData;
    private LayoutListener layoutListener;
    InputConfig inputConfig;
    /**
     * Set once a layout has been installed. While it is true, refreshInputState refreshes
     * statusUpdater even when no new load is needed.
     */
    private boolean layoutDirty;
    /**
     * Consumed by the next layout install or refreshInputState, each of which then runs
     * reloadLayout and clears the flag.
     */
    private boolean pendingRefresh;

    public InputViewHandler(ImeContext imeContext, InputConfig config, GridPositioner gridPositioner, Context context, BezelLessStrategy bezelLessStrategy, DecodeSession decodeSession) {
        customMenuData = new CustomMenuData(context);
        this.imeContext = imeContext;
        this.inputConfig = config;
        this.gridPositioner = gridPositioner;
        this.context = context;
        layoutDirty = false;
        // The status updater keeps a reference back to this handler, so it is built once
        // imeContext is assigned.
        statusUpdater = new StatusUpdater(this, this.imeContext);
        popupColorManager = new PopupColorManager();
        this.bezelLessStrategy = bezelLessStrategy;
        this.decodeSession = decodeSession;
    }

    public void setKeyboardCallback(KeyboardCallback callback) {
        keyboardCallback = callback;
    }

    /**
     * Android N and later keep a list of locales, so the first entry is taken; older releases
     * expose only the single locale field. currentLocale starts null, so the first call always
     * counts as a change.
     */
    public void onConfigChanged(Configuration configuration) {
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = configuration.getLocales().get(0);
        } else {
            locale = configuration.locale;
        }
        if (!locale.equals(currentLocale)) {
            currentLocale = locale;
            // updateLocale reads the locale from the bound view's resources, not from the
            // configuration passed in. The comparison above only decides whether that refresh
            // runs.
            updateLocale();
        }
        // The default-skin check runs on every configuration change, whether or not the locale
        // changed.
        updateDefaultSkin();
    }

    public void setLayoutListener(LayoutListener listener) {
        layoutListener = listener;
    }

    /**
     * Attaches a view and hands it to every collaborator. cancelTouch runs first so that a gesture
     * started on the previous view receives a cancel before the view is replaced.
     */
    public void bindInputView(InputView inputView) {
        cancelTouch(null);
        if (this.inputView != inputView) {
            this.inputView = inputView;
            this.inputView.setPopupViewColorManager(popupColorManager);
            // A new view that is in window mode 2 or 4 but has no child view for that mode gets
            // the mode applied again, which creates the child view.
            if (inputConfig.getMode(32768) == 2 && getChildView(2) == null) {
                applyViewMode();
            }
            if (inputConfig.getMode(32768) == 4 && getChildView(4) == null) {
                applyViewMode();
            }
        }
        // Clearing the recorded layout makes the next refresh load a layout again, even when the
        // same view is bound twice.
        currentLayout = -1;
        layoutPresenter.setInputView(inputView);
        dataDispatcher.setInputView(inputView);
        candidateController.setInputView(inputView);
        ratioDrawableHandler.setInputView(inputView);
        viewBinder.setInputView(inputView);
        if (symbolController != null) {
            symbolController.setInputView(inputView);
        }
        if (floatingController != null) {
            floatingController.setInputView(inputView);
        }
        imeContext.getLayoutLoader().getViewHolder().setInputView(this.inputView);
    }

    /**
     * Responds to a change in input mode. It either requests a new layout or updates the current
     * one in place. It returns true whenever a view is bound and false otherwise.
     */
    public boolean notifyInputModeChanged(int updateFlag, int position) {
        boolean skinUpdated = false;
        if (Logging.isDebugLogging()) {
            Logging.i("InputViewHandler", "notifyInputModeChanged: " + currentLayout + " " + inputConfig.getLayout() + " mCurrentKeyboard: " + currentKeyboard + " mode: " + inputConfig.getKeyboardType() + " land: " + inputConfig.isLandscape());
        }
        if (inputView != null) {
            if (LocationLogUtils.isOpen()) {
                ExpressionDebugCollector.collect(inputConfig);
            }
            int windowMode = inputConfig.getMode(32768);
            boolean modeChanged = false;
            // The view mode is applied again when the update carries flag 32768, or when window
            // mode 2, 4 or 5 lacks its child view. modeChanged is later passed to updateLayout.
            if (FlagUtils.hasFlag(updateFlag, 32768) || ((windowMode == 2 && getChildView(2) == null) || ((windowMode == 4 && getChildView(4) == null) || (windowMode == 5 && getChildView(5) == null)))) {
                applyViewMode();
                modeChanged = true;
            }
            TranslateView translateView = (TranslateView) getChildView(2);
            if (translateView != null) {
                translateView.setTranslateEnabled(shouldShowTranslate());
            }
            SpeechIntensiveView speechView = (SpeechIntensiveView) getChildView(4);
            if (speechView != null) {
                speechView.setSpeechEnabled(shouldShowSpeech());
            }
            // A load is needed when the keyboard type, the layout or the orientation differs from
            // the last request, or when no request has been recorded yet. The values are recorded
            // before loadLayout so that onImeInstallFinish can accept only the matching result.
            if (currentLayout != inputConfig.getLayout() || currentKeyboard != inputConfig.getKeyboardType() || lastLandscape == null || lastLandscape.booleanValue() != inputConfig.isLandscape()) {
                currentLayout = inputConfig.getLayout();
                currentKeyboard = inputConfig.getKeyboardType();
                lastLandscape = inputConfig.isLandscape();
                pendingPosition = position;
                if (RebuildLog.isDebugLogging()) {
                    RebuildLog.d("InputViewHandler", "Input_DataGet_Start", System.nanoTime(), "mCurrentLayout: " + currentLayout);
                }
                imeContext.getLayoutLoader().loadLayout(currentKeyboard, currentLayout, this);
            } else {
                // Same layout: the container takes the updated flags and the presenter repositions
                // it. Panel 6 is laid out with a zero offset, while other panels use the
                // container's offset.
                LayoutContainer container = inputView.getLayoutContainer();
                container.updateMode(updateFlag, inputConfig);
                if (LayoutType.getPannel(currentLayout) == 6) {
                    layoutPresenter.updateLayout(inputConfig, 0, container.getDisplayRect(), modeChanged);
                } else {
                    layoutPresenter.updateLayout(inputConfig, container.getLayoutOffset(), container.getDisplayRect(), modeChanged);
                }
            }
            // skinUpdated first serves as the enable flag for the translate mode manager, which is
            // true only when mode 8192 is 0. For example, mode 8192 at 3 calls setEnabled(false),
            // and the method still returns true below.
            if (translateModeManager != null) {
                TranslateModeManager translateModeManager = this.translateModeManager;
                if (inputConfig.getMode(8192) == 0) {
                    skinUpdated = true;
                }
                translateModeManager.setEnabled(skinUpdated);
            }
            skinUpdated = true;
        }
        return skinUpdated;
    }

    /**
     * Translate and speech are shown when mode 8 is 2, or when their own mode check passes.
     */
    private boolean shouldShowTranslate() {
        return inputConfig.getMode(8) == 2 || isTranslateMode();
    }

    private boolean shouldShowSpeech() {
        return inputConfig.getMode(8) == 2 || isSpeechMode();
    }

    private boolean isTranslateMode() {
        return inputConfig.getMode(16) == 8 && inputConfig.getMode(4096) == 0;
    }

    private boolean isSpeechMode() {
        // Speech accepts a mode 4096 value of 0 or 1, while translate accepts only 0. With mode 16
        // at 8 and mode 4096 at 1, speech shows and translate does not.
        return inputConfig.getMode(16) == 8 && (inputConfig.getMode(4096) == 0 || inputConfig.getMode(4096) == 1);
    }

    /**
     * Switches the view to the window mode held under key 32768, for values 0 to 5. Any other
     * value leaves the view unchanged.
     */
    private void applyViewMode() {
        switch (inputConfig.getMode(32768)) {
            case 0:
                inputView.switchMode(0);
                return;
            case 1:
                inputView.switchMode(1);
                return;
            case 2:
                inputView.switchMode(2);
                TranslateView translateView = (TranslateView) inputView.getModeView(2);
                // A translate view gets the manager only when it has none and a manager exists.
                // setTranslateModeManager makes the same check, so the link is made by whichever
                // of the two runs second.
                if (!(translateView == null || translateView.isModeManagerSet() || translateModeManager == null)) {
                    translateView.setTranslateModeManager(translateModeManager);
                    translateView.setTranslateMode(translateModeManager.getMode());
                }
                break;
            case 3:
                inputView.switchMode(3);
                return;
            case 4:
                inputView.switchMode(4);
                return;
            case 5:
                inputView.switchMode(5);
                return;
            default:
                return;
        }
    }

    /**
     * Fans a data change out to the container, dataDispatcher, candidateController and, when one
     * is set, the prediction controller, in that order. It returns true only when a bound view has
     * a layout container.
     */
    public boolean notifyInputDataChanged(int dataType, Object data) {
        boolean updated = false;
        if (Logging.isDebugLogging()) {
            Logging.i("InputViewHandler", "notifyInputDataChanged start...");
        }
        if (inputView != null) {
            // A relayout (0x100080, the font size dialog's among them) builds the keys again, so
            // that their labels take the stored key size.
            if (dataType == 0x100080 && currentLayout != -1) {
                refreshInputState(true);
            }
            LayoutContainer container = inputView.getLayoutContainer();
            if (container != null) {
                // With bit 1 set, a shown CandidateView in child slot 3 switches to predict mode.
                // That needs a smart result of a predict type with at least one candidate word;
                // otherwise predict mode is switched off.
                if (FlagUtils.hasFlag(dataType, 1)) {
                    View view = getChildView(3);
                    if (!(view == null || !view.isShown() || !(view instanceof CandidateView))) {
                        CandidateView cv = (CandidateView) view;
                        boolean predict = false;
                        if (!(imeContext.getSmartResult() == null || !SmartResultType.isPredict(imeContext.getSmartResult().getResultType()) || imeContext.getSmartResult().getCandidateWordCount() <= 0)) {
                            predict = true;
                        }
                        cv.setPredictMode(predict);
                    }
                }
                container.notifyInputDataChanged(dataType, data);
                dataDispatcher.notifyInputDataChanged(dataType, data);
                candidateController.notifyInputDataChanged(dataType, data);
                if (Logging.isDebugLogging()) {
                    Logging.i("InputViewHandler", "notifyInputDataChanged end...");
                }
                if (predictionController != null) {
                    predictionController.notifyInputDataChanged(dataType);
                }
                updated = true;
            }
        }
        return updated;
    }

    /**
     * Clears the views and the recorded ids. lastLandscape is kept, but a currentLayout of -1
     * alone makes the next refreshInputState load a layout.
     */
    public void reset() {
        if (inputView != null) {
            inputView.clearViews();
        }
        if (candidateController != null) {
            candidateController.reset();
        }
        currentLayout = -1;
        currentKeyboard = -1;
        pendingPosition = -1;
    }

    /**
     * Installs a loaded layout. Panel 6 is set up as a prediction panel and returns early. Other
     * panels go through the full keyboard setup, after which the finish and layout listeners are
     * told.
     */
    public void onImeInstallFinish(int keyboard, int layoutType, boolean landscape, final GridGroup layout, final ResData resData) {
        if (Logging.isDebugLogging()) {
            Logging.i("InputViewHandler", "onImeInstallFinish: type: " + layoutType + " " + inputConfig.getLayout() + " keyboard: " + keyboard + " mode: " + inputConfig.getKeyboardType() + " land: " + landscape);
        }
        // A result is dropped unless its keyboard, layout and orientation equal the last request
        // and a view is bound. If a newer request went out while this one was loading, the older
        // result does not match and is ignored.
        if (landscape == inputConfig.isLandscape() && currentLayout == layoutType && currentKeyboard == keyboard && inputView != null) {
            LayoutAreaEvent namedLayout = (LayoutAreaEvent) layout;
            if (ratioDrawableHandler != null) {
                ratioDrawableHandler.setRatioDrawable(resData.macthed_ratio_drawable);
            }
            if (symbolController != null) {
                symbolController.setRatioDrawable(resData.macthed_ratio_drawable);
            }
            LayoutContainer container;
            // The prediction panel path fills and shows the prediction controller's view when one
            // is set. It skips button, locale, skin and status setup, but still notifies
            // finishListener.
            if (LayoutType.getPannel(layoutType) == 6) {
                if (predictionController != null) {
                    predictionController.setData(new PredictionData(inputView.getContext(), inputView.getLayoutContainer(), namedLayout, imeContext.getDecodeResult(false), bezelLessStrategy, decodeSession));
                    inputView.setPanelView(predictionController.getView());
                    container = inputView.getLayoutContainer();
                    layoutPresenter.updateLayout(inputConfig, 0, container.getDisplayRect(), true);
                }
                if (RebuildLog.isDebugLogging()) {
                    RebuildLog.d("InputViewHandler", "Input_DataGet_End", System.nanoTime(), "mCurrentLayout: " + layoutType);
                }
                if (finishListener != null) {
                    finishListener.onFinish(null);
                    return;
                }
                return;
            }
            // Window mode 1 hides the keyboard. Any other mode shows the keyboard and hides the
            // prediction panel.
            if (inputConfig.getMode(32768) == 1) {
                inputView.setKeyboardShown(false);
            } else {
                inputView.setKeyboardShown(true);
                if (predictionController != null) {
                    predictionController.setShown(false);
                }
            }
            // Buttons are set up before setInputLayout, and the item position saved at request
            // time is applied with the layout.
            updateButtons(namedLayout);
            inputView.setInputLayout(namedLayout, pendingPosition);
            updateCapsType();
            // A pending reload runs only after the new layout is in place, so the skins and
            // drawables reach the new keys.
            if (pendingRefresh) {
                reloadLayout();
                pendingRefresh = false;
            }
            container = inputView.getLayoutContainer();
            container.setOnItemFocusChangeListener(focusChangeListener);
            // A flag value of -1 has the container take every mode and every data item afresh for
            // the new layout before the presenter positions it.
            container.updateMode(-1, inputConfig);
            container.notifyInputDataChanged(-1, null);
            layoutPresenter.updateLayout(inputConfig, container.getLayoutOffset(), container.getDisplayRect(), true);
            // Grid positions are recorded only for keyboard type 0 on panel 0; updateGridPositions
            // ignores every other case.
            updateGridPositions(keyboard, layoutType);
            updateLocale();
            updateDefaultSkin();
            if (RebuildLog.isDebugLogging()) {
                RebuildLog.d("InputViewHandler", "Input_DataGet_End", System.nanoTime(), "mCurrentLayout: " + layoutType);
            }
            // On one device model, a landscape install also posts an invalidate of the view.
            if (landscape && PhoneInfoUtils.isLGH968()) {
                inputView.postInvalidate();
            }
            if (!layoutDirty) {
                setLayoutDirty(true);
            }
            if (finishListener != null) {
                finishListener.onFinish(null);
            }
            // statusUpdater runs after finishListener on every install on this path.
            statusUpdater.update(keyboard, layoutType);
            // Panel 2 receives data item 0x10000000 unless a floating controller exists and is
            // showing.
            if (LayoutType.getPannel(layoutType) == 2 && (floatingController == null || !floatingController.isShowing())) {
                container.notifyInputDataChanged(0x10000000, null);
            }
            if (LayoutType.getPannel(layoutType) == 9 || LayoutType.getPannel(layoutType) == 10) {
                updateBackgroundBlur();
            }
            popupColorManager.update(inputView, imeContext.getSkinManager(), namedLayout);
            // The layout listener is told last, after colours, blur and status have been applied
            // to the new layout.
            if (layoutListener != null) {
                layoutListener.onLayoutLoaded(namedLayout);
            }
        }
    }

    private void updateLocale() {
        if (inputView != null) {
            Locale currentLocal;
            // The locale comes from the bound view's resources, the first entry on Android N and
            // later. Nothing happens while no view is bound.
            Configuration config = (inputView.getResources()).getConfiguration();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                currentLocal = config.getLocales().get(0);
            } else {
                currentLocal = config.locale;
            }
            if (Logging.isDebugLogging()) {
                Logging.d("LocaleDebug", "current locale: " + currentLocal);
            }
            inputView.getDisplayContainer().updateLocale(currentLocal);
        }
    }

    private void updateDefaultSkin() {
        // Runs only on Android Q and later. There, a default skin turns the run flag on and sets
        // the highlight colour from the theme, and any other skin turns the flag off. On older
        // releases the flag is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && imeContext != null) {
            String skinId = imeContext.getSkinManager().getCurrentSkinId();
            if (SkinConstants.isDefaultSkin(skinId)) {
                RunConfig.setDefaultSkinEnable(true);
                if (inputView != null) {
                    inputView.getDisplayContainer().setHighLightColor(ColorThemeUtil.getThemeColor(context, 4178531));
                    return;
                }
                return;
            }
            RunConfig.setDefaultSkinEnable(false);
        }
    }

    public void setPendingRefresh(boolean pendingRefresh) {
        this.pendingRefresh = pendingRefresh;
    }

    /**
     * With a null view it falls back to the button with id 1229. It always removes the button's
     * click listener. Frame values are copied only when the drawable pair has a second entry that
     * is not marked as customised, and the animation is then applied for the given orientation.
     */
    private void applyDrawableParams(ActionButton view, boolean isLand) {
        if (view == null) {
            view = findAnimView();
            if (view == null) {
                return;
            }
        }
        view.setOnGridClickListener((OnGridClickListener) null);
        Pair pair = view.getDrawablePair();
        if (pair != null && pair.second != null && !((AbsDrawable) pair.second).mCustomed) {
            ((AbsDrawable) pair.second).mFrameList = frameList;
            ((AbsDrawable) pair.second).mDelay = frameDelay;
            ((AbsDrawable) pair.second).mRepeat = frameRepeat;
            ((AbsDrawable) pair.second).mDuration = frameDuration;
            ((AbsDrawable) pair.second).mReplacement = replacementDrawable;
            ((AbsDrawable) pair.second).mConvert = convertFrames;
            DrawableUtils.applyAnimation(view, isLand);
        }
    }

    /**
     * Looks up the button with id 1229 on the layout container's keyboard. It returns null when no
     * view, container or keyboard exists.
     */
    private ActionButton findAnimView() {
        ActionButton button;
        if (inputView == null || inputView.getLayoutContainer() == null) {
            return null;
        }
        KeyboardView keyboard = inputView.getLayoutContainer().getKeyboard();
        if (keyboard != null) {
            button = (ActionButton) keyboard.findViewById(1229);
        } else {
            button = null;
        }
        return button;
    }

    public void setFinishListener(OnSimpleFinishListener<Void> onFinishListener) {
        finishListener = onFinishListener;
    }

    /**
     * Records the origin of the key grid for keyboard type 0 on panel 0, using layouts 0 and 1.
     * Each layout has its own four grid ids: gridA, gridB in the next column, gridC in the next
     * row, and gridD.
     */
    private void updateGridPositions(int inputLanguage, int layout) {
        if (inputLanguage == 0 && inputView != null) {
            KeyboardView keyboard = inputView.getKeyboard();
            if (keyboard != null && LayoutType.getPannel(layout) == 0) {
                Grid gridA;
                Grid gridB;
                Grid gridC;
                Grid gridD;
                int colGap;
                int rowGap;
                switch (LayoutType.getLayout(layout)) {
                    case 0:
                        gridA = keyboard.findGrid(1102, true);
                        gridB = keyboard.findGrid(1103, true);
                        gridC = keyboard.findGrid(1104, true);
                        gridD = keyboard.findGrid(1107, true);
                        if (gridA != null && gridB != null && gridC != null && gridD != null) {
                            // Example: gridA spans left 10 to right 100 and top 20 to bottom 80,
                            // gridB starts at left 110, and gridC starts at top 90. Then colGap =
                            // (110 - 100) / 2 = 5, rowGap = (90 - 80) / 2 = 5, col1Width = 110 -
                            // 10 = 100 and row1Height = 90 - 20 = 70. Integer division truncates,
                            // so a gap of 11 pixels gives 5.
                            colGap = (gridB.getLeft() - gridA.getRight()) / 2;
                            rowGap = (gridC.getTop() - gridA.getBottom()) / 2;
                            int col1Width = gridB.getLeft() - gridA.getLeft();
                            int row1Height = gridC.getTop() - gridA.getTop();
                            // Layout 0 starts half a gap left of gridA: 10 - 5 = 5 in the example
                            // above. Layout 1 starts half a gap left of gridA: 5.
                            gridPositioner.setGridPositions(gridA.getLeft() - colGap, gridA.getTop() - rowGap, gridC.getLeft() - colGap, gridC.getTop() - rowGap, gridD.getLeft() - colGap, gridD.getTop() - rowGap, col1Width, row1Height);
                            return;
                        }
                        return;
                    case 1:
                        // Layout 1 uses different grid ids with the same arithmetic. When any of
                        // the four grids is missing, nothing is recorded.
                        gridA = keyboard.findGrid(1125, true);
                        gridB = keyboard.findGrid(1126, true);
                        gridC = keyboard.findGrid(1135, true);
                        gridD = keyboard.findGrid(1144, true);
                        if (gridA != null && gridB != null && gridC != null && gridD != null) {
                            colGap = (gridB.getLeft() - gridA.getRight()) / 2;
                            rowGap = (gridC.getTop() - gridA.getBottom()) / 2;
                            int col1Width = gridB.getLeft() - gridA.getLeft();
                            int row1Height = gridC.getTop() - gridA.getTop();
                            gridPositioner.setGridPositions(gridA.getLeft() - colGap, gridA.getTop() - rowGap, gridC.getLeft() - colGap, gridC.getTop() - rowGap, gridD.getLeft() - colGap, gridD.getTop() - rowGap, col1Width, row1Height);
                            return;
                        }
                        return;
                    default:
                        return;
                }
            }
        }
    }

    public void setLayoutParam(int type, int value) {
        if (inputView != null) {
            inputView.getLayoutContainer().setLayoutParam(type, value);
        }
    }

    public boolean isPannelEnabled(int pannel) {
        if (inputView == null) {
            return false;
        }
        return inputView.getLayoutContainer().isPannelEnabled(pannel);
    }

    public boolean isCandidateShown() {
        if (inputView == null) {
            return false;
        }
        return inputView.getLayoutContainer().isCandidateShown();
    }

    /**
     * Returns -1 while no view is bound. Each of these query methods has its own default for that
     * case: false, null or 0.
     */
    public int getLayoutState() {
        if (inputView == null) {
            return -1;
        }
        return inputView.getLayoutContainer().getLayoutState();
    }

    public void setLayoutPresenter(LayoutPresenter layoutPresenter) {
        this.layoutPresenter = layoutPresenter;
    }

    public void setDataDispatcher(DataDispatcher dataDispatcher) {
        this.dataDispatcher = dataDispatcher;
    }

    public void setCandidateController(CandidateController candidateController) {
        this.candidateController = candidateController;
    }

    /**
     * Called as input starts. It reloads the layout only when refreshInputState finds one is
     * needed. It then stores in Settings whether the speech view in slot 4 is visible (visibility
     * 0 is View.VISIBLE), forwards the EditorInfo only to a visible speech view, and sends data
     * item 2097152 to the container.
     */
    public void onStartInputView(EditorInfo editorInfo) {
        if (Logging.isDebugLogging()) {
            Logging.i("InputViewHandler", "onStartInputView: " + currentLayout + " " + inputConfig.getLayout() + " mCurrentKeyboard: " + currentKeyboard + " mode: " + inputConfig.getKeyboardType() + " land: " + inputConfig.isLandscape());
        }
        if (inputView != null) {
            statusUpdater.reset();
            refreshInputState(false);
            SpeechIntensiveView view = (SpeechIntensiveView) getChildView(4);
            if (view == null || view.getVisibility() != 0) {
                Settings.setSpeechIntensiveShow(false);
            } else {
                Settings.setSpeechIntensiveShow(true);
                view.onStartInputView(editorInfo);
            }
            inputView.getLayoutContainer().notifyInputDataChanged(2097152, null);
        }
    }

    /**
     * Loads when forced, when nothing is recorded, or when the orientation changed, and clears the
     * pending position. A change of layout or keyboard type alone does not load here;
     * notifyInputModeChanged compares those. When no load is needed, it applies a pending reload
     * and refreshes status once a layout has been installed.
     */
    public void refreshInputState(boolean force) {
        if (force || currentLayout == -1 || lastLandscape == null || lastLandscape.booleanValue() != inputConfig.isLandscape()) {
            currentLayout = inputConfig.getLayout();
            currentKeyboard = inputConfig.getKeyboardType();
            lastLandscape = inputConfig.isLandscape();
            pendingPosition = -1;
            if (RebuildLog.isDebugLogging()) {
                RebuildLog.d("InputViewHandler", "Input_DataGet_Start", System.nanoTime(), "mCurrentLayout: " + currentLayout);
            }
            imeContext.getLayoutLoader().loadLayout(currentKeyboard, currentLayout, this);
        } else {
            if (pendingRefresh) {
                reloadLayout();
                pendingRefresh = false;
            }
            if (layoutDirty) {
                statusUpdater.update(currentKeyboard, currentLayout);
            }
        }
        if (LocationLogUtils.isOpen()) {
            ExpressionDebugCollector.collect(inputConfig);
        }
    }

    /**
     * Pauses the translate view in slot 2 and the speech view in slot 4, whichever exist.
     */
    public void pauseViews() {
        TranslateView translateView = (TranslateView) getChildView(2);
        if (translateView != null) {
            translateView.pause();
        }
        SpeechIntensiveView speechView = (SpeechIntensiveView) getChildView(4);
        if (speechView != null) {
            speechView.pause();
        }
    }

    public void stopStatusUpdates() {
        statusUpdater.stop();
    }

    /**
     * The listener is kept so that each later layout install sets it on the new container. It is
     * also applied at once to the current container.
     */
    public void setFocusChangeListener(OnItemFocusChangeListener listener) {
        focusChangeListener = listener;
        if (inputView != null) {
            inputView.getLayoutContainer().setOnItemFocusChangeListener(focusChangeListener);
        }
    }

    public boolean isKeyboardLocked() {
        if (inputView == null) {
            return false;
        }
        return inputView.getLayoutContainer().isKeyboardLocked();
    }

    public boolean isGridVisible(int gridCode) {
        if (inputView == null) {
            return false;
        }
        return inputView.getLayoutContainer().isGridVisible(gridCode);
    }

    public Rect getLayoutBounds() {
        if (inputView == null) {
            return null;
        }
        return inputView.getLayoutContainer().getDisplayRect();
    }

    public int getLayoutWidth() {
        if (inputView == null) {
            return 0;
        }
        return inputView.getLayoutContainer().getLayoutWidth();
    }

    public int getLayoutHeight() {
        if (inputView == null) {
            return 0;
        }
        return inputView.getLayoutContainer().getLayoutHeight();
    }

    /**
     * The candidate bar's height in the shown layout; 0 without one.
     */
    public int getCandidateHeight() {
        return inputView != null ? inputView.getPopupHeight() : 0;
    }

    /**
     * Applies the skins again, then reloads the candidate controller and any other controllers
     * that are set. The anim button is updated only once an orientation has been recorded. The
     * layout is repositioned with the modeChanged argument false.
     */
    public void reloadLayout() {
        if (inputView != null) {
            inputView.applySkin(imeContext.getKeyboardSkin(), imeContext.getCandidateSkin());
            candidateController.reload();
            if (ratioDrawableHandler != null) {
                ratioDrawableHandler.reload();
            }
            if (symbolController != null) {
                symbolController.reload();
            }
            if (floatingController != null) {
                floatingController.reload();
            }
            if (lastLandscape != null) {
                applyDrawableParams(findAnimView(), lastLandscape.booleanValue());
            }
            LayoutContainer container = inputView.getLayoutContainer();
            layoutPresenter.updateLayout(inputConfig, container.getLayoutOffset(), container.getDisplayRect(), false);
        }
    }

    public void updateLayoutFrames(boolean maintainPosition) {
        if (inputView != null && layoutPresenter != null) {
            LayoutContainer container = inputView.getLayoutContainer();
            layoutPresenter.updateLayout(inputConfig, container.getLayoutOffset(), container.getDisplayRect(), maintainPosition);
        }
    }

    /**
     * Routes a touch to one target for the whole gesture. On a down event, y of 0 or more goes to
     * the dispatch view. A negative y is tested against candidate areas 2, 3 and 4, and a point in
     * none of them is not delivered. Later events follow touchState. Example: a down at y = -20
     * inside area 3 sets state 3, moves go to area 3, and the up is still delivered to area 3
     * because result was read before the state was cleared.
     */
    public void handleTouch(MotionEvent event) {
        if (inputView != null) {
            int result = touchState;
            float x = event.getX();
            float y = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Any earlier gesture is cancelled first, so touchState is 0 before the new
                    // target is chosen.
                    cancelTouch(event);
                    if (event.getY() >= 0.0f) {
                        result = 1;
                        touchState = 1;
                        break;
                    } else if (candidateController.isInArea(2, x, y)) {
                        result = 2;
                        touchState = 2;
                        break;
                    } else if (candidateController.isInArea(3, x, y)) {
                        result = 3;
                        touchState = 3;
                        break;
                    } else if (candidateController.isInArea(4, x, y)) {
                        result = 4;
                        touchState = 4;
                        break;
                    } else {
                        result = 0;
                        break;
                    }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    touchState = 0;
                    break;
            }
            switch (result) {
                case 1:
                    inputView.getDispatchView().dispatchTouchEvent(event);
                    return;
                case 2:
                case 3:
                case 4:
                    candidateController.dispatchTouchEvent(event, result);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Does nothing when no gesture is in progress. State is cleared before dispatching, so
     * re-entry does not cancel twice. Without an event it makes an ACTION_CANCEL at (0, 0), sends
     * it to the previous target and recycles it afterwards. A supplied event is passed on to the
     * previous target as it is.
     */
    public void cancelTouch(MotionEvent event) {
        if (touchState != 0) {
            int prev = touchState;
            touchState = 0;
            MotionEvent cancelEvent = null;
            if (event == null) {
                long now = SystemClock.uptimeMillis();
                event = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
                cancelEvent = event;
            }
            switch (prev) {
                case 1:
                    if (inputView != null) {
                        inputView.getDispatchView().dispatchTouchEvent(event);
                        break;
                    }
                    break;
                case 2:
                case 3:
                case 4:
                    candidateController.dispatchTouchEvent(event, prev);
                    break;
            }
            if (cancelEvent != null) {
                cancelEvent.recycle();
            }
        }
    }

    public void setLayoutDirty(boolean value) {
        layoutDirty = value;
    }

    public boolean isLayoutDirty() {
        return layoutDirty;
    }

    public void hideCandidates() {
        if (candidateController != null) {
            candidateController.hide();
        }
    }

    public KeyboardPanel getPredictionController() {
        return predictionController;
    }

    public View getChildView(int viewId) {
        if (inputView != null) {
            return inputView.getModeView(viewId);
        }
        return null;
    }

    /**
     * Prefers the candidate bar's active item and falls back to the keyboard's. It returns null
     * when neither has one.
     */
    public CandidateItem getActiveItem() {
        if (inputView == null) {
            return null;
        }
        KeyboardView candidate = inputView.getCandidate();
        if (candidate == null || candidate.getActiveItem() == null) {
            KeyboardView keyboard = inputView.getKeyboard();
            if (keyboard == null || keyboard.getActiveItem() == null) {
                return null;
            }
            return keyboard.getActiveItem();
        }
        return candidate.getActiveItem();
    }

    /**
     * An empty list counts the same as null. The keyboard is asked only when the candidate bar has
     * nothing, and the result is null rather than empty when neither has items.
     */
    public List<CandidateEntry> getActiveItems() {
        if (inputView == null) {
            return null;
        }
        List<CandidateEntry> candidates = null;
        KeyboardView candidate = inputView.getCandidate();
        if (candidate != null) {
            candidates = candidate.getActiveItems();
        }
        if (candidates != null && !candidates.isEmpty()) {
            return candidates;
        }
        candidate = inputView.getKeyboard();
        if (candidate != null) {
            candidates = candidate.getActiveItems();
        }
        if (candidates == null || candidates.isEmpty()) {
            return null;
        }
        return candidates;
    }

    public void setPredictionController(KeyboardPanel controller) {
        predictionController = controller;
    }

    /**
     * Applies the stored capital type only when mode 8 and mode 4 are both 0. The second argument
     * is true while the loader reports capitals as not locked.
     */
    public void updateCapsType() {
        if (inputConfig != null && inputConfig.getMode(8) == 0 && inputConfig.getMode(4) == 0 && inputView != null) {
            inputView.setCapitalType(Settings.getKeyCapitalType(), !imeContext.getLayoutLoader().isCapitalLocked());
        }
    }

    public void setRatioDrawableHandler(RatioDrawableHandler handler) {
        ratioDrawableHandler = handler;
    }

    public void setViewBinder(ViewBinder viewBinder) {
        this.viewBinder = viewBinder;
    }

    /**
     * init runs on the switcher each time one is set.
     */
    public void setModeSwitcher(ModeSwitcher modeSwitcher) {
        this.modeSwitcher = modeSwitcher;
        modeSwitcher.init();
    }

    public void setSymbolController(SymbolController symbolController) {
        this.symbolController = symbolController;
    }

    public void setFloatingController(FloatingController floatingController) {
        this.floatingController = floatingController;
    }

    /**
     * Keys are checked only in mode 8 values 9, 10 or 5, or in compact mode for keys other than
     * -1009. A key then counts if it is an action code or -2, -1009 or -1010. Example: mode 8 at 5
     * with key -1009 gives true, while compact mode with key -1009 gives false.
     */
    public boolean isActionKey(int keyCode) {
        if (inputConfig != null) {
            int inputEvent = inputConfig.getMode(8);
            boolean needCheck = inputEvent == 9 || inputEvent == 10 || inputEvent == 5 || (isCompactMode() && keyCode != -1009);
            if (needCheck && (KeyCodeUtils.isActionCode(keyCode) || keyCode == -2 || keyCode == -1009 || keyCode == -1010)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Refuses certain keys in certain modes. Mode 9 refuses -2 and -19, mode 10 refuses -19, mode
     * 5 refuses -1045 and -19, and compact mode refuses -1064 and -19. Every other case, including
     * a null inputConfig, returns true.
     */
    public boolean canHandleKey(int keyCode) {
        if (inputConfig != null) {
            int inputEvent = inputConfig.getMode(8);
            if ((inputEvent == 9 && (keyCode == -2 || keyCode == -19)) || ((inputEvent == 10 && keyCode == -19) || ((inputEvent == 5 && (keyCode == -1045 || keyCode == -19)) || (isCompactMode() && (keyCode == -1064 || keyCode == -19))))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Compact mode means mode 8 is 0 and mode 16 is 8.
     */
    public boolean isCompactMode() {
        return inputConfig != null && inputConfig.getMode(8) == 0 && inputConfig.getMode(16) == 8;
    }

    @Override
    // com.iflytek.inputmethod.service.data.interfaces.OnLayoutLoadFinishListener
    public void onFinish(int keyboard, int layoutType, boolean landscape, Object attachment, ResData resData) {
        // The loader's attachment is cast to GridGroup and then, in onImeInstallFinish, to
        // LayoutAreaEvent. An attachment of another type throws ClassCastException.
        onImeInstallFinish(keyboard, layoutType, landscape, (GridGroup) attachment, resData);
    }

    /**
     * Sets special mode on the buttons with ids 1229 and 1230 when both exist. Mode 9 marks only
     * 1230, and modes 5 and 10 mark both. Those two cases return early, so only the other paths
     * reach the step that stops the animation on 1229.
     */
    private void updateButtons(LayoutAreaEvent layoutAreaEvent) {

        ActionButton widgetSymbols = (ActionButton) layoutAreaEvent.findViewById(1229);
        ActionButton widgetActionNext = (ActionButton) layoutAreaEvent.findViewById(1230);

        if (widgetActionNext != null && widgetSymbols != null) {
            if (inputConfig.getMode(8) == 9) {
                widgetActionNext.setSpecialMode(true);
                return;
            } else if (inputConfig.getMode(8) == 5 || inputConfig.getMode(8) == 10) {
                widgetSymbols.setSpecialMode(true);
                widgetActionNext.setSpecialMode(true);
                return;
            } else {
                widgetSymbols.setSpecialMode(false);
                widgetActionNext.setSpecialMode(false);
            }
        }

        ActionButton widgetSpeech = (ActionButton) layoutAreaEvent.findViewById(1229);
        if (widgetSpeech != null) {
            widgetSpeech.setAnimating(false);
        }

    }

    /**
     * Single-colour backgrounds are skipped. Any other background is handed to AsyncExecutor in a
     * BackgroundBlurTask, together with this handler and the container.
     */
    public void updateBackgroundBlur() {
        if (inputView != null) {
            LayoutContainer layoutContainer = inputView.getLayoutContainer();
            if (layoutContainer != null) {
                AbsDrawable bg = layoutContainer.getBackground();
                if (bg != null && !(bg instanceof SingleColorDrawable)) {
                    AsyncExecutor.execute(new BackgroundBlurTask(this, bg, layoutContainer));
                }
            }
        }
    }

    /**
     * A null manager is ignored and the earlier one is kept. Otherwise a translate view that has
     * no manager yet receives it along with its current mode.
     */
    public void setTranslateModeManager(TranslateModeManager modeManager) {
        if (modeManager != null) {
            translateModeManager = modeManager;
            if (inputView != null) {
                TranslateView translateView = (TranslateView) inputView.getModeView(2);
                if (translateView != null && !translateView.isModeManagerSet() && translateModeManager != null) {
                    translateView.setTranslateModeManager(translateModeManager);
                    translateView.setTranslateMode(translateModeManager.getMode());
                }
            }
        }
    }

    /**
     * Unlike setPopupColorFor, this does not check popupColorManager for null; the constructor
     * always creates it.
     */
    public void setPopupColor(int foreGroundColor, boolean allowBackground) {
        popupColorManager.setColor(foreGroundColor, allowBackground);
    }

    public void setPopupColorFor(FloatViewListener listener, boolean allowBackground) {
        if (popupColorManager != null) {
            popupColorManager.applyColor(listener, allowBackground);
        }
    }

    /**
     * Returns null when no ImeContext is set.
     */
    public String getEngineName() {
        if (imeContext != null) {
            return imeContext.getEngineName();
        }
        return null;
    }
}
