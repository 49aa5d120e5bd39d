class ScreenTaskRunner implements Runnable {

    ScreenTaskRunner(DeferredActionO action) {
        owner = action;
    }

    @Override
    public void run() {
        DeferredActionO.getOwner(owner).runScreenTask();
    }

    final DeferredActionO owner;
}
