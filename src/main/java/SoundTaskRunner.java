/**
 * Runnable that, when run, passes its action's owner to MainMenuBar.accessShowLicense.
 */
class SoundTaskRunner implements Runnable {

    SoundTaskRunner(DeferredActionP action) {
        owner = action;
    }

    @Override
    public void run() {
        MainMenuBar.accessShowLicense(DeferredActionP.getOwner(owner));
    }

    final DeferredActionP owner;
}
