package app;

/**
 * The key a keyboard area is using now: its code and label.
 */
public class CandidateItem {

    public final int keyCode;
    public final String label;

    public CandidateItem(int keyCode, String label) {
        this.keyCode = keyCode;
        this.label = label;
    }
}
