package app;

/**
 * One custom phrase of a PhraseCategory: its text.
 */
public class PhraseItem {
    public final String text;

    public PhraseItem(String text) {
        this.text = text;
    }
}
