/**
 * When run, passes the owner held by its LayoutAction to MainMenuBar's layout dialog accessor.
 */
class DisposeRunnable implements Runnable {
    final LayoutAction owner;

    DisposeRunnable(LayoutAction ownerP) {
        this.owner = ownerP;
    }

    @Override
    public void run() {
        MainMenuBar.accessShowLayoutDialog(LayoutAction.getOwner(this.owner));
    }
}
