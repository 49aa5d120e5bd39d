/**
 * When run, fetches the DeferredActionD's owner and asks it to close the workspace.
 */
class RefreshRunnable implements Runnable {
    final DeferredActionD owner;

    RefreshRunnable(DeferredActionD ownerP) {
        this.owner = ownerP;
    }

    @Override
    public void run() {
        DeferredActionD.getOwner(this.owner).closeWorkspace();
    }
}
