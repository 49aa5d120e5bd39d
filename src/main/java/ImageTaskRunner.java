/**
 * Runnable that, when run, calls copyScreenshot on its action's owner.
 */
class ImageTaskRunner implements Runnable {

    ImageTaskRunner(CopyAction action) {
        owner = action;
    }

    @Override
    public void run() {
        CopyAction.getOwner(owner).copyScreenshot();
    }

    final CopyAction owner;
}
