/**
 * When run, calls openFile on the owner that OpenWindowAction.getOwner returns for the stored
 * action.
 */
class OpenWindowTask implements Runnable {
   final OpenWindowAction action;

   OpenWindowTask(OpenWindowAction action) {
      this.action = action;
   }

   @Override
   public void run() {
      OpenWindowAction.getOwner(this.action).openFile();
   }
}
