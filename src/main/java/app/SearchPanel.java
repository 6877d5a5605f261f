/*
 * Wraps a popup that is as wide as the window and as tall as its content, and is anchored at the
 * bottom of a given view. init must run before show or hide, because both use the popup it
 * creates. Of the three, only isShowing copes with a missing popup. prepare does nothing except
 * close any search suggestions, and only when a suggestion control was supplied.
 */
package app;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.iflytek.inputmethod.api.search.interfaces.ISearchSugControl;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.main.services.IImeShow;

/**
 * The search panel over the keyboard: a popup over the input view, built once (init), filled
 * before each show (prepare), hidden again by the same key. FunctionKeyHandler toggles it.
 */
public class SearchPanel {

    private final Context context;
    private final InputController inputController;
    private final InputController candidateController;
    private final DecodeSession decodeSession;
    private final AssistProcessService assistService;
    private final IImeShow imeShow;
    private final ISearchSugControl searchSugControl;
    /**
     * Both are created by init and are null until it runs. The vertical layout starts with no
     * children.
     */
    private PopupWindow popup;
    private LinearLayout content;

    public SearchPanel(Context context, InputController inputController, InputController candidateController,
                       DecodeSession decodeSession, AssistProcessService assistService, IImeShow imeShow,
                       ISearchSugControl searchSugControl) {
        this.context = context;
        this.inputController = inputController;
        this.candidateController = candidateController;
        this.decodeSession = decodeSession;
        this.assistService = assistService;
        this.imeShow = imeShow;
        this.searchSugControl = searchSugControl;
    }

    public void init() {
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        popup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public boolean isShowing() {
        // Returns false before init instead of failing on the null popup.
        return popup != null && popup.isShowing();
    }

    /**
     * Closes the search suggestions before the panel takes their place.
     */
    public void prepare() {
        // The suggestion control may be null, in which case there is nothing to close.
        if (searchSugControl != null) {
            searchSugControl.dismissSearchSug();
        }
    }

    public void show(View anchor) {
        // Bottom gravity with zero offsets places the popup along the bottom edge of the anchor's
        // window.
        popup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public void hide() {
        // The popup reference is kept, so the panel can be shown again without rebuilding it.
        popup.dismiss();
    }
}
