/**
 * Runnable that, when run, passes its ExportTask's owner and ProxyTaskRunner.proxyName to
 * Flags.callOpenHelp.
 */
class SaveRunnable
implements Runnable
{

    final ExportTask task;

    SaveRunnable(ExportTask task)
    {
        this.task = task;
    }

    @Override
    public void run() {
        Flags.callOpenHelp(ExportTask.getOwner(task), ProxyTaskRunner.proxyName);
    }
}
