package app;

/**
 * Brings the shown keys in line with the keyboard's status once per layout: the caps display.
 * The input view handler calls it after each install and refresh.
 */
public class StatusUpdater {

    private final InputViewHandler handler;
    private final ImeContext imeContext;
    private int lastKeyboard = -1;
    private int lastLayout = -1;
    private boolean stopped;

    public StatusUpdater(InputViewHandler handler, ImeContext imeContext) {
        this.handler = handler;
        this.imeContext = imeContext;
    }

    public void update(int keyboard, int layout) {
        if (stopped || (keyboard == lastKeyboard && layout == lastLayout)) {
            return;
        }
        lastKeyboard = keyboard;
        lastLayout = layout;
        handler.updateCapsType();
    }

    public void reset() {
        stopped = false;
        lastKeyboard = -1;
        lastLayout = -1;
    }

    public void stop() {
        stopped = true;
    }
}
