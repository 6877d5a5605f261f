/*
 * Suggestion source driven by the input method's lifecycle. init supplies its collaborators and
 * callback. The onStart and onFinish input methods and the window methods follow the editor's
 * lifecycle, while show, hide, reset and destroy control what is displayed. It also accepts theme,
 * configuration, cloud, mode, layout-param and engine status updates, and reports whether it is
 * active, shown or has content.
 */
package app;

import android.content.res.Configuration;
import android.view.inputmethod.EditorInfo;

import com.iflytek.inputmethod.api.search.interfaces.ISearchSugManager;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.main.services.IImeShow;
import com.iflytek.inputmethod.smart.api.interfaces.SmartDecode;
import com.iflytek.inputmethod.smart.api.interfaces.SmartEngineStatusInterface;

public interface SugSource extends BaseSugSource {
    /**
     * init takes every dependency in one call; the assist and search services can also be set
     * separately.
     */
    void init(ClipBoardSettings clipboardSettings, LayoutSource layoutSource, InputConfig inputConfig, InputController inputController, IImeShow imeShow, AssistProcessService assistProcessService, SmartDecode smartDecode, SugCallback callback);

    void onFinishInputView();

    void onStartInput(EditorInfo editorInfo);

    void onStartInputView(EditorInfo editorInfo);

    void onFinishInput();

    void setCloudOpen(boolean cloudOpen);

    void show();

    void hide();

    void reset();

    void setMode(int mode);

    void onThemeChanged(String packageName, boolean isNightMode, int themeId);

    void onHideWindow();

    void onConfigurationChanged(Configuration configuration);

    boolean isActive();

    boolean isShown();

    void onShowWindow();

    void destroy();

    void setAssistProcessService(AssistProcessService assistProcessService);

    boolean hasContent();

    void setSearchSugManager(ISearchSugManager searchSugManager);

    boolean applyLayoutParams(CellLayoutParams cellLayoutParams);

    void setSmartEngineStatus(SmartEngineStatusInterface smartEngineStatusInterface);
}
