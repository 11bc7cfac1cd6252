package com.vivo.unionsdk.f;

class ExitHookThread implements Runnable {
   final com.vivo.unionsdk.f.l manager;

   ExitHookThread(com.vivo.unionsdk.f.l manager) {
      this.manager = manager;
   }

   @Override
   public void run() {
      com.vivo.unionsdk.utils.j.驶("UnionManager", "HookThread: system exit!");
      l unionManager = this.manager;
      // Runs on JVM exit and forwards the manager's own 藛 value with a zero argument and the "[JVM
      // Exit]" tag to the manager.
      l.access$9500(unionManager, unionManager.藛, 0L, "[JVM Exit]");
   }
}
