package app;

/**
 * Shows a keyboard panel by its type (32 the clipboard page of the menu), for
 * ClipBoardCallBackImpl.
 */
public interface PanelController {

    void showPanel(int panelType, Object extra);
}
