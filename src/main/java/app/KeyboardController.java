package app;

/**
 * Applies a layout action to the keyboard (e.g. to the menu), for ClipBoardCallBackImpl.
 */
public interface KeyboardController {

    void applyLayout(CellLayoutParams params);
}
