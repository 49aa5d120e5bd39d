class ServerTaskRunner implements Runnable {

    ServerTaskRunner(DeferredActionT action) {
        owner = action;
    }

    @Override
    public void run() {
        MainMenuBar.preferencesStatic(DeferredActionT.getOwner(owner));
    }

    final DeferredActionT owner;
}
