/*
 * Checks that FeedAd, which does not wait for the ad SDK, fails right away before init, and that
 * its showAd with an info object reports an error whose message is null.
 */
package com.gallavik.ad;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import com.gallavik.AdTestSupport;
import com.gallavik.Config;
import com.gallavik.Recorder;

import org.json.JSONObject;
import org.junit.Test;

import java.util.Arrays;

public class FeedAdTest extends AdTestSupport {

    @Test
    public void feedFailsBeforeInitAndItsHfAdInfoShowReportsNull() {
        FrameLayout parent = startedActivityParent();
        Recorder recorder = new Recorder("feed");
        FeedAd feed = new FeedAd();
        feed.loadAndShowAd(activityOf(parent), Config.AD_ID_FEED, parent, recorder, recorder);
        feed.showAd(activityOf(parent), parent, Config.AD_ID_FEED, new JSONObject(), recorder);
        // No looper time passes, so both errors arrive synchronously.
        assertEquals(Arrays.asList("onError AdSDK has not benn init.", "onError null"), recorder.calls);
    }
}
