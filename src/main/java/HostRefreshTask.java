class HostRefreshTask implements Runnable {
   final OpenWindowActionG action;

   HostRefreshTask(OpenWindowActionG action) {
      this.action = action;
   }

   @Override
   public void run() {
      Flags.saveFileAsFor(OpenWindowActionG.getOwner(this.action));
   }
}
