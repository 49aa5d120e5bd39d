/**
 * When run, fetches the SaveAction's owner and calls its save method.
 */
class UpdateRunnable implements Runnable {
    final SaveAction owner;

    UpdateRunnable(SaveAction ownerP) {
        this.owner = ownerP;
    }

    @Override
    public void run() {
        SaveAction.getOwner(this.owner).save();
    }
}
