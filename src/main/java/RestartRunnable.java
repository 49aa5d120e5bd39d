/**
 * When run, passes the owner held by its DeferredActionA to MainMenuBar's dimensions accessor.
 */
class RestartRunnable implements Runnable {
    final DeferredActionA owner;

    RestartRunnable(DeferredActionA ownerP) {
        this.owner = ownerP;
    }

    @Override
    public void run() {
        MainMenuBar.accessShowDimensions(DeferredActionA.getOwner(this.owner));
    }
}
