package app;

/**
 * Handles the actions of the candidate bar's speech candidates (the keys a speech result offers);
 * the function keys ask it whether a key is one of its actions before handing the key on.
 */
public interface CandidateActionHandler {

    boolean accepts(int keyCode, int extra);
}
