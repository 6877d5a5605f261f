package app;

/**
 * Listener interface for changes to custom candidate lists and individual entries.
 */
public interface CandidateChangeListener {
    /**
     * Called with a custom candidate list.
     *
     * @param list the custom candidate list
     */
    void onCandidateListChanged(CustomCandList list);

    /**
     * Called with a single custom candidate entry.
     *
     * @param entry the entry
     */
    void onCandidateChanged(CustomCandEntry entry);
}
