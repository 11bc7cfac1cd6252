package com.gallavik;

import android.app.Application;

import com.gallavik.ad.AdSDK;

public class XlabHelper {

    /**
     * The start of the SDK, run from App.onCreate: ids first, then the ad SDK, which waits for the
     * privacy consent.
     */
    public static void initSDK(Application application) {
        // Config.init and initConfig fill the ids first, because AdSDK.init reads Config.AD_APP_ID
        // as its app id.
        Config.init(application);
        Config.initConfig(application);
        AdSDK.initInApp(application);
        AdSDK.init(application);
    }
}
