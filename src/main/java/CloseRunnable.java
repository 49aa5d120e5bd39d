/**
 * When run, passes the owner held by its DeferredActionB to MainMenuBar's display-options
 * accessor.
 */
class CloseRunnable implements Runnable {
    final DeferredActionB owner;

    CloseRunnable(DeferredActionB ownerP) {
        this.owner = ownerP;
    }

    @Override
    public void run() {
        MainMenuBar.accessShowDisplayOptions(DeferredActionB.getOwner(this.owner));
    }
}
