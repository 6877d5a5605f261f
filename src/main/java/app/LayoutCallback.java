package app;

/**
 * Runs once the layout manager has enabled the layout the stroke key waits for: the key's layout
 * is then applied as if pressed again.
 */
final class LayoutCallback implements Runnable {

    private final FunctionKeyHandler owner;
    private final int keyCode;
    private final int layout;

    LayoutCallback(FunctionKeyHandler owner, int keyCode, int layout) {
        this.owner = owner;
        this.keyCode = keyCode;
        this.layout = layout;
    }

    @Override
    public void run() {
        owner.onKeyAction(keyCode, layout);
    }
}
