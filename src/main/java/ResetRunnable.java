class ResetRunnable implements Runnable {
    final ResetAction owner;

    ResetRunnable(ResetAction ownerP) {
        this.owner = ownerP;
    }

    @Override
    public void run() {
        ResetAction.getOwner(this.owner).reset();
    }
}
