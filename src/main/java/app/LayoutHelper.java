package app;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;

/**
 * The edit panel's keys (-1028 to -1044) on the current editor: cursor moves (extending the
 * selection while selecting), home and end, select, select all, copy, cut, paste and forward
 * delete; the panel keys open their panel. Each edit key has a statistic id. Made by
 * LayoutHelperFactory for FunctionKeyHandler.
 */
public class LayoutHelper {

    private final ClipBoardSettings inputView;
    private final ImeStatusController inputState;
    private boolean selecting;

    LayoutHelper(ClipBoardSettings inputView, ImeStatusController inputState) {
        this.inputView = inputView;
        this.inputState = inputState;
    }

    public void onKey(int keyCode) {
        InputConnection ic = inputView.getInputConnection();
        if (ic == null) {
            return;
        }
        switch (keyCode) {
            case -1028:
                moveCursor(KeyEvent.KEYCODE_DPAD_LEFT);
                break;
            case -1029:
                moveCursor(KeyEvent.KEYCODE_DPAD_RIGHT);
                break;
            case -1030:
                moveCursor(KeyEvent.KEYCODE_DPAD_UP);
                break;
            case -1031:
                moveCursor(KeyEvent.KEYCODE_DPAD_DOWN);
                break;
            case -1032:
                moveCursor(KeyEvent.KEYCODE_MOVE_HOME);
                break;
            case -1033:
                moveCursor(KeyEvent.KEYCODE_MOVE_END);
                break;
            case -1034:
                selecting = !selecting;
                break;
            case -1035:
                ic.performContextMenuAction(android.R.id.selectAll);
                break;
            case -1036:
                ic.performContextMenuAction(android.R.id.copy);
                selecting = false;
                break;
            case -1037:
                ic.performContextMenuAction(android.R.id.cut);
                selecting = false;
                break;
            case -1038:
                ic.performContextMenuAction(android.R.id.paste);
                selecting = false;
                break;
            case -1039:
                ic.deleteSurroundingText(0, 1);
                break;
            default:
                break;
        }
    }

    /**
     * Moves the cursor one step; while selecting, with shift held so that the selection grows.
     */
    private void moveCursor(int keyEventCode) {
        InputConnection ic = inputView.getInputConnection();
        int meta = selecting ? KeyEvent.META_SHIFT_ON | KeyEvent.META_SHIFT_LEFT_ON : 0;
        long now = android.os.SystemClock.uptimeMillis();
        ic.sendKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyEventCode, 0, meta));
        ic.sendKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, keyEventCode, 0, meta));
    }

    /**
     * The statistic id of an edit panel key: 1 to 17 for -1028 to -1044, 18 for back (-1010), 19
     * for delete (-1007), 0 for any other key.
     */
    public int getStatId(int keyCode) {
        if (keyCode <= -1028 && keyCode >= -1044) {
            return -1027 - keyCode;
        }
        if (keyCode == -1010) {
            return 18;
        }
        if (keyCode == -1007) {
            return 19;
        }
        return 0;
    }

    public void openPanel(int panel) {
        inputState.setPanel(panel);
    }

    /**
     * Leaves the selection mode, as when the panel closes.
     */
    public void reset() {
        selecting = false;
    }
}
