/**
 * Runnable that, when run, passes its action's owner to MainMenuBar.accessShowProperties.
 */
class ErrorLogTaskRunner implements Runnable {

    ErrorLogTaskRunner(DeferredActionV action) {
        owner = action;
    }

    @Override
    public void run() {
        MainMenuBar.accessShowProperties(DeferredActionV.getOwner(owner));
    }

    final DeferredActionV owner;
}
