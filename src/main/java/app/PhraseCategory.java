package app;

import java.util.List;

/**
 * A category of custom phrases (type 10 holds the user's own) with its phrases, as the phrase
 * load hands them to ResultListFinishListener.
 */
public class PhraseCategory {
    private final int type;
    private final List<PhraseItem> phrases;

    public PhraseCategory(int type, List<PhraseItem> phrases) {
        this.type = type;
        this.phrases = phrases;
    }

    public int getType() {
        return type;
    }

    public List<PhraseItem> getPhrases() {
        return phrases;
    }
}
