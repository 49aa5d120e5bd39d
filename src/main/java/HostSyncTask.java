class HostSyncTask implements Runnable {
   final OpenWindowActionJ action;

   HostSyncTask(OpenWindowActionJ action) {
      this.action = action;
   }

   @Override
   public void run() {
      Flags.callEditSettings(OpenWindowActionJ.getOwner(this.action));
   }
}
