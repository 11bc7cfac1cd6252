/*
 * Drives each ad format once through load and show on one Activity, advancing the paused main
 * looper so delayed callbacks fire, then switches the app to landscape.
 */
package com.gallavik;

import android.app.Activity;
import android.content.res.Configuration;
import android.preference.PreferenceManager;
import android.widget.FrameLayout;

import com.gallavik.ad.Ad;
import com.gallavik.ad.BannerAd;
import com.gallavik.ad.FeedAd;
import com.gallavik.ad.FullscreenVideoAd;
import com.gallavik.ad.NativeAd;
import com.gallavik.ad.RewardVideoAd;
import com.gallavik.ad.SplashAd;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.f.l;

import org.junit.Test;

/**
 * The start (mvn -B test -Dtest=AdExample): Robolectric creates App from the manifest, and this
 * plays the game's part, printing every callback it gets. It asserts nothing.
 */
public class AdExample extends AdTestSupport {

    /**
     * One Recorder serves as both load and show listener; the 6 s idle lets delayed callbacks,
     * such as a video ending, fire before the next format starts.
     */
    private static void run(String name, Ad ad, String id, FrameLayout parent) {
        Recorder recorder = new Recorder(name);
        ad.loadAndShowAd(activityOf(parent), id, parent, recorder, recorder);
        idle(6000);
    }

    @Test
    public void playTheGame() {
        FrameLayout parent = startedActivityParent();
        Activity activity = activityOf(parent);
        // The feed loader does not wait for the ad SDK.
        Recorder feed = new Recorder("feed");
        new FeedAd().loadAd(activity, parent, Config.AD_ID_FEED, feed);

        // Consent and 100 ms of looper time come only after the feed load, so each format below
        // runs with the ad SDK set up.
        givePrivacyConsent();
        run("banner", new BannerAd(), Config.AD_ID_BANNER, parent);
        run("native", new NativeAd(), Config.AD_ID_NATIVE, parent);
        run("splash", new SplashAd(), Config.AD_ID_SPLASH, parent);
        run("reward", new RewardVideoAd(), Config.AD_ID_REWARD_VIDEO, parent);
        run("fullscreen(interstitial-full)", new FullscreenVideoAd(), Config.AD_ID_FULLSCREEN_VIDEO, parent);
        // Setting use_interstitial_type to 1 in the default preferences makes the second
        // fullscreen run take the full-video path instead of the interstitial-full one.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("use_interstitial_type", 1).apply();
        run("fullscreen(full-video)", new FullscreenVideoAd(), Config.AD_ID_FULLSCREEN_VIDEO, parent);

        new l(app());
        // A landscape copy of the current configuration is handed straight to
        // App.onConfigurationChanged; the line after prints what CommandClient recorded as sent.
        Configuration landscape = new Configuration(app().getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        app().onConfigurationChanged(landscape);
        System.out.println("vivo: sent " + CommandClient.getInstance().sent);
    }
}
