package app;

/**
 * Listener interface for operations performed on custom candidates.
 */
public interface CandidateOperationListener {
    /**
     * Called when a custom candidate is inserted at a given position.
     *
     * @param position the insertion index in the candidate list
     * @param entry    the inserted entry
     */
    void insertCandidate(int position, CustomCandEntry entry);

    /**
     * Called when an operation is performed on a custom candidate.
     *
     * @param operation operation type
     * @param position  index of the entry in the list, or the operation's argument
     * @param entry     the affected entry
     */
    void onCandidateOperation(int operation, int position, CustomCandEntry entry);
}
