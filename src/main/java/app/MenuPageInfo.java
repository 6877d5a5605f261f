package app;

/**
 * What the menu description says of a page as a whole: its id. MenuResourceLoader reads it,
 * MenuDataImpl caches it by page, MenuDataLoadTask puts it on the MenuPage it builds.
 */
class MenuPageInfo {

    final int pageId;

    MenuPageInfo(int pageId) {
        this.pageId = pageId;
    }
}
