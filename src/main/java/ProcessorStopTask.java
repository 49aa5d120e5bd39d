/**
 * Runnable that calls save() on the owner it gets from its OpenWindowActionF.
 */
class ProcessorStopTask implements Runnable {
   final OpenWindowActionF action;

   ProcessorStopTask(OpenWindowActionF action) {
      this.action = action;
   }

   @Override
   public void run() {
      OpenWindowActionF.getOwner(this.action).save();
   }
}
