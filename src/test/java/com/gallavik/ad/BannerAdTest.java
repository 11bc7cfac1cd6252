/*
 * Drives BannerAd on a started Activity: show, click report, close by button or by the ad's own
 * close callback, reuse for a second id, and load before init.
 */
package com.gallavik.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.gallavik.AdTestSupport;
import com.gallavik.BuildConfig;
import com.gallavik.Config;
import com.gallavik.R;
import com.gallavik.Recorder;
import com.gallavik.sdk.HuiFeng.HuiFengUtils;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class BannerAdTest extends AdTestSupport {
    /**
     * The two callbacks a successful load and show produces; the JSON holds the ECPM of 100 these
     * tests expect.
     */
    private static final List<String> SHOWN = Arrays.asList("onLoaded", "onShown {\"Ecpm\":100}");

    @Test
    public void bannerShowsInItsLayoutReportsClickAndClosesByItsButton() {
        givePrivacyConsent();
        FrameLayout parent = startedActivityParent();
        Recorder recorder = new Recorder("banner");
        new BannerAd().loadAndShowAd(activityOf(parent), Config.AD_ID_BANNER, parent, recorder, recorder);
        // 10 ms of looper time is enough for the posted load and show to finish.
        idle(10);
        assertEquals(SHOWN, recorder.calls);
        ViewGroup container = parent.findViewById(R.id.fl_ad_container);
        container.getChildAt(0).performClick();
        // Only the last two reports are compared; the show report prints the ECPM as a double,
        // 100.0, while onShown carries 100.
        assertEquals(Arrays.asList("show CSJ " + Config.AD_ID_BANNER + " 100.0", "click CSJ " + Config.AD_ID_BANNER),
                HuiFengUtils.reports.subList(HuiFengUtils.reports.size() - 2, HuiFengUtils.reports.size()));

        // The close button empties the parent and adds onClose as the third call.
        parent.findViewById(R.id.iv_close).performClick();
        assertEquals(0, parent.getChildCount());
        assertEquals("onClose", recorder.calls.get(2));
    }

    @Test
    public void secondLoadAndShowShowsTheNewBannerWithItsCallbacks() {
        givePrivacyConsent();
        FrameLayout parent = startedActivityParent();
        Activity activity = activityOf(parent);
        BannerAd banner = new BannerAd();
        Recorder first = new Recorder("banner");
        banner.loadAndShowAd(activity, Config.AD_ID_BANNER, parent, first, first);
        idle(10);
        Recorder second = new Recorder("banner2");
        // The same BannerAd loads a second id; the parent still ends with one child, so the first
        // banner does not stay beside the new one.
        banner.loadAndShowAd(activity, BuildConfig.AD_ID_BANNER2, parent, second, second);
        idle(10);
        assertEquals(SHOWN, second.calls);
        assertEquals(1, parent.getChildCount());
        assertTrue(HuiFengUtils.reports.contains("show CSJ " + BuildConfig.AD_ID_BANNER2 + " 100.0"));

        ((GMBannerAd) field(banner, "mTTAd")).listener.onAdClosed();
        assertEquals("onClose", second.calls.get(2));
        assertEquals(0, parent.getChildCount());
    }

    @Test
    public void loadWaitsForInitAndAnEmptyIdIsAnError() {
        FrameLayout parent = startedActivityParent();
        Recorder recorder = new Recorder("banner");
        new BannerAd().loadAd(activityOf(parent), parent, Config.AD_ID_BANNER, recorder);
        // Before consent 2 s pass with no callback, so the load waits instead of failing.
        idle(2000);
        assertTrue(recorder.calls.isEmpty());
        givePrivacyConsent();
        idle(1000);
        // loadAd alone reports onLoaded and shows nothing.
        assertEquals(Arrays.asList("onLoaded"), recorder.calls);

        Recorder empty = new Recorder("banner");
        new BannerAd().loadAndShowAd(activityOf(parent), "", parent, empty, empty);
        idle(10);
        // An empty id fails with an error that quotes it.
        assertEquals(Arrays.asList("onError no ad unit id: ''"), empty.calls);
    }
}
