class FileSaveTaskRunner implements Runnable {

    FileSaveTaskRunner(DeferredActionQ action) {
        owner = action;
    }

    @Override
    public void run() {
        MainMenuBar.confirmDiscardStatic(DeferredActionQ.getOwner(owner));
    }

    final DeferredActionQ owner;
}
