package app;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.iflytek.common.util.data.CalculateUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.view.widget.constants.KeyState;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.input.emoji.send.EmojiMMHigherSdk;
import com.iflytek.inputmethod.depend.input.emoji.send.EmojiQQHigherSdk;
import com.iflytek.inputmethod.depend.input.emoji.send.EmojiQQMMHandler;
import com.iflytek.inputmethod.depend.input.emoji.send.EmojiTIMSdk;
import com.iflytek.inputmethod.depend.main.services.IImeShow;
import com.iflytek.inputmethod.input.view.display.expression.doutu.tabview.center.DoutuContentView;
import com.iflytek.inputmethod.input.view.display.impl.InputView;
import com.iflytek.libdynamicpermission.external.RequestPermissionHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The expression panel: what layout panel 6 shows in place of the keys (InputViewHandler hands it
 * the layout it stands for, the function keys tell it where it was opened from). Each opening
 * builds an ExpressionPageLayout whose header is the ExpressionTabBar; the tabs show the emoji
 * and emoticon grids, whose items are committed on a tap, and the gif and doutu picture pages
 * (the pictures in the app's expression/gif and expression/doutu folders), which need storage
 * permission first; a tapped picture is sent to the chat app being typed in (WeChat, QQ, TIM), or
 * a toast says the editor takes none. The IME service creates it.
 */
public class ExpressionPanel implements KeyboardPanel, ExpressionTabCallback, ExpressionCallback {

    private static final String TAG = "ExpressionPanel";
    private static final int PICTURES_PER_PAGE = 8;
    private static final int PICTURE_COLUMNS = 4;

    private final InputController inputController;
    private final IImeShow imeShow;
    private final InputMethodHolder editor;
    private final FloatSettings settings;
    private final EventDispatcher keySender;

    private ExpressionPageLayout pageLayout;
    private ExpressionTheme theme;
    private final View[] pages = new View[6];
    private ExpressionEntry entry;

    /**
     * keySender takes the keys the panel sends the keyboard (the shop's -1022).
     */
    public ExpressionPanel(InputController inputController, IImeShow imeShow, InputMethodHolder editor, FloatSettings settings,
                           EventDispatcher keySender) {
        this.inputController = inputController;
        this.imeShow = imeShow;
        this.editor = editor;
        this.settings = settings;
        this.keySender = keySender;
    }

    /**
     * A new page layout for each opening, at the width of the keyboard and the height of the layout
     * it stands for; the one before it is released, so its late blur is dropped. It opens on the
     * emoji tab.
     */
    @Override
    public void setData(PredictionData data) {
        if (pageLayout != null) {
            pageLayout.release();
        }
        Arrays.fill(pages, null);
        Context context = data.context;
        View inputView = inputController.getInputView();
        int width = inputView != null && inputView.getWidth() > 0 ? inputView.getWidth() : inputController.getDisplayWidth();
        int height = data.layout.getLayoutHeight();
        theme = new ExpressionTheme(context, data.bezelLess, settings, width);
        pageLayout = new ExpressionPageLayout(context, width, height, theme);
        ExpressionTabBar tabBar = new ExpressionTabBar(context, this, theme, inputView instanceof InputView ? (InputView) inputView : null);
        pageLayout.setHeader(tabBar);
        pageLayout.showHeader();
        tabBar.selectTab(0, true);
        onTabSelected(0);
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "opened from " + entry);
        }
    }

    @Override
    public View getView() {
        return pageLayout;
    }

    @Override
    public void setShown(boolean shown) {
        if (pageLayout != null) {
            pageLayout.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The pages don't follow the decoder's results.
     */
    @Override
    public void notifyInputDataChanged(int dataType) {
    }

    @Override
    public void recordEntry(ExpressionEntry entry) {
        this.entry = entry;
    }

    /**
     * Shows the tab's page; the shop (3) opens the expression shop through its key, -1022, and the
     * page stays.
     */
    @Override
    public void onTabSelected(int type) {
        if (type == 3) {
            CellLayoutParams params = CellLayoutParams.obtain();
            params.setKeyCode(-1022);
            keySender.dispatchEvent(params);
            return;
        }
        if (pageLayout == null) {
            return;
        }
        if (pages[type] == null) {
            pages[type] = createPage(type);
            pages[type].setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        pageLayout.setBottomView(pages[type]);
    }

    /**
     * The page of the tab already shows.
     */
    @Override
    public void onTabReselected() {
    }

    /**
     * Asks for storage permission over the keyboard: the request screen while the user has not
     * refused too often, the app's settings page after that.
     */
    @Override
    public void requestStoragePermission(String content, String againContent) {
        Context context = pageLayout.getContext();
        Dialog dialog = RequestPermissionHelper.requestExternalStoragePermission(context,
                context.getString(R.string.request_external_storage_permission_title), content,
                context.getString(R.string.request_permission_button_text), againContent,
                RunConfig.getExternalStoragePermissionDeniedTimes(), null);
        if (dialog != null) {
            imeShow.showDialog(dialog);
        }
    }

    private View createPage(int type) {
        Context context = pageLayout.getContext();
        if (type == 0 || type == 1) {
            final String[] items = context.getResources().getStringArray(type == 0 ? R.array.expression_emoji_items : R.array.expression_emoticon_items);
            GridView grid = new GridView(context);
            grid.setNumColumns(type == 0 ? 8 : 4);
            grid.setAdapter(new EmoticonGridAdapter(items, theme.getTextColor(KeyState.NORMAL_SET), CalculateUtils.convertDipOrPx(context, 44)));
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    editor.commitText(0, items[position], 1);
                }
            });
            return grid;
        }
        File folder = context.getExternalFilesDir("expression" + File.separator + (type == 2 ? "gif" : "doutu"));
        // Hidden files (the .nomedia a sent sticker leaves beside it) are no pictures.
        File[] files = folder != null ? folder.listFiles(file -> !file.isHidden()) : null;
        List<File> pictures = new ArrayList<>();
        if (files != null) {
            Arrays.sort(files);
            pictures.addAll(Arrays.asList(files));
        }
        int cellSize = theme.getPanelWidth() / PICTURE_COLUMNS;
        List<ListAdapter> grids = new ArrayList<>();
        for (int from = 0; from < pictures.size(); from += PICTURES_PER_PAGE) {
            List<File> page = pictures.subList(from, Math.min(pictures.size(), from + PICTURES_PER_PAGE));
            grids.add(type == 2 ? new GifGridAdapter(page, cellSize) : new DoutuGridAdapter(page, cellSize));
        }
        return new DoutuContentView(context, grids, PICTURE_COLUMNS, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sendPicture(((GifGridAdapter) parent.getAdapter()).getItem(position).getPath());
            }
        });
    }

    /**
     * Sends the picture to the chat app the editor belongs to.
     */
    private void sendPicture(String path) {
        Context context = pageLayout.getContext();
        EditorInfo info = editor.getEditorInfo();
        String packageName = info != null ? info.packageName : null;
        EmojiQQMMHandler sender = null;
        if ("com.tencent.mm".equals(packageName)) {
            sender = new EmojiMMHigherSdk(imeShow, context);
        } else if (context.getString(R.string.setting_qq_package).equals(packageName)) {
            sender = new EmojiQQHigherSdk(imeShow, context);
        } else if (context.getString(R.string.setting_tim_package).equals(packageName)) {
            sender = new EmojiTIMSdk(imeShow, context);
        }
        if (sender == null || !sender.sendImageToQQMM(path)) {
            onNotSupported(path);
        }
    }

    @Override
    public void onNotSupported(String url) {
        imeShow.showToastTip(R.string.expression_nosupport);
    }
}
