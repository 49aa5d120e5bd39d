/**
 * Runnable that, when run, passes the owner of its TimerTask to Flags.callEditList.
 */
class ClearRunnable
implements Runnable
{

    final TimerTask task;

    ClearRunnable(TimerTask task)
    {
        this.task = task;
    }

    @Override
    public void run() {
        Flags.callEditList(TimerTask.getOwner(task));
    }
}
