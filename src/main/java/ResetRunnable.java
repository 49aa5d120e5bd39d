/**
 * When run, fetches the ResetViewAction's owner and refreshes the view of its frame.
 */
class ResetRunnable implements Runnable {
    final ResetViewAction owner;

    ResetRunnable(ResetViewAction ownerP) {
        this.owner = ownerP;
    }

    @Override
    public void run() {
        ResetViewAction.getOwner(this.owner).frame.refreshView();
    }
}
