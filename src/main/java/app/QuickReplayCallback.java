/*
 * Runnable that re-reads its checker's quick replay state each time it runs.
 */
package app;

class QuickReplayCallback implements Runnable
{
    final QuickReplayChecker checker;

    QuickReplayCallback(QuickReplayChecker checker)
    {
        this.checker = checker;
    }

    @Override
    public void run()
    {
        checker.refreshState();
    }
}
