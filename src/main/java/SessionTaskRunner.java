class SessionTaskRunner implements Runnable {

    SessionTaskRunner(DeferredActionL action) {
        owner = action;
    }

    @Override
    public void run() {
        MainMenuBar.checkUpdatesStatic(DeferredActionL.getOwner(owner));
    }

    final DeferredActionL owner;
}
