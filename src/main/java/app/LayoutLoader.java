package app;

import android.content.Context;
import android.util.TypedValue;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.service.data.entity.ResData;
import com.iflytek.inputmethod.service.data.interfaces.OnLayoutLoadFinishListener;
import com.iflytek.inputmethod.service.data.module.style.MultiTextForeStyle;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Builds keyboard layouts from their plain descriptions in assets/layouts/<layout>.txt: the
 * candidate bar height, whether the bar holds the custom candidate keys (customcand), the row
 * height and the rows of keys. A key is a single character (its code is the character) or
 * code:label:weight (negative codes are function keys), with a fourth part the code a long
 * press sends. A "symbols <categories> ..." line is a row of symbol keys shown only while the
 * symbol category (SymbolData) is one of its comma-separated categories: each key sends -1 with
 * its symbol as extra text. Reached through ImeContext.getLayoutLoader.
 */
public class LayoutLoader {

    private final Context context;
    private final ViewBinder viewHolder = new ViewBinder();
    private OnGridClickListener keyListener;
    private boolean capitalLocked;
    private SymbolData symbolData;
    private FloatKeyboardController floatKeyboard;

    public LayoutLoader(Context context) {
        this.context = context;
    }

    public ViewBinder getViewHolder() {
        return viewHolder;
    }

    /**
     * The listener every key built from now on reports to.
     */
    public void setOnGridClickListener(OnGridClickListener listener) {
        keyListener = listener;
    }

    /**
     * The symbol panel's data, whose category picks the symbols rows.
     */
    public void setSymbolData(SymbolData symbolData) {
        this.symbolData = symbolData;
    }

    /**
     * The floating keyboard, whose stored height scales the layouts built while it floats.
     */
    public void setFloatKeyboard(FloatKeyboardController floatKeyboard) {
        this.floatKeyboard = floatKeyboard;
    }

    public boolean isCapitalLocked() {
        return capitalLocked;
    }

    /**
     * Builds the layout and hands it to the listener. A layout without a description is logged
     * and not answered.
     */
    public void loadLayout(int keyboard, int layout, OnLayoutLoadFinishListener listener) {
        Context viewContext = viewHolder.getInputView() != null ? viewHolder.getInputView().getContext() : context;
        KeyboardView candidate = new KeyboardView(viewContext);
        KeyboardView keys = new KeyboardView(viewContext);
        KeyGroupView customCandidate = null;
        int candidateHeight = 0;
        int rowHeight = 0;
        int rows = 0;
        // The key labels take the key size stored by the font size dialog.
        float textSize = dp(20) * new FloatSettings().getKeySize();
        String name = "layouts/" + Integer.toHexString(layout) + ".txt";
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(name), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] tokens = line.trim().split("\\s+");
                if (tokens[0].isEmpty() || tokens[0].startsWith("#")) {
                    continue;
                }
                switch (tokens[0]) {
                    case "candidate":
                        candidateHeight = dp(Integer.parseInt(tokens[1]));
                        break;
                    case "customcand":
                        customCandidate = new KeyGroupView(viewContext);
                        // The bar keys' foreground style, in which the skin draws the speech key.
                        MultiTextForeStyle foreground = new MultiTextForeStyle();
                        foreground.setStyleID(ImeContext.CUSTOM_CAND_FORE_STYLE_ID);
                        customCandidate.setForegroundStyle(foreground);
                        break;
                    case "rowheight":
                        rowHeight = dp(Integer.parseInt(tokens[1]));
                        break;
                    case "row":
                        keys.addRow();
                        rows++;
                        for (int i = 1; i < tokens.length; i++) {
                            addKey(keys, tokens[i], textSize);
                        }
                        break;
                    case "symbols":
                        // symbols <categories> <symbol> <symbol> ...
                        if (symbolData != null && Arrays.asList(tokens[1].split(",")).contains(Integer.toString(symbolData.getCategory()))) {
                            keys.addRow();
                            rows++;
                            for (int i = 2; i < tokens.length; i++) {
                                keys.addKey(-1, tokens[i], 1f, textSize, keyListener).getKeyParams(0).setExtra(tokens[i]);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        } catch (IOException | RuntimeException e) {
            Logging.w("LayoutLoader", "no layout " + name + ": " + e);
            return;
        }
        candidate.setBackground(new com.iflytek.inputmethod.common.view.widget.drawable.SingleColorDrawable(0xfff8f9fa));
        float scale = floatKeyboard != null ? floatKeyboard.getFloatHeightScale() : 1;
        LayoutAreaEvent root = new LayoutAreaEvent(viewContext, candidate, keys, Math.round(candidateHeight * scale), Math.round(rows * rowHeight * scale));
        if (customCandidate != null) {
            root.setCustomCandidate(customCandidate);
        }
        listener.onFinish(keyboard, layout, context.getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE, root, new ResData());
    }

    private void addKey(KeyboardView keys, String token, float textSize) {
        String[] parts = token.split(":");
        if (parts.length == 4) {
            // code:label:weight:long-press code
            ActionButton key = keys.addKey(Integer.parseInt(parts[0]), parts[1], Float.parseFloat(parts[2]), textSize, keyListener);
            key.setKeyParams(1, new CellLayoutParams(Integer.parseInt(parts[3])));
            key.setSingleCell(false);
            key.setReportsHold(true);
        } else if (parts.length == 3) {
            keys.addKey(Integer.parseInt(parts[0]), parts[1], Float.parseFloat(parts[2]), textSize, keyListener);
        } else {
            keys.addKey(token.codePointAt(0), token, 1f, textSize, keyListener);
        }
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics()));
    }
}
