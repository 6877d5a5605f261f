package app;

/**
 * The BiuBiu panel as its tab row and popups drive it: selecting a tab, and showing or hiding the
 * board button while a popup is over the panel. BiuBiuView implements it.
 */
public interface BiuBiuPanel {

    void selectCategory(int index);

    void showPopupWindow();

    void dismissPopupWindow();
}
