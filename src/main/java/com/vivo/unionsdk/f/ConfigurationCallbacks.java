/*
 * ComponentCallbacks listener bound to an l instance: when a check on that instance passes, a
 * configuration change is handed to one of its fields and announced to the server through
 * CommandClient; low-memory events do nothing.
 */
package com.vivo.unionsdk.f;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;

import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.ConfigurationChangedCommand;

class ConfigurationCallbacks implements ComponentCallbacks {
   final l manager;

   ConfigurationCallbacks(l manager) {
      this.manager = manager;
   }

   @Override
   public void onConfigurationChanged(Configuration configuration) {
      if(l.access$5700(this.manager, false)) {
         this.manager.士.驶(configuration);
         CommandClient.getInstance().sendCommandToServer(this.manager.始.getPackageName(), new ConfigurationChangedCommand());
      }

   }

   @Override
   public void onLowMemory() {
   }
}
