package app;

import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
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
            case -1029:
            case -1030:
            case -1031:
            case -1032:
            case -1033:
                moveCursor(ic, keyCode);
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
     * Moves the cursor (the selection's moving end) one character left or right, one line up or
     * down at the same column, or to its line's start or end, through the editor's selection: a
     * key event's shift meta alone doesn't grow a text view's selection. While selecting, the
     * selection's other end stays.
     */
    private void moveCursor(InputConnection ic, int keyCode) {
        ExtractedText extracted = ic.getExtractedText(new ExtractedTextRequest(), 0);
        if (extracted == null || extracted.text == null) {
            return;
        }
        String text = extracted.text.toString();
        int end = extracted.selectionEnd;
        int lineStart = text.lastIndexOf('\n', end - 1) + 1;
        int lineEnd = endOfLine(text, end);
        int to;
        switch (keyCode) {
            case -1028:
                to = Math.max(0, end - 1);
                break;
            case -1029:
                to = Math.min(text.length(), end + 1);
                break;
            case -1030:
                to = lineStart == 0 ? 0 : Math.min(text.lastIndexOf('\n', lineStart - 2) + 1 + end - lineStart, lineStart - 1);
                break;
            case -1031: {
                int nextEnd = endOfLine(text, lineEnd + 1);
                to = lineEnd == text.length() ? lineEnd : Math.min(lineEnd + 1 + end - lineStart, nextEnd);
                break;
            }
            case -1032:
                to = lineStart;
                break;
            default:
                to = lineEnd;
                break;
        }
        int from = selecting ? extracted.selectionStart : to;
        ic.setSelection(extracted.startOffset + from, extracted.startOffset + to);
    }

    /**
     * Where the line holding index from ends: its line break, or the text's end.
     */
    private static int endOfLine(String text, int from) {
        int lineBreak = text.indexOf('\n', from);
        return lineBreak < 0 ? text.length() : lineBreak;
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
