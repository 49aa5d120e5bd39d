/**
 * Runnable that, when run, passes its action's owner to MainMenuBar.accessShowChart.
 */
class SessionTaskRunner implements Runnable {

    SessionTaskRunner(DeferredActionL action) {
        owner = action;
    }

    @Override
    public void run() {
        MainMenuBar.accessShowChart(DeferredActionL.getOwner(owner));
    }

    final DeferredActionL owner;
}
