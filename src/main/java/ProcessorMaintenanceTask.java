/**
 * Runnable that calls copyScreenshot() on the owner it gets from its OpenWindowActionK.
 */
class ProcessorMaintenanceTask implements Runnable {
   final OpenWindowActionK action;

   ProcessorMaintenanceTask(OpenWindowActionK action) {
      this.action = action;
   }

   @Override
   public void run() {
      OpenWindowActionK.getOwner(this.action).copyScreenshot();
   }
}
