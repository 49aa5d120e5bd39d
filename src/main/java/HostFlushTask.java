/**
 * Runnable that passes the owner it gets from its OpenWindowActionL to Flags.callEditPaths.
 */
class HostFlushTask implements Runnable {
   final OpenWindowActionL action;

   HostFlushTask(OpenWindowActionL action) {
      this.action = action;
   }

   @Override
   public void run() {
      Flags.callEditPaths(OpenWindowActionL.getOwner(this.action));
   }
}
