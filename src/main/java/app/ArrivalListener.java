package app;

/**
 * Told by a SharedElementCallbackBase when the shared elements have arrived and the transition may
 * go on (onSharedElementsArrived).
 */
public interface ArrivalListener {

    void onReady();
}
