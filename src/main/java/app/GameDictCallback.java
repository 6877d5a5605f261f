/*
 * Receives the numeric outcome code of a game dictionary check.
 */
package app;

interface GameDictCallback {
    void onResult(int msg);
}
