/**
 * When run, calls askDirectoryName on the owner that OpenWindowActionD.getOwner returns for the
 * stored action.
 */
class OpenWindowTaskD implements Runnable {
   final OpenWindowActionD action;

   OpenWindowTaskD(OpenWindowActionD action) {
      this.action = action;
   }

   @Override
   public void run() {
      OpenWindowActionD.getOwner(this.action).askDirectoryName();
   }
}
