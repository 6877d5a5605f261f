package app;

import android.content.Context;
import android.util.SparseIntArray;

import com.iflytek.inputmethod.depend.input.skin.DisplayUtils;

/**
 * The keyboard's requested state: layout, keyboard type, orientation and the mode values keyed by
 * their mode mask (32768 the window mode, 8 the input event mode, ...). The IME service sets it,
 * the input view handler reads it.
 */
public class InputConfig {

    private final Context context;
    private final SparseIntArray modes = new SparseIntArray();
    private int layout;
    private int keyboardType;

    public InputConfig(Context context) {
        this.context = context;
    }

    public int getMode(int mask) {
        return modes.get(mask, 0);
    }

    public void setMode(int mask, int value) {
        modes.put(mask, value);
    }

    public int getLayout() {
        return layout;
    }

    public void setLayout(int layout) {
        this.layout = layout;
    }

    public int getKeyboardType() {
        return keyboardType;
    }

    public void setKeyboardType(int keyboardType) {
        this.keyboardType = keyboardType;
    }

    public boolean isLandscape() {
        return DisplayUtils.isLandScape(context);
    }
}
