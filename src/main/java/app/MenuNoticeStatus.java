package app;

/**
 * Whether the menu's notices ask for the logo menu key item and for its red point; computed by
 * MenuDataLoader.getMenuNoticeStatus.
 */
class MenuNoticeStatus {

    final DefaultInputDataManager service;
    boolean needDisplayLogoMenuKey;
    boolean needDisplayRedPoint;

    MenuNoticeStatus(DefaultInputDataManager service) {
        this.service = service;
    }
}
