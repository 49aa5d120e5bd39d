/**
 * When run, passes the StopAction's owner to PlaybackControlPanel's stop-playback invoker.
 */
class StopRunnable implements Runnable {
    final StopAction owner;

    StopRunnable(StopAction ownerP) {
        this.owner = ownerP;
    }

    @Override
    public void run() {
        PlaybackControlPanel.invokeStopPlayback(StopAction.getOwner(this.owner));
    }
}
