class HostFlushTask implements Runnable {
   final OpenWindowActionL action;

   HostFlushTask(OpenWindowActionL action) {
      this.action = action;
   }

   @Override
   public void run() {
      Flags.callEditColors(OpenWindowActionL.getOwner(this.action));
   }
}
