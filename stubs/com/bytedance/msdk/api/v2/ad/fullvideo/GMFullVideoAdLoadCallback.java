// Stand-in for the GroMore mediation SDK (not served by any registry here).
package com.bytedance.msdk.api.v2.ad.fullvideo;

import com.bytedance.msdk.api.AdError;

public interface GMFullVideoAdLoadCallback {
    void onFullVideoAdLoad();

    void onFullVideoLoadFail(AdError adError);

    void onFullVideoCached();
}
