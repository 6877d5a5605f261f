package app;

/**
 * Makes FunctionKeyHandler's layout helper once both the input view and the input state are set.
 */
public final class LayoutHelperFactory {

    private LayoutHelperFactory() {
    }

    public static LayoutHelper create(ClipBoardSettings inputView, ImeStatusController inputState) {
        return new LayoutHelper(inputView, inputState);
    }
}
