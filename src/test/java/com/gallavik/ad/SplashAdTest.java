/*
 * Checks that a splash fills the parent until it times out or is skipped, and how a composite id
 * of key:value parts picks the ad unit, network and slot.
 */
package com.gallavik.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import com.bytedance.msdk.adapter.gdt.GdtNetworkRequestInfo;
import com.bytedance.msdk.adapter.ks.KsNetworkRequestInfo;
import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.v2.GMNetworkRequestInfo;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.gallavik.AdTestSupport;
import com.gallavik.Config;
import com.gallavik.Recorder;

import org.junit.Test;

import java.util.Arrays;

public class SplashAdTest extends AdTestSupport {

    @Test
    public void splashShowsInTheContainerUntilDismissed() {
        givePrivacyConsent();
        FrameLayout parent = startedActivityParent();
        Recorder recorder = new Recorder("splash");
        new SplashAd().loadAndShowAd(activityOf(parent), Config.AD_ID_SPLASH, parent, recorder, recorder);
        idle(10);
        assertEquals(Arrays.asList("onLoaded", "onShown {\"Ecpm\":100}"), recorder.calls);
        assertEquals(1, parent.getChildCount());
        // After 5 s more the splash closes itself and leaves the parent empty.
        idle(5000);
        assertEquals("onClose", recorder.calls.get(2));
        assertEquals(0, parent.getChildCount());
    }

    @Test
    public void compositeIdLoadsItsSlotThroughTheNamedNetwork() {
        givePrivacyConsent();
        FrameLayout parent = startedActivityParent();
        // Expected request info class for each network type given in b; null means none is built.
        Class<?>[] networks = {PangleNetworkRequestInfo.class, GdtNetworkRequestInfo.class, KsNetworkRequestInfo.class, null};
        String[] types = {"csj", "ylh", "ks", "other"};
        for (int i = 0; i < types.length; i++) {
            SplashAd splash = new SplashAd();
            Recorder recorder = new Recorder("splash");
            // The id "a:111,b:csj,c:222,d:333" is expected to give rit id 111 from a, the network
            // from b, app id 222 from c and slot id 333 from d.
            splash.loadAndShowAd(activityOf(parent), "a:111,b:" + types[i] + ",c:222,d:333", parent, recorder, recorder);
            idle(10);
            GMSplashAd ad = (GMSplashAd) field(splash, "mTTAd");
            assertEquals("111", ad.getAdNetworkRitId());
            GMNetworkRequestInfo info = ad.networkRequestInfo;
            if (networks[i] == null) {
                // An unknown type such as "other" still loads, but with no network request info.
                assertNull(info);
            } else {
                assertEquals(networks[i], info.getClass());
                assertEquals("222", info.appId);
                assertEquals("333", info.adNetworkSlotId);
            }
            assertEquals("onLoaded", recorder.calls.get(0));
        }
    }

    @Test
    public void skipClosesAndAnUnparsableIdFails() {
        givePrivacyConsent();
        FrameLayout parent = startedActivityParent();
        SplashAd splash = new SplashAd();
        Recorder recorder = new Recorder("splash");
        splash.loadAndShowAd(activityOf(parent), Config.AD_ID_SPLASH, parent, recorder, recorder);
        idle(10);
        ((GMSplashAd) field(splash, "mTTAd")).listener.onAdSkip();
        assertEquals("onClose", recorder.calls.get(2));
        assertEquals(0, parent.getChildCount());

        Recorder failed = new Recorder("splash");
        // The same parts without their keys cannot be parsed, so the only callback is an error.
        new SplashAd().loadAndShowAd(activityOf(parent), "111,csj,222,333", parent, failed, failed);
        idle(10);
        assertEquals(1, failed.calls.size());
        // The message argument shows the actual call if it is not an error.
        assertTrue(failed.calls.get(0), failed.calls.get(0).startsWith("onError"));
    }
}
