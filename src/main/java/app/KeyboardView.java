/*
 * Keeps keys in two parallel lists, one list of buttons per row and one of weights per row, so
 * that weights.get(r).get(k) belongs to rows.get(r).get(k). addRow starts a row and addKey appends
 * to the last one. layout gives each row an equal share of the height and splits a row's width by
 * weight. The labels map lets getActiveItem report a pressed key's text. Candidate entries are
 * kept separately, stored by setEntries and returned by getActiveItems.
 */
package app;

import android.content.Context;
import android.graphics.Rect;

import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.GridGroup;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.SingleColorDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.TextDrawable;
import com.iflytek.inputmethod.common.view.widget.extend.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A keyboard area of a loaded layout: rows of keys (ActionButtons) sharing the area's width by
 * weight. The letter keyboard and the candidate bar are both KeyboardViews.
 */
public class KeyboardView extends GridGroup {

    /**
     * Inset applied on every side of a key, so two neighbouring keys show twice this gap between
     * their backgrounds.
     */
    private static final int KEY_GAP = 3;

    private final List<List<ActionButton>> rows = new ArrayList<>();
    private final List<List<Float>> weights = new ArrayList<>();
    private final List<CandidateEntry> entries = new ArrayList<>();
    private final Map<ActionButton, String> labels = new HashMap<>();

    public KeyboardView(Context context) {
        super(context);
    }

    /**
     * Must be called before the first addKey, which reads the last row and would fail on an empty
     * list.
     */
    public void addRow() {
        rows.add(new ArrayList<ActionButton>());
        weights.add(new ArrayList<Float>());
    }

    /**
     * Adds a key to the last row: a label drawn in its middle, the code it sends.
     */
    public ActionButton addKey(int keyCode, String label, float weight, float textSize, OnGridClickListener listener) {
        ActionButton key = new ActionButton(getContextOf());
        TextDrawable text = new TextDrawable();
        text.setText(label);
        text.setTextSize(textSize);
        text.setTextColor(0xff202124);
        key.addDrawablePair(new Pair<Rect, AbsDrawable>(new Rect(), text));
        key.setKeyParams(0, new CellLayoutParams(keyCode));
        key.setOnGridClickListener(listener);
        key.setID(keyCode);
        // Keys with a positive code (characters) get a white background; zero and negative codes
        // (function keys) get grey.
        key.setBackground(new SingleColorDrawable(keyCode > 0 ? 0xffffffff : 0xffd5d9de));
        labels.put(key, label);
        rows.get(rows.size() - 1).add(key);
        weights.get(weights.size() - 1).add(weight);
        // Registering the key as a child lets findKey reach it.
        addGrid(key);
        return key;
    }

    public void clearKeys() {
        rows.clear();
        weights.clear();
        entries.clear();
        labels.clear();
        removeAllGridsInLayout();
        requestLayout();
    }

    public List<List<ActionButton>> getRows() {
        return rows;
    }

    /**
     * Copies the given list, so later changes to the argument are not seen here.
     */
    public void setEntries(List<CandidateEntry> list) {
        entries.clear();
        entries.addAll(list);
    }

    /**
     * The key being pressed, or null.
     */
    public CandidateItem getActiveItem() {
        // Rows are scanned top to bottom and left to right, and the first pressed key is returned.
        for (List<ActionButton> row : rows) {
            for (ActionButton key : row) {
                if (key.isPressed()) {
                    return new CandidateItem(key.getKeyParams(0).getKeyCode(), labels.get(key));
                }
            }
        }
        return null;
    }

    /**
     * Returns the live list rather than a copy.
     */
    public List<CandidateEntry> getActiveItems() {
        return entries;
    }

    private Context getContextOf() {
        return mContext;
    }

    @Override
    public void layout() {
        super.layout();
        int rowCount = rows.size();
        if (rowCount > 0) {
            int top = mY + mPadding.top;
            int height = mHeight - mPadding.top - mPadding.bottom;
            int left = mX + mPadding.left;
            int width = mWidth - mPadding.left - mPadding.right;
            for (int r = 0; r < rowCount; r++) {
                List<ActionButton> row = rows.get(r);
                float total = 0;
                for (float w : weights.get(r)) {
                    total += w;
                }
                // Integer division lets the rows tile the height with no gaps. For example, a
                // height of 100 with 3 rows gives 0–33, 33–66 and 66–100.
                int rowTop = top + height * r / rowCount;
                int rowBottom = top + height * (r + 1) / rowCount;
                float x = left;
                for (int k = 0; k < row.size(); k++) {
                    // For example, a width of 300 with weights 1, 2 and 1 gives widths of 75, 150
                    // and 75. Because x stays a float and both edges are rounded, neighbouring
                    // keys share an edge.
                    float keyWidth = width * weights.get(r).get(k) / total;
                    ActionButton key = row.get(k);
                    int l = Math.round(x);
                    int rgt = Math.round(x + keyWidth);
                    // Keys keep a small gap so their backgrounds stand apart.
                    key.setBounds(l + KEY_GAP, rowTop + KEY_GAP, rgt - KEY_GAP, rowBottom - KEY_GAP);
                    Pair<Rect, AbsDrawable> pair = key.getDrawablePair();
                    if (pair != null) {
                        // The label's rect covers the whole cell without the gap, so the text is
                        // centred on the full cell.
                        pair.first.set(l, rowTop, rgt, rowBottom);
                    }
                    x += keyWidth;
                }
            }
        }
    }

    /**
     * The first grid with this id, searching all keys.
     */
    public Grid findKey(int id) {
        return findGrid(id, true);
    }
}
