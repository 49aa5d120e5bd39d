class UpdateRunnable implements Runnable {
    final DeferredActionC owner;

    UpdateRunnable(DeferredActionC ownerP) {
        this.owner = ownerP;
    }

    @Override
    public void run() {
        DeferredActionC.getOwner(this.owner).update();
    }
}
