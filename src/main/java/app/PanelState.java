package app;

/**
 * Tells which panel the keyboard shows under a mode mask (under 8: 0 the main keyboard, 9 the
 * menu), for ClipBoardCallBackImpl.
 */
public interface PanelState {

    int getPanelState(int mask);
}
