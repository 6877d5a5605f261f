package app;

/**
 * The menu item type the menu area scrolls to on its next load; 0 means none. Held by ImeContext.
 */
public class PendingScrollState {

    private int targetType;

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }
}
