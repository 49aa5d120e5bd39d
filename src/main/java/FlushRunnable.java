/**
 * When run, fetches the FlushAction's owner and calls its flush method.
 */
class FlushRunnable implements Runnable {
    final FlushAction owner;

    FlushRunnable(FlushAction ownerP) {
        this.owner = ownerP;
    }

    @Override
    public void run() {
        FlushAction.getOwner(this.owner).flush();
    }
}
