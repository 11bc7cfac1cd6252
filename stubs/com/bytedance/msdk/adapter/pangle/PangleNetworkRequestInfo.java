// Stand-in for the GroMore mediation SDK (not served by any registry here): a splash request through this network.
package com.bytedance.msdk.adapter.pangle;

import com.bytedance.msdk.api.v2.GMNetworkRequestInfo;

public class PangleNetworkRequestInfo extends GMNetworkRequestInfo {
    public PangleNetworkRequestInfo(String appId, String adNetworkSlotId) {
        super(appId, adNetworkSlotId);
    }
}
