/**
 * Runnable that calls exit() on the owner it gets from its OpenWindowActionH.
 */
class ProcessorKickTask implements Runnable {
   final OpenWindowActionH action;

   ProcessorKickTask(OpenWindowActionH action) {
      this.action = action;
   }

   @Override
   public void run() {
      OpenWindowActionH.getOwner(this.action).exit();
   }
}
