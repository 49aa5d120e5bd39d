/**
 * Runnable that, when run, calls showTitleEditor on its action's owner.
 */
class ScreenTaskRunner implements Runnable {

    ScreenTaskRunner(ScreenshotAction action) {
        owner = action;
    }

    @Override
    public void run() {
        ScreenshotAction.getOwner(owner).showTitleEditor();
    }

    final ScreenshotAction owner;
}
