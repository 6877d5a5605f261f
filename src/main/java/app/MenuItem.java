package app;

import com.iflytek.inputmethod.service.data.interfaces.ImageGetterDirect;
import com.iflytek.inputmethod.service.data.interfaces.ImageGetterListener;

/**
 * One item of the function menu: its id, the function key it sends, its state (selected,
 * highlighted, red point) and the loaders of its icon, title and badge. Built by MenuDataImpl
 * and DefaultInputDataManager, filtered by MenuDataLoader and shown by MenuCellAdapter.
 */
public class MenuItem {

    private final int id;
    private final int keyCode;
    private final int typeId;
    private final String actionValue;
    /** What an item carries besides its key: a plugin item's PluginData, a notice item's notice. */
    private final TypedPayload extra = new TypedPayload(null, null);
    private boolean selected;
    private boolean highlight;
    private boolean redPointVisible;
    private ImageGetterListener iconLoader;
    private ImageGetterListener badgeLoader;
    private ImageGetterDirect titleGetter;

    public MenuItem(int id, int keyCode, int typeId, String actionValue) {
        this.id = id;
        this.keyCode = keyCode;
        this.typeId = typeId;
        this.actionValue = actionValue;
    }

    public int getId() {
        return id;
    }

    public int getKeyCode() {
        return keyCode;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getActionValue() {
        return actionValue;
    }

    public TypedPayload getExtra() {
        return extra;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** The icon variant to load: the selected one while the item is selected. */
    public boolean isSelected() {
        return selected;
    }

    public void setHighlight(boolean highlight) {
        this.highlight = highlight;
    }

    public boolean isHighlighted() {
        return highlight;
    }

    public void setRedPointVisible(boolean visible) {
        redPointVisible = visible;
    }

    public boolean hasBadge() {
        return redPointVisible;
    }

    /** The icon loader: MenuDataImpl's, or a notice's picture. */
    public void setImageGetter(ImageGetterListener loader) {
        iconLoader = loader;
    }

    public ImageGetterListener getIconLoader() {
        return iconLoader;
    }

    public void setBadgeLoader(ImageGetterListener loader) {
        badgeLoader = loader;
    }

    public ImageGetterListener getBadgeLoader() {
        return badgeLoader;
    }

    /** The title under the icon: the item's name, or a notice's title. */
    public void setTitleGetter(ImageGetterDirect getter) {
        titleGetter = getter;
    }

    public ImageGetterDirect getImageGetter() {
        return titleGetter;
    }
}
