class StopRunnable implements Runnable {
    final StopAction owner;

    StopRunnable(StopAction ownerP) {
        this.owner = ownerP;
    }

    @Override
    public void run() {
        StopAction.getOwner(this.owner).stop();
    }
}
