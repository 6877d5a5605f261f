/*
 * Supplies the menu area's cells. getGrid creates or reuses an ActionButton, fills it from the
 * MenuItem at itemOffset plus position, and starts async loads whose results arrive in
 * CellIconListener and CellGifListener. The layout methods split each cell into an icon box in the
 * upper two thirds, a title rect in the lower part, and a badge centred on the icon's top-right
 * corner. The adapter also records GIF progress per position into the area's gifStates and owns
 * the per-cell GifFrameHandler map, which cancelHandlers empties.
 */
package app;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.SparseIntArray;
import android.widget.ImageView;

import com.iflytek.common.util.data.BitmapUtils;
import com.iflytek.inputmethod.common.util.ColorThemeUtil;
import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.GridGroup;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.GifBitmapDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.GifBitmapDrawable$AnimListener;
import com.iflytek.inputmethod.common.view.widget.drawable.GifBitmapDrawable$GifState;
import com.iflytek.inputmethod.common.view.widget.drawable.MultiColorTextDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MyBitmapDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.TextDrawable;
import com.iflytek.inputmethod.common.view.widget.extend.MeasureUtils;
import com.iflytek.inputmethod.common.view.widget.extend.Pair;
import com.iflytek.inputmethod.common.view.widget.interfaces.BaseAdapter;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.service.data.interfaces.ImageGetterDirect;
import com.iflytek.inputmethod.service.data.module.style.BaseStyleData;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class MenuCellAdapter extends BaseAdapter implements GifBitmapDrawable$AnimListener {
    private AbsDrawable placeholder;
    /**
     * items, itemOffset and itemCount define a window: adapter position p maps to items[itemOffset
     * + p].
     */
    List<MenuItem> items;
    /**
     * Filled by CellGifListener, with one frame handler per cell button.
     */
    HashMap<ActionButton, GifFrameHandler> cellHandlers;
    int itemOffset;
    private int itemCount;
    final MenuCellArea menuArea;

    protected MenuCellAdapter(MenuCellArea area) {
        cellHandlers = new HashMap<ActionButton, GifFrameHandler>();
        menuArea = area;
    }

    public Object getItem(int offset) {
        return getMenuItem(offset);
    }

    public void setPlaceholder(AbsDrawable drawable) {
        placeholder = drawable;
    }

    /**
     * Rejects a negative count. For a nonzero count it needs a non-null list with at least offset
     * + count items: size 10, offset 4, count 7 fails because 10 < 11. The fields are assigned
     * before these checks run.
     */
    public void setItems(List<MenuItem> allMenuItems, int offset, int count) {

        items = allMenuItems;
        itemOffset = offset;
        itemCount = count;
        // animEnabled is true unless the config value equals 1.
        menuArea.animEnabled = BlcConfig.getConfigValue("110087") != 1;
        if (itemCount < 0) {
            throw new IllegalArgumentException((new StringBuilder()).append("count can't be less than zero. count = ").append(count).toString());
        }
        // A zero count skips the list checks, so a null list is accepted then.
        if (itemCount != 0) {
            if (items == null) {
                throw new IllegalArgumentException("items cannot be null.");
            }
            if (items.size() < offset + count) {
                throw new IllegalArgumentException((new StringBuilder()).append("error : mItems.size() < start  + count, size = ").append(items.size()).append(", start = ").append(offset).append(", count = ").append(count).toString());
            }
        }
        notifyDataSetChanged();
    }

    public int getCount() {
        return itemCount;
    }

    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * A reused grid keeps its tag and listeners. A new one gets two drawable pairs (0 for the
     * icon, 1 for the title), key params with action type 3, and a fresh tag whose listeners are
     * bound to this button.
     */
    public Grid getGrid(int position, Grid grid, GridGroup parent) {
        ActionButton button = null;
        CellLoadTag cellTag = null;
        if (grid != null) {
            button = (ActionButton) grid;
            button.setVibrateOpportunity(0);
            cellTag = (CellLoadTag) button.getTag();
        } else {
            button = new ActionButton(menuArea.mContext);
            button.setVibrateOpportunity(0);
            button.setBackground(menuArea.mKeyBackground);
            button.addDrawablePair(new Pair<Rect, AbsDrawable>(new Rect()));
            button.addDrawablePair(new Pair<Rect, AbsDrawable>(new Rect()));
            CellLayoutParams layoutParams = new CellLayoutParams();
            layoutParams.setActionType(3);
            button.setKeyParams(0, layoutParams);
            cellTag = new CellLoadTag();
            cellTag.iconListener = new CellIconListener(this, cellTag, button);
            cellTag.gifListener = new CellGifListener(this, cellTag, button, position);
            button.setTag(cellTag);
        }

        MenuItem item = items.get(itemOffset + position);
        int itemId = item.getId();
        button.setID(itemId);
        // The placeholder shows until the icon load finishes. drawableKey is changed before any
        // load starts, so the listeners ignore results still pending for the item the button
        // showed before.
        button.getDrawablePair(0).second = placeholder;
        cellTag.drawableKey = String.valueOf(itemId);
        ImageGetterDirect titleGetter = item.getImageGetter();
        if (titleGetter != null) {
            button.getDrawablePair(1).second = titleGetter.getDrawable(cellTag.drawableKey, menuArea.mKeyForeground);
        }
        button.setHighlight(item.isHighlighted());
        // An item with no badge or no badge loader has its badge cleared. When animEnabled is
        // true, a badged item's badge is neither loaded nor cleared here.
        if (!item.hasBadge() || item.getBadgeLoader() == null) {
            button.setBadgeDrawable((AbsDrawable) null);
        }  else if (!menuArea.animEnabled) {
            item.getBadgeLoader().loadDrawable(cellTag.drawableKey, item.isSelected(), cellTag.iconListener);
        }


        CellLayoutParams params = button.getKeyParams(0);
        // Each bound cell gets action type 28, replacing the 3 set when the button was created.
        params.setActionType(28);
        params.setKeyCode(item.getKeyCode());
        params.setKeyId(button.getID());
        params.setTypeId(item.getTypeId());
        params.setActionValue(item.getActionValue());
        // An item's data (a plugin's for -45) goes on with its key; an item without data hands on none.
        params.setData(item.getExtra().data != null ? item.getExtra() : null);
        // The icon load runs last, after the key params are set. Its result always goes to the GIF
        // listener, which also handles non-GIF icons.
        item.getIconLoader().loadDrawable(cellTag.drawableKey, item.isSelected(), cellTag.gifListener);
        return button;
    }




    /**
     * Returns null when no list is set. The index is not range-checked here.
     */
    public MenuItem getMenuItem(int position) {
        return items == null ? null : items.get(itemOffset + position);
    }

    // 处理GIF动画的监听
    public void onAnimProgressing(int position, GifBitmapDrawable$GifState state) {
        // Keyed by adapter position. CellGifListener resumes a rebuilt GIF from this state, and
        // GifFrameHandler reads whether the grid animation has ended.
        menuArea.gifStates.put(position, state);
    }

    /* package */ void applyDrawableStyle(AbsDrawable drawable, boolean selected, String key) {
        // Picks one styling path. On Android 10 and later with the default skin, a drawable with a
        // colour change array gets a theme highlight colour and no scaling. Otherwise multi-colour
        // text is recoloured and scaled by drawableScale, and bitmaps and GIFs are scaled to the
        // iconSize square times iconScale. Other types are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && RunConfig.isDefaultSkinEnabled() && drawable != null
                && drawable.getColorChangeArray() != null) {
            drawable.setHighLightColor(ColorThemeUtil.getThemeColor(menuArea.mContext, 0x3FC263));
        } else if (drawable instanceof MultiColorTextDrawable) {
            if (menuArea.colorDrawable != null) {
                SparseIntArray colors = menuArea.colorDrawable.getAllColors();
                // Slots 3 and 2 holding INVALID_COLOR (0x3FC263) take the slot 1 color.
                if (colors.get(3) == BaseStyleData.INVALID_COLOR) {
                    colors.put(3, colors.get(1));
                }
                if (colors.get(2) == BaseStyleData.INVALID_COLOR) {
                    colors.put(2, colors.get(1));
                }

                // An empty colour set applies no filter.
                if (colors.size() > 0) {
                    // While speech is running, keys 1010 and 1011 get a cloned colour set with
                    // slots 0 and 1 set to a translucent grey, so the shared colour set itself is
                    // unchanged.
                    if (SpeechStatus.isRunning() && (key.equals(String.valueOf(1011)) || key.equals(String.valueOf(1010)))) {
                        SparseIntArray speechColors = colors.clone();
                        speechColors.put(0, Color.parseColor("#26555555"));
                        speechColors.put(1, Color.parseColor("#26555555"));
                        drawable.setColorFilter(speechColors);
                    } else {
                        drawable.setColorFilter(colors);
                    }
                }
            } else {
                ((TextDrawable) drawable).setTextColor(0xFF242424);
            }
            drawable.scale(menuArea.drawableScale);
        } else if (drawable instanceof MyBitmapDrawable) {
            // Scaled by the ratio BitmapUtils.getSuitRatio gives for the intrinsic size against an
            // iconSize square, multiplied by iconScale.
            drawable.scale(BitmapUtils.getSuitRatio(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), menuArea.iconSize, menuArea.iconSize, false) * menuArea.iconScale);
        } else if (drawable instanceof GifBitmapDrawable) {
            drawable.scale(BitmapUtils.getSuitRatio(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), menuArea.iconSize, menuArea.iconSize, false) * menuArea.iconScale);
        }

    }

    /**
     * Order matters: bounds first, then icon, then title rect, then badge, which reads the icon
     * rect. The title rect starts 1.5 thirds down the cell: for a height of 90, a third is 30 and
     * the offset is 45, so the title covers top+45 to the bottom.
     */
    public void layoutChild(int position, Grid grid, int left, int top, int right, int bottom) {
        ActionButton button = (ActionButton) grid;
        button.setBounds(left, top, right, bottom);
        layoutIcon(button);
        int thirdHeight = button.getHeight() / 3;
        Pair pair = button.getDrawablePair(1);
        int lowerOffset = (int) (thirdHeight * 1.5D);
        int lowerTop = button.getTop() + lowerOffset;
        ((Rect)pair.first).set(button.getLeft(), lowerTop, button.getRight(), button.getBottom());
        layoutBadge(button);
    }

    /**
     * Centres the badge on the icon rect's top-right corner, but never above the cell's top. With
     * icon right 100, icon top 10, a 20x20 badge and cell top 0: left = 90, top = max(0, 0) = 0,
     * bounds 90,0,110,20. Does nothing when the cell has no badge.
     */
    final void layoutBadge(ActionButton actionButton) {
        Pair pair = actionButton.getDrawablePair(0);
        AbsDrawable drawable = actionButton.getBadgeDrawable();
        if (drawable != null) {
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            int left = ((Rect) pair.first).right - width / 2;
            int top = Math.max(((Rect) pair.first).top - height / 2, actionButton.getTop());
            actionButton.setBadgeBounds(left, top, left + width, top + height);
        }
    }

    /**
     * The icon box is the middle third of the width and the top two thirds of the height. For a
     * 120x90 cell at (0,0) it is (40,0,80,60). The drawable is centred in that box at natural size
     * into slot 0's rect, using the shared Grid.mTmpInvalRect as scratch.
     */
    final void layoutIcon(ActionButton button) {
        int thirdWidth = (button.getWidth()) / 3;
        int thirdHeight = (button.getHeight()) / 3;
        int left = button.getLeft() + thirdWidth;
        int top = button.getTop();
        int bottom = ( button.getTop())  + (thirdHeight * 2);
        Pair pair = button.getDrawablePair(0);
        Grid.mTmpInvalRect.set(left, top, left + thirdWidth, bottom);
        MeasureUtils.measurePosition((Rect)pair.first, (Drawable) pair.second, ImageView.ScaleType.CENTER, Grid.mTmpInvalRect);
    }

    /**
     * Removes queued ticks from each handler and then empties the map, so later icon loads create
     * fresh handlers.
     */
    public void cancelHandlers() {
        if (cellHandlers != null) {
            Set<ActionButton> buttons = cellHandlers.keySet();
            if (buttons != null) {
                for (ActionButton button : buttons) {
                    GifFrameHandler handler = cellHandlers.get(button);
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }
                }
            }
            cellHandlers.clear();
        }
    }
}
