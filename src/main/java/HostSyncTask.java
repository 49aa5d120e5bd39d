class HostSyncTask implements Runnable {
   final OpenWindowActionJ action;

   HostSyncTask(OpenWindowActionJ action) {
      this.action = action;
   }

   @Override
   public void run() {
      Flags.editPreferencesFor(OpenWindowActionJ.getOwner(this.action));
   }
}
