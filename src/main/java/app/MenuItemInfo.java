package app;

/**
 * What the menu description says of one item's look: its style tag, the icon it shows ("a|b" a
 * switch icon of two styles, a style "x+y+z" an animated icon of those frames). MenuDataImpl keeps
 * one per item id; DrawableLoaderListener loads the icon from it.
 */
class MenuItemInfo {

    private final String styleTag;

    MenuItemInfo(String styleTag) {
        this.styleTag = styleTag;
    }

    String getStyleTag() {
        return styleTag;
    }
}
