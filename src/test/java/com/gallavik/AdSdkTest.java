/*
 * Checks that AdSDK sets up the mediation SDK only after privacy consent, with the app id and app
 * name, and only once.
 */
package com.gallavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.gallavik.ad.AdSDK;
import com.gallavik.internal.ActivityTracker;
import com.gallavik.sdk.HuiFeng.HuiFengUtils;

import org.junit.Test;

public class AdSdkTest extends AdTestSupport {

    @Test
    public void startInitialisesTheAdSdkOnceThePrivacyConsentIsGiven() {
        givePrivacyConsent();
        assertTrue(AdSDK.isInit());
        assertEquals(BuildConfig.AD_APP_ID, GMMediationAdSdk.config.appId);
        assertEquals(app().getString(R.string.app_name), GMMediationAdSdk.config.appName);
        assertTrue(HuiFengUtils.reports.contains("init"));
    }

    @Test
    public void initWaitsForPrivacyRegistersTheCallbackWhileLoadingAndRunsOnce() {
        // Without consent, 200 ms of looper time leaves the SDK unconfigured.
        idle(200);
        assertNull(GMMediationAdSdk.config);
        assertFalse(AdSDK.isInit());

        ActivityTracker.isHavePrivacy = true;
        // After a direct call with consent the config is set at once and one callback is
        // registered, but isInit turns true only after 100 ms of looper time.
        AdSDK.init(app());
        assertEquals(Config.AD_APP_ID, GMMediationAdSdk.config.appId);
        assertEquals(1, GMMediationAdSdk.callbacks.size());
        assertFalse(AdSDK.isInit());
        idle(100);
        assertTrue(AdSDK.isInit());

        // A second init with a changed id keeps the first config, so setup runs once.
        Config.AD_APP_ID = "another";
        AdSDK.init(app());
        assertEquals(BuildConfig.AD_APP_ID, GMMediationAdSdk.config.appId);
    }

    @Test
    public void emptyAppIdNeverLoadsTheConfig() {
        // With an empty app id the SDK never reports init, even after consent and 1.1 s of looper
        // time.
        Config.AD_APP_ID = "";
        givePrivacyConsent();
        idle(1000);
        assertFalse(AdSDK.isInit());
    }
}
