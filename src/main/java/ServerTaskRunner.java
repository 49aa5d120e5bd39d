/**
 * Runnable that, when run, passes its action's owner to MainMenuBar.accessShowPreferences.
 */
class ServerTaskRunner implements Runnable {

    ServerTaskRunner(UpdateAction action) {
        owner = action;
    }

    @Override
    public void run() {
        MainMenuBar.accessShowPreferences(UpdateAction.getOwner(owner));
    }

    final UpdateAction owner;
}
