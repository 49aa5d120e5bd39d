/**
 * Runnable that passes the owner it gets from its OpenWindowActionE to Flags.callShowAbout.
 */
class HostCallbackTask implements Runnable {
   final OpenWindowActionE action;

   HostCallbackTask(OpenWindowActionE owner) {
      this.action = owner;
   }

   @Override
   public void run() {
      Flags.callShowAbout(OpenWindowActionE.getOwner(this.action));
   }
}
