/**
 * Runnable that, when run, passes its action's owner to MainMenuBar.accessSaveAs.
 */
class FileSaveTaskRunner implements Runnable {

    FileSaveTaskRunner(SaveAsAction action) {
        owner = action;
    }

    @Override
    public void run() {
        MainMenuBar.accessSaveAs(SaveAsAction.getOwner(owner));
    }

    final SaveAsAction owner;
}
