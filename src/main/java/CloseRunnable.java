class CloseRunnable implements Runnable {
    final DeferredActionB owner;

    CloseRunnable(DeferredActionB ownerP) {
        this.owner = ownerP;
    }

    @Override
    public void run() {
        MainMenuBar.displayOptionsStatic(DeferredActionB.getOwner(this.owner));
    }
}
