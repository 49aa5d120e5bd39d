class SoundTaskRunner implements Runnable {

    SoundTaskRunner(DeferredActionP action) {
        owner = action;
    }

    @Override
    public void run() {
        MainMenuBar.licenseStatic(DeferredActionP.getOwner(owner));
    }

    final DeferredActionP owner;
}
