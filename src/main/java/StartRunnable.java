/**
 * When run, passes the StartAction's owner to MainMenuBar's data export accessor.
 */
class StartRunnable implements Runnable {
    final StartAction owner;

    StartRunnable(StartAction ownerP) {
        this.owner = ownerP;
    }

    @Override
    public void run() {
        MainMenuBar.accessExportData(StartAction.getOwner(this.owner));
    }
}
