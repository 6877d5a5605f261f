package app;

/**
 * One candidate word shown in the candidate bar, with its index in the decoder's result.
 */
public class CandidateEntry {

    public final int index;
    public final String word;

    public CandidateEntry(int index, String word) {
        this.index = index;
        this.word = word;
    }
}
