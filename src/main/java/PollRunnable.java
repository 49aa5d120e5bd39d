/**
 * Runnable that, when run, calls poll on the owner looked up for its ProgressPanel.
 */
class PollRunnable
implements Runnable
{

    final ProgressPanel panel;

    PollRunnable(ProgressPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void run() {
        ProgressPanel.getOwner(panel).poll();
    }
}
