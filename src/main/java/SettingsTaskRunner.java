/**
 * Runnable that, when run, passes its action's owner to MainMenuBar.accessShowAboutDialog.
 */
class SettingsTaskRunner implements Runnable {

    SettingsTaskRunner(AboutAction action) {
        owner = action;
    }

    @Override
    public void run() {
        MainMenuBar.accessShowAboutDialog(AboutAction.getOwner(owner));
    }

    final AboutAction owner;
}
