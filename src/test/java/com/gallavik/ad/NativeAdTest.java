/*
 * Drives NativeAd through render, close button, click and dislike, each of which must empty the
 * parent and end with onClose as the third call.
 */
package com.gallavik.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.gallavik.AdTestSupport;
import com.gallavik.Config;
import com.gallavik.R;
import com.gallavik.Recorder;
import com.gallavik.sdk.HuiFeng.HuiFengUtils;

import org.junit.Test;

import java.util.Arrays;

public class NativeAdTest extends AdTestSupport {

    private static ViewGroup loadAndShow(NativeAd ad, FrameLayout parent, Recorder recorder) {
        ad.loadAndShowAd(activityOf(parent), Config.AD_ID_NATIVE, parent, recorder, recorder);
        idle(10);
        assertEquals(Arrays.asList("onLoaded", "onShown {\"Ecpm\":100}"), recorder.calls);
        // Returns fl_ad_container from the frame the native view was inflated into.
        return parent.findViewById(R.id.fl_ad_container);
    }

    @Test
    public void nativeRendersInItsFrameAndClosesByItsButton() {
        givePrivacyConsent();
        FrameLayout parent = startedActivityParent();
        Recorder recorder = new Recorder("native");
        // The container holds exactly one view, the rendered ad.
        assertEquals(1, loadAndShow(new NativeAd(), parent, recorder).getChildCount());
        assertTrue(HuiFengUtils.reports.contains("show CSJ " + Config.AD_ID_NATIVE + " 100.0"));

        parent.findViewById(R.id.iv_close).performClick();
        assertEquals(0, parent.getChildCount());
        assertEquals("onClose", recorder.calls.get(2));
    }

    @Test
    public void clickClosesTheAdAndReportsItsId() {
        givePrivacyConsent();
        FrameLayout parent = startedActivityParent();
        Recorder recorder = new Recorder("native");
        View adView = loadAndShow(new NativeAd(), parent, recorder).getChildAt(0);
        // Another native ad at another position loads before the click.
        new NativeAd().loadAd(activityOf(parent), parent, Config.AD_ID_NATIVE + "-2", null);
        idle(1);
        // Clicking the ad view itself closes it like the close button does.
        adView.performClick();
        assertEquals(0, parent.getChildCount());
        assertEquals("onClose", recorder.calls.get(2));
        assertEquals("click CSJ " + Config.AD_ID_NATIVE, HuiFengUtils.reports.get(HuiFengUtils.reports.size() - 1));
    }

    @Test
    public void dislikeClosesTheAdAndShowBeforeLoadDoesNothing() {
        givePrivacyConsent();
        FrameLayout parent = startedActivityParent();
        Recorder recorder = new Recorder("native");
        // showAd before loadAd gives no callback, so the same recorder can be reused for the load
        // below.
        new NativeAd().showAd(activityOf(parent), parent, recorder);
        assertTrue(recorder.calls.isEmpty());

        NativeAd ad = new NativeAd();
        loadAndShow(ad, parent, recorder);
        ((GMNativeAd) field(ad, "mTTAd")).dislikeCallback.onSelected(0, "not interested");
        assertEquals(0, parent.getChildCount());
        assertEquals("onClose", recorder.calls.get(2));
    }
}
