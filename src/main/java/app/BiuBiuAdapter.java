/*
 * Fills a grid of text cells from the phrase groups given through setValues and turns each tap
 * into a call on the click listener. Per group object, nextIndexes holds the index of the next
 * phrase to hand out, so repeated taps walk a group's phrases in order and then wrap around.
 * release clears that state, so every group starts again at its first phrase.
 */
package app;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.iflytek.inputmethod.depend.input.biubiu.BiuBiuFirstCategory;
import com.iflytek.inputmethod.depend.input.biubiu.BiuBiuSecordCategory;
import com.iflytek.inputmethod.depend.input.biubiu.IBiuBiuGridItemClick;
import com.iflytek.inputmethod.depend.input.biubiu.IBiuBiuViewCallBack;

import java.util.HashMap;
import java.util.List;

/**
 * The BiuBiu grid of one tab: a cell per phrase group. Each tap on an open group hands its next
 * phrase to the click listener (and tells it when the group's last phrase went out); a tap on a
 * locked group asks the listener to unlock it. Used by BiuBiuView.
 */
public class BiuBiuAdapter extends BaseAdapter {

    /**
     * Added after a locked group's name in its cell; an open group shows only its name.
     */
    private static final String LOCK_MARK = " \uD83D\uDD12";

    private Context context;
    private BezelLessStrategy bezelLessStrategy;
    private IBiuBiuGridItemClick itemClickListener;
    private List<BiuBiuSecordCategory> values;
    private BiuBiuFirstCategory category;
    /**
     * Holds the next phrase index for each group; a group with no entry starts at 0. The keys are
     * the group objects, so the group's equals and hashCode decide which taps share an entry.
     */
    private HashMap<BiuBiuSecordCategory, Integer> nextIndexes = new HashMap<BiuBiuSecordCategory, Integer>();

    public BiuBiuAdapter(Context context, IBiuBiuViewCallBack callBack, BezelLessStrategy bezelLessStrategy) {
        this.context = context;
        this.bezelLessStrategy = bezelLessStrategy;
    }

    public void setItemClickListener(IBiuBiuGridItemClick listener) {
        itemClickListener = listener;
    }

    public void setValues(List<BiuBiuSecordCategory> values) {
        this.values = values;
    }

    public void setCategory(BiuBiuFirstCategory category) {
        this.category = category;
    }

    public void release() {
        nextIndexes.clear();
    }

    @Override
    public int getCount() {
        return values == null ? 0 : values.size();
    }

    @Override
    public Object getItem(int position) {
        return values.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell keeps its size and colours, so only the text and the click handler are
        // set below. The handler has to be replaced because the cell may now show a different
        // group.
        TextView cell = (TextView) convertView;
        if (cell == null) {
            cell = new TextView(context);
            // The scale is 1 when there is no strategy or when it reports zero or less. Example:
            // 48 dp at density 2.0 is 96 px, and a scale of 1.5 makes the cell 144 px tall.
            float scale = bezelLessStrategy != null && bezelLessStrategy.getScale() > 0 ? bezelLessStrategy.getScale() : 1f;
            int height = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, context.getResources().getDisplayMetrics()) * scale);
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(Color.BLACK);
            cell.setBackgroundColor(0xFFE8E8E8);
        }
        final BiuBiuSecordCategory value = values.get(position);
        cell.setText(value.isLocked() ? value.getName() + LOCK_MARK : value.getName());
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(value);
            }
        });
        return cell;
    }

    private void onItemClick(BiuBiuSecordCategory value) {
        // With no listener, a tap does nothing and the group's index stays where it was.
        if (itemClickListener == null) {
            return;
        }
        if (value.isLocked()) {
            itemClickListener.onGridItemNeedUnLock(value);
            return;
        }
        List<String> phrases = value.getValues();
        // An empty group is skipped, so the get(0) below never runs on it.
        if (phrases.isEmpty()) {
            return;
        }
        // Example with three phrases: the first three taps send phrases 0, 1 and 2 and store 1 and
        // then 2. The third tap then raises the index to 3, which reaches the size, so the finish
        // callback fires and 0 is stored. The fourth tap sends phrase 0 again.
        Integer next = nextIndexes.get(value);
        int index = next == null ? 0 : next;
        itemClickListener.onGridItemClick(phrases.get(index), value.getCode());
        index++;
        if (index >= phrases.size()) {
            // The group's phrases are used up: it starts over at the first.
            itemClickListener.onGridItemContentFinish();
            index = 0;
        }
        nextIndexes.put(value, index);
    }
}
