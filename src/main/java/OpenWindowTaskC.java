/**
 * When run, calls toggleScreenshots on the owner that OpenWindowActionC.getOwner returns for the
 * stored action.
 */
class OpenWindowTaskC implements Runnable {
   final OpenWindowActionC action;

   OpenWindowTaskC(OpenWindowActionC action) {
      this.action = action;
   }

   @Override
   public void run() {
      OpenWindowActionC.getOwner(this.action).toggleScreenshots();
   }
}
