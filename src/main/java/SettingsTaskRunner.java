class SettingsTaskRunner implements Runnable {

    SettingsTaskRunner(DeferredActionN action) {
        owner = action;
    }

    @Override
    public void run() {
        MainMenuBar.aboutStatic(DeferredActionN.getOwner(owner));
    }

    final DeferredActionN owner;
}
