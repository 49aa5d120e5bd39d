/**
 * Runnable that passes the owner it gets from its OpenWindowActionG to Flags.callSaveFileAs.
 */
class HostRefreshTask implements Runnable {
   final OpenWindowActionG action;

   HostRefreshTask(OpenWindowActionG action) {
      this.action = action;
   }

   @Override
   public void run() {
      Flags.callSaveFileAs(OpenWindowActionG.getOwner(this.action));
   }
}
