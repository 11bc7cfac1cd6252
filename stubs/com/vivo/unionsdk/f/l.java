// Stand-in for the vivo union SDK's manager (the SDK, a sign-in and payment service, is not served
// by any registry here): created on a Context, it registers ConfigurationCallbacks with it and
// ExitHookThread as a JVM shutdown hook, and keeps what they hand it.
package com.vivo.unionsdk.f;

import android.content.Context;
import android.content.res.Configuration;

import com.vivo.unionsdk.utils.j;

public class l {
    public final ConfigurationHolder 士 = new ConfigurationHolder();
    public final Context 始;
    public final int 藛 = android.os.Process.myPid();
    // Whether the manager is bound to its server; configuration changes go there only while it is.
    public boolean connected = true;
    public String lastExit;
    public final Thread exitHook = new Thread(new ExitHookThread(this));

    public l(Context context) {
        始 = context;
        context.registerComponentCallbacks(new ConfigurationCallbacks(this));
        Runtime.getRuntime().addShutdownHook(exitHook);
    }

    static boolean access$5700(l manager, boolean reconnect) {
        return manager.connected;
    }

    static void access$9500(l manager, int pid, long delay, String reason) {
        manager.lastExit = reason + " pid=" + pid + " delay=" + delay;
        j.驶("UnionManager", "exit " + manager.lastExit);
    }

    /** The configuration the manager works with. */
    public static class ConfigurationHolder {
        public Configuration configuration;

        void 驶(Configuration configuration) {
            this.configuration = configuration;
        }
    }
}
