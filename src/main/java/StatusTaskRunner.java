/**
 * Runnable that, when run, calls showNotes on its action's owner.
 */
class StatusTaskRunner implements Runnable {

    StatusTaskRunner(DeferredActionU action) {
        owner = action;
    }

    @Override
    public void run() {
        DeferredActionU.getOwner(owner).showNotes();
    }

    final DeferredActionU owner;
}
