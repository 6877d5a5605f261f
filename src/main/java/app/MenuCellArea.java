/*
 * A scrolling grid of menu cells backed by MenuCellAdapter. It uses 4 or 5 columns depending on
 * orientation and gesture navigation, 3 rows, and an icon size proportional to the screen's short
 * side. notifyInputDataChanged asks the menu provider to load menus, and MenuDataListener installs
 * the result. Scale, colour, animation and GIF-state fields are shared with the adapter; detaching
 * clears GIF state and stops all frame handlers. touchEvent is gated by scrollState, which
 * scrollToItem and ScrollToPositionTask move away from 2 while a scroll runs.
 */
package app;

import android.content.Context;
import android.content.res.Resources;
import android.view.MotionEvent;

import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.inputmethod.common.view.widget.CellGrid;
import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.constants.KeyState;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.GifBitmapDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.GifBitmapDrawable$GifState;
import com.iflytek.inputmethod.common.view.widget.drawable.MultiColorDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MultiColorTextDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.ResDrawable;
import com.iflytek.inputmethod.depend.datacollect.logutil.LocationLogUtils;

import java.util.HashMap;
import java.util.List;

public class MenuCellArea extends CellGrid {

    /**
     * 2 accepts touches. scrollToItem sets 0 when it posts a scroll, the scroll task sets 1, and
     * touchEvent returns 1 to 2 once no fling is running. Any state other than 2 swallows touches.
     */
    int scrollState = 2;
    private int highlightMode;
    boolean animEnabled;

    MultiColorDrawable colorDrawable;
    /**
     * GIF state by adapter position. onAnimProgressing writes it, CellGifListener and
     * GifFrameHandler read it, and it is cleared on detach and on each menu reload.
     */
    HashMap<Integer, GifBitmapDrawable$GifState> gifStates = new HashMap<Integer, GifBitmapDrawable$GifState>();
    private Object inputData;
    private int inputDataType;
    private int[] themeColors;
    float drawableScale = 1.0F;
    float iconScale = 1.0F;

    MenuCellAdapter cellAdapter;
    MenuAreaAdapter menuAdapter;
    int iconSize;

    public MenuCellArea(Context context) {
        super(context);
        cellAdapter = new MenuCellAdapter(this);
        setDataTypes((new int[] {32}));

        boolean isLandscape = PhoneInfoUtils.isLandscape( context);
        if (isLandscape && !GestureNavigationUtils.isEnabled()) {
            setColumnSpan(5);
        } else {
            setColumnSpan(4);
        }

        setRowSpan(3);
        Resources resources = mContext.getResources();
        setHeightOffset((int)resources.getDimension(R.dimen.DIP_3));
        int padding = (int)resources.getDimension(R.dimen.DIP_12);
        setPadding(padding, 0, padding, 0);
        setVerticalSpacing((int)resources.getDimension(R.dimen.DIP_1));
        setHorizontalSpacing((int)resources.getDimension(R.dimen.DIP_20));
        int screenSize[] = new int[2];
        PhoneInfoUtils.getScreenResolution(context, screenSize);
        int shortSide = screenSize[0];
        int otherSide = screenSize[1];
        if (shortSide > otherSide) {
            shortSide = otherSide;
        }
        // Proportional to the short side at 40 px per 480. A 1080x1920 screen gives 1080 / 480 *
        // 40 = 90.
        iconSize = (int)(shortSide / 480F * 40F);
        setPlaceholder(new ResDrawable(mContext, R.drawable.def_logo));
    }

    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Theme colours are set only when this drawable is a MultiColorTextDrawable, with both
        // entries taken from its NORMAL_SET colour; otherwise themeColors keeps its previous
        // value.
        AbsDrawable drawable = ((InputAttachHost) getAttachInterface()).getImeContext().getResourceManager().getDrawable(670, false);
        MultiColorTextDrawable textDrawable;
        if (drawable != null && (drawable instanceof MultiColorTextDrawable)) {
            textDrawable = (MultiColorTextDrawable)drawable;
        } else {
            textDrawable = null;
        }
        if (textDrawable != null) {
            themeColors = new int[2];
            themeColors[0] = textDrawable.getColor(KeyState.NORMAL_SET);
            themeColors[1] = textDrawable.getColor(KeyState.NORMAL_SET);
        }

        // The column count is worked out again on attach because orientation can differ from when
        // the view was constructed.
        boolean isLandscape = PhoneInfoUtils.isLandscape( this.mContext);

        if (isLandscape && !GestureNavigationUtils.isEnabled())
            setColumnSpan(5);
        else
            setColumnSpan(4);

        if (highlightMode == 1) {
            Grid grid = getAttachInfo().getRootGrid().findViewById(1229);
            if (grid != null && (grid instanceof ActionButton)) {
                ((ActionButton)grid).setHighlight(true);
            }
        }
    }

    public void onDetachedFromWindow() {
        // GIF state is cleared and handlers are stopped before the static frame map is cleared and
        // the superclass detaches.
        gifStates.clear();
        if (cellAdapter != null) {
            cellAdapter.cancelHandlers();
        }
        GifBitmapDrawable.clearFrameMap();
        super.onDetachedFromWindow();
    }

    public void clearGifStates() {
        gifStates.clear();
    }

    /**
     * Scans for the first item whose type id equals scrollTo, then sets scrollState to 0 and posts
     * a scroll to that index. With type ids [3,7,9] and scrollTo 9 it posts index 2. No match, or
     * an empty or null list, leaves the state unchanged.
     */
    final void scrollToItem(List<MenuItem> items, int scrollTo) {
        if (items != null && items.size() != 0) {
            int i = 0;


            do {
                if (i >= items.size() || items.get(i).getTypeId() == scrollTo) {
                    if (i < items.size()) {
                        scrollState = 0;
                        mHandler.post(new ScrollToPositionTask(this, i));
                    }
                    break;
                }
                i++;
            } while (true);
        }
    }

    public boolean touchEvent(MotionEvent event) {
        boolean handled;
        // State 1 goes back to 2 once no fling is running, so touches are accepted again after the
        // scroll ends. State 0 is not changed here.
        if (scrollState == 1 && !isFling()) {
            scrollState = 2;
        }
        if (scrollState != 2) {     //isScrolling
            // While scrolling, touch targets are dropped and the event is reported as not handled.
            cancelAndClearTouchTargets(null);
            handled = false;
        } else {
            handled = super.touchEvent(event);
        }
        return handled;
    }

    /**
     * The type and data are only stored. The menu load itself uses highlightMode, and its result
     * goes to MenuDataListener.
     */
    public void notifyInputDataChanged(int dataType, Object data) {

        inputDataType = dataType;
        inputData = data;
        ImeContext imeContext = ((InputAttachHost) getAttachInterface()).getImeContext();
        if (imeContext != null && imeContext.getMenuDataProvider() != null) {
            imeContext.getMenuDataProvider().loadMenus(highlightMode, new MenuDataListener(this, imeContext));
        }
    }

    /**
     * When location logging is on, logs each child from index getColumnSpan() onward. Child i maps
     * to item itemOffset + i + firstPosition − columnSpan: with 4 columns, first position 8 and
     * offset 0, child 4 maps to item 8. Indexes outside the list are skipped.
     */
    public void dispatchOutputLocation() {
        List items = cellAdapter.items;
        if (LocationLogUtils.isOpen() && items != null) {
            int len = getChildCount();
            int size = items.size();
            for (int i = 0; i < len; i++) {
                if (i >= getColumnSpan()) {
                    int itemIndex = cellAdapter.itemOffset + i + getFirstPosition() - getColumnSpan();
                    if (itemIndex >= 0 && itemIndex < size) {
                        MenuItem child = (MenuItem) items.get(itemIndex);
                        if (getChildAt(i) instanceof ActionButton) {
                            ExpressionDebugCollector.logLocation((ActionButton) getChildAt(i), child.isSelected(), child.hasBadge());
                        }
                    }
                }
            }
        }
    }

    /**
     * Only the x factor is kept as drawableScale, which styles text icons and badges.
     */
    public void scaleDrawable(float sx, float sy) {
        super.scaleDrawable(sx, sy);
        drawableScale = sx;
    }

    public void setColorDrawable(MultiColorDrawable drawable) {
        colorDrawable = drawable;
    }

    public void setHighlightMode(int mode) {
        highlightMode = mode;
    }

    public void setIconScale(float scale) {
        iconScale = scale;
    }

    public void setItems(List<MenuItem> allMenuItems, int offset, int count) {
        cellAdapter.setItems(allMenuItems, offset, count);
    }

    public void setPlaceholder(AbsDrawable placeholder) {
        cellAdapter.setPlaceholder(placeholder);
    }
}
