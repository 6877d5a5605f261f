/*
 * Keeps the input view's candidate bar in step with the DecodeSession's result. reload rebuilds
 * one row holding one key per candidate, using the candidate's index as the key code. A tap passes
 * that index back to chooseCandidate. Nothing is drawn until setInputView supplies a view with a
 * candidate bar.
 */
package app;

import android.graphics.Rect;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.MotionEvent;

import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.drawable.TextDrawable;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.input.view.display.impl.InputView;
import com.iflytek.inputmethod.smart.api.interfaces.DecodeResult;
import com.iflytek.inputmethod.smart.api.interfaces.ICandidateWord;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the candidate bar with the decoder's candidates and commits the one tapped. Also answers
 * for the touch areas drawn above the input view (none unless added). Driven by the input view
 * handler.
 */
public class CandidateController implements OnGridClickListener {

    private final DecodeSession decodeSession;
    /**
     * Rects by area id. An id without a rect makes isInArea false and dispatchTouchEvent do
     * nothing.
     */
    private final SparseArray<Rect> areas = new SparseArray<>();
    private InputView inputView;

    public CandidateController(DecodeSession decodeSession) {
        this.decodeSession = decodeSession;
    }

    public void setInputView(InputView inputView) {
        this.inputView = inputView;
    }

    /**
     * Data type 1 is a new decoder result.
     */
    public void notifyInputDataChanged(int dataType, Object data) {
        if (FlagUtils.hasFlag(dataType, 1)) {
            reload();
        }
    }

    public void reload() {
        // Without an input view or a bar this returns at once, so a reload before setInputView
        // does nothing.
        KeyboardView bar = inputView != null ? inputView.getCandidate() : null;
        if (bar == null) {
            return;
        }
        DecodeResult result = decodeSession.getDecodeResult();
        // The keys are cleared first, so with no candidates the bar ends up empty.
        bar.clearKeys();
        List<CandidateEntry> entries = new ArrayList<>();
        // A null result counts as zero candidates.
        int count = result != null ? result.getCandidateWordCount() : 0;
        if (count > 0) {
            // All candidates share this one row. At density 2 with a stored size of 80, the text
            // size below is 36 × 80 / 100 = 28.8 px.
            bar.addRow();
            // The stored candidate text size is a percentage of the bar's 18dp.
            float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, inputView.getResources().getDisplayMetrics()) * decodeSession.getSkinConfig().getCandidateTextSize() / 100f;
            boolean night = Settings.isNightModeEnable();
            for (int i = 0; i < count; i++) {
                ICandidateWord word = result.getCandidateWord(i);
                entries.add(new CandidateEntry(i, word.getWord()));
                // The key code is the index i, which onGridClick hands to chooseCandidate.
                ActionButton key = bar.addKey(i, word.getWord(), 1f, textSize, this);
                key.setBackground(null);
                if (night) {
                    // On the night bar the words are drawn light, so that they stay readable.
                    ((TextDrawable) key.getDrawablePair().second).setTextColor(0xffe8eaed);
                }
            }
        }
        // The entries are set even when the list is empty, which replaces the previous entries.
        bar.setEntries(entries);
        bar.layout();
        inputView.invalidate();
    }

    public void reset() {
        hide();
    }

    public void hide() {
        KeyboardView bar = inputView != null ? inputView.getCandidate() : null;
        if (bar != null) {
            bar.clearKeys();
            inputView.invalidate();
        }
    }

    public boolean isInArea(int area, float x, float y) {
        Rect rect = areas.get(area);
        // Coordinates are truncated to int, and Rect.contains excludes the right and bottom edges.
        // For a rect of (0, 0, 100, 50), the point (99.7, 10) becomes (99, 10) and is inside,
        // while (100, 10) is outside.
        return rect != null && rect.contains((int) x, (int) y);
    }

    public void dispatchTouchEvent(MotionEvent event, int area) {
        Rect rect = areas.get(area);
        // The event goes to the dispatch view as it is, with no offset for the area's position.
        if (rect != null && inputView != null) {
            inputView.getDispatchView().dispatchTouchEvent(event);
        }
    }

    @Override
    public void onGridClick(Grid grid, CellLayoutParams params) {
        // The key code is the candidate index set in reload.
        decodeSession.chooseCandidate(params.getKeyCode());
    }
}
