/**
 * Runnable that passes the owner it gets from its OpenWindowActionJ to Flags.callExportGraph.
 */
class HostSyncTask implements Runnable {
   final OpenWindowActionJ action;

   HostSyncTask(OpenWindowActionJ action) {
      this.action = action;
   }

   @Override
   public void run() {
      Flags.callExportGraph(OpenWindowActionJ.getOwner(this.action));
   }
}
