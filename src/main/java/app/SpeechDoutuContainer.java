/*
 * Frame that shows a keyword set as a horizontal RecyclerView list. The list is rebuilt from
 * scratch when the frame is constructed and on every setKeywords call. refreshList copies the set
 * into a list, inflates a new layout and wires a SpeechDoutuAdapter to the action handler and
 * panel host. It then replaces any earlier child. A null or empty set, or a null ImeContext,
 * leaves the current content as it was.
 */
package app;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.Set;

public class SpeechDoutuContainer extends FrameLayout {
    private ClipBoardPanelHost panelController;
    private PopupWindow popupWindow;
    private ImeContext imeContext;
    private Context context;
    private SpeechDoutuPopupController doutuActionHandler;
    private Set<String> keywords;

    public SpeechDoutuContainer(PopupWindow popupWindow, Context context, ImeContext imeContext, ClipBoardPanelHost panelController, SpeechDoutuPopupController doutuActionHandler, Set<String> keywords) {
        super(context);
        this.context = context;
        this.panelController = panelController;
        this.popupWindow = popupWindow;
        this.imeContext = imeContext;
        this.doutuActionHandler = doutuActionHandler;
        this.keywords = keywords;
        this.refreshList();
    }

    /**
     * Setting an empty or null set does not clear the shown list, because refreshList returns
     * before touching the views.
     */
    public void setKeywords(Set<String> keywords) {
        this.keywords = keywords;
        this.refreshList();
    }

    private void refreshList() {
        if(this.imeContext != null) {
            if(this.keywords != null && !this.keywords.isEmpty()) {
                // The adapter receives the keywords in the set's iteration order, copied into an
                // indexed list.
                ArrayList list = new ArrayList();
                list.addAll(this.keywords);
                View view = LayoutInflater.from(this.context).inflate(Layout.speech_doutu_recycler, null);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                view.setLayoutParams(layoutParams);
                SpeechDoutuAdapter adapter = new SpeechDoutuAdapter(list, this.context, this.doutuActionHandler, this.panelController);
                RecyclerView recyclerView = view.findViewById(ResourceIds.speech_doutu_recycle);
                LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setBackgroundDrawable(null);
                // Spacing is scaled against a 1080px reference width.
                float scale = this.panelController.getDisplayWidth() / 1080.0F;
                // The item count is passed too, so the decoration knows the list length.
                SpacingItemDecoration decoration = new SpacingItemDecoration((int)(45.0F * scale), (int)(45.0F * scale), list.size());
                recyclerView.addItemDecoration(decoration);
                recyclerView.setAdapter(adapter);
                // Old views are removed only after the new list is fully built, so repeated calls
                // replace the list rather than stacking another one.
                this.removeAllViews();
                this.addView(view);
            }
        }
    }
}
