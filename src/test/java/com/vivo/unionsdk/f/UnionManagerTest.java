/*
 * Robolectric tests that an l built on the app stores a landscape configuration change in its 士
 * field and sends one command while connected, and that its exit hook logs and records an exit.
 */
package com.vivo.unionsdk.f;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.res.Configuration;

import com.gallavik.AdTestSupport;
import com.vivo.unionsdk.cmd.CommandClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

public class UnionManagerTest extends AdTestSupport {

    @Test
    public void configurationChangeIsAppliedAndSentOnlyWhileTheManagerSaysSo() {
        l manager = new l(app());
        Configuration landscape = new Configuration(app().getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        app().onConfigurationChanged(landscape);
        assertSame(landscape, manager.士.configuration);
        assertEquals(Collections.singletonList("com.gallavik ConfigurationChangedCommand"), CommandClient.getInstance().sent);

        manager.connected = false;
        // A fresh copy is passed so that assertSame can show the stored configuration stays the
        // first one once connected is false.
        app().onConfigurationChanged(new Configuration(landscape));
        assertSame(landscape, manager.士.configuration);
        assertEquals(1, CommandClient.getInstance().sent.size());
    }

    @Test
    public void exitHookLogsAndHandsTheExitToTheManager() {
        l manager = new l(app());
        // Calling run() directly executes the hook on the test thread, so its log and exit record
        // can be checked right after.
        manager.exitHook.run();
        assertEquals("HookThread: system exit!", ShadowLog.getLogsForTag("UnionManager").get(0).msg);
        assertEquals("[JVM Exit] pid=" + manager.藛 + " delay=0", manager.lastExit);
    }
}
