class ImageTaskRunner implements Runnable {

    ImageTaskRunner(DeferredActionR action) {
        owner = action;
    }

    @Override
    public void run() {
        DeferredActionR.getOwner(owner).runImageTask();
    }

    final DeferredActionR owner;
}
