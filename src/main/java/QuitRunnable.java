/**
 * When run, fetches the QuitAction's owner and calls its exit method.
 */
class QuitRunnable implements Runnable {
    final QuitAction owner;

    QuitRunnable(QuitAction ownerP) {
        this.owner = ownerP;
    }

    @Override
    public void run() {
        QuitAction.getOwner(this.owner).exit();
    }
}
