/**
 * Runnable that, when run, calls query on the owner looked up for its ChartPanel.
 */
class QueryRunnable
implements Runnable
{

    final ChartPanel panel;

    QueryRunnable(ChartPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void run() {
        ChartPanel.getOwner(panel).query();
    }
}
