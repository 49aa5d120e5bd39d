/**
 * When run, fetches the PauseAction's owner and calls its pause method.
 */
class PauseRunnable implements Runnable {
    final PauseAction owner;

    PauseRunnable(PauseAction ownerP) {
        this.owner = ownerP;
    }

    @Override
    public void run() {
        PauseAction.getOwner(this.owner).pause();
    }
}
