package app;

import android.content.Context;
import android.view.View;

import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;

/**
 * The logo menu's current contents as last filtered by MenuDataLoader: its group and the input
 * state it was filtered for. refresh redraws the host view and tells the callback.
 */
class MenuView {

    private MenuItemGroup group;
    private final View host;
    final Context context;
    final AssistProcessService serviceProvider;
    final DataService dataService;
    private Runnable callback;
    private InputViewHandler inputHandler;
    private InputConfig inputState;

    MenuView(MenuItemGroup group, View host, Context context, AssistProcessService serviceProvider, DataService dataService) {
        this.group = group;
        this.host = host;
        this.context = context;
        this.serviceProvider = serviceProvider;
        this.dataService = dataService;
    }

    void setCallback(Runnable callback) {
        this.callback = callback;
    }

    void setInputHandler(InputViewHandler handler) {
        inputHandler = handler;
    }

    void setInputState(InputConfig state) {
        inputState = state;
    }

    void setMenuGroup(MenuItemGroup group) {
        this.group = group;
    }

    MenuItemGroup getMenuGroup() {
        return group;
    }

    void refresh() {
        if (host != null) {
            host.postInvalidate();
        }
        if (callback != null) {
            callback.run();
        }
    }
}
