class DisposeRunnable implements Runnable {
    final DisposeAction owner;

    DisposeRunnable(DisposeAction ownerP) {
        this.owner = ownerP;
    }

    @Override
    public void run() {
        MainMenuBar.layoutStatic(DisposeAction.getOwner(this.owner));
    }
}
