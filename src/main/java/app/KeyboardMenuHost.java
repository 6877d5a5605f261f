package app;

import android.util.TypedValue;

import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.constants.KeyState;
import com.iflytek.inputmethod.common.view.widget.drawable.MultiColorTextDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.TextDrawable;
import com.iflytek.inputmethod.depend.input.mode.LayoutType;
import com.iflytek.inputmethod.input.view.display.impl.InputView;

/**
 * The keyboard grid root's host: it hands the grids the IME context, and takes the keys' taps.
 * The logo key (-2) opens the function menu in the keyboard's place and closes it again; any
 * other key, a menu item's included, goes on to the keyboard's key listener, and a menu tap
 * closes the menu. FlyIME sets it on the input view, and hands it to the clipboard's first-clip
 * guide as the keyboard (the logo key) and the panel (the menu scrolled to the clipboard item).
 */
public class KeyboardMenuHost implements InputAttachHost, OnGridClickListener, KeyboardController, PanelController {

    /** The logo key. */
    public static final int KEYCODE_LOGO = -2;
    /** The function menu's type: the logo menu. */
    static final int MENU_TYPE_LOGO = 1;
    private static final int TITLE_COLOR = 0xff3c4043;
    /** The menu's clipboard item, and the panel state (mode 8) while the menu is open. */
    private static final int MENU_ITEM_CLIPBOARD = 1015;
    private static final int PANEL_MENU = 9;

    private final ImeContext imeContext;
    private final OnGridClickListener keyListener;
    private InputView inputView;
    private MenuCellArea menuArea;
    private InputConfig panelState;

    public KeyboardMenuHost(ImeContext imeContext, OnGridClickListener keyListener) {
        this.imeContext = imeContext;
        this.keyListener = keyListener;
    }

    public void setInputView(InputView view) {
        inputView = view;
        menuArea = null;
    }

    @Override
    public ImeContext getImeContext() {
        return imeContext;
    }

    public MenuCellArea getMenuArea() {
        return menuArea;
    }

    /** The service's panel state: mode 8 reads 9 while the menu is open and the shown panel once it closes. */
    public void setPanelState(InputConfig panelState) {
        this.panelState = panelState;
    }

    private void showMenu(LayoutAreaEvent layout, Grid menu) {
        layout.showMenu(menu);
        if (panelState != null) {
            panelState.setMode(8, menu != null ? PANEL_MENU : LayoutType.getPannel(panelState.getLayout()));
        }
    }

    /** The params of a key, as the keyboard sends them (the logo key opens the menu). */
    @Override
    public void applyLayout(CellLayoutParams params) {
        onGridClick(null, params);
    }

    /** Panel 32, the menu's clipboard page: the open menu reloads scrolled to the clipboard item. */
    @Override
    public void showPanel(int panelType, Object extra) {
        if (panelType == 32 && menuArea != null) {
            imeContext.getPendingScrollState().setTargetType(MENU_ITEM_CLIPBOARD);
            menuArea.notifyInputDataChanged(32, null);
        }
    }

    @Override
    public void onGridClick(Grid grid, CellLayoutParams params) {
        LayoutAreaEvent layout = inputView != null ? inputView.getLayoutContainer().getLayout() : null;
        if (params.getKeyCode() == KEYCODE_LOGO && layout != null) {
            if (layout.isMenuShown()) {
                showMenu(layout, null);
            } else {
                if (menuArea == null) {
                    menuArea = new MenuCellArea(inputView.getContext());
                    menuArea.setHighlightMode(MENU_TYPE_LOGO);
                    // the item titles' text style and the menu's background, from the skin
                    MultiColorTextDrawable title = new MultiColorTextDrawable(new TextDrawable());
                    title.addColor(KeyState.NORMAL_SET, TITLE_COLOR);
                    title.setTextColor(TITLE_COLOR);
                    title.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13,
                            inputView.getResources().getDisplayMetrics()));
                    menuArea.mKeyForeground = title;
                    menuArea.setBackground(imeContext.getKeyboardSkin());
                }
                showMenu(layout, menuArea);
                menuArea.notifyInputDataChanged(32, null);
            }
            return;
        }
        if (layout != null && layout.isMenuShown()) {
            showMenu(layout, null);
        }
        keyListener.onGridClick(grid, params);
    }
}
