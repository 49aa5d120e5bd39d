/**
 * Runnable that, when run, passes the owner of its ImportTask to Flags.callEditXYValues.
 */
class LoadRunnable
implements Runnable
{

    final ImportTask task;

    LoadRunnable(ImportTask task)
    {
        this.task = task;
    }

    @Override
    public void run() {
        Flags.callEditXYValues(ImportTask.getOwner(task));
    }
}
