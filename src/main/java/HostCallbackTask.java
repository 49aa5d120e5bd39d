class HostCallbackTask implements Runnable {
   final OpenWindowActionE action;

   HostCallbackTask(OpenWindowActionE owner) {
      this.action = owner;
   }

   @Override
   public void run() {
      Flags.showAboutFor(OpenWindowActionE.getOwner(this.action));
   }
}
