class StatusTaskRunner implements Runnable {

    StatusTaskRunner(DeferredActionU action) {
        owner = action;
    }

    @Override
    public void run() {
        DeferredActionU.getOwner(owner).runStatusTask();
    }

    final DeferredActionU owner;
}
