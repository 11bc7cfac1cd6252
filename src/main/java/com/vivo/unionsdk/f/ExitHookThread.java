/*
 * Runnable that logs a system exit, then calls l.access$9500 on its manager with the message "[JVM
 * Exit]".
 */
package com.vivo.unionsdk.f;

import com.vivo.unionsdk.utils.j;

class ExitHookThread implements Runnable {
   final l manager;

   ExitHookThread(l manager) {
      this.manager = manager;
   }

   @Override
   public void run() {
      j.驶("UnionManager", "HookThread: system exit!");
      l.access$9500(this.manager, this.manager.藛, 0L, "[JVM Exit]");
   }
}
