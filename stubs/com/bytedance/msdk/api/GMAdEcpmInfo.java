// Stand-in for the GroMore mediation SDK (not served by any registry here): the price and source of a loaded or shown ad.
package com.bytedance.msdk.api;

import java.util.UUID;

public class GMAdEcpmInfo {
    private final String preEcpm;
    private final String adNetworkRitId;
    private final String requestId = UUID.randomUUID().toString();

    public GMAdEcpmInfo(String preEcpm, String adNetworkRitId) {
        this.preEcpm = preEcpm;
        this.adNetworkRitId = adNetworkRitId;
    }

    public String getPreEcpm() {
        return preEcpm;
    }

    public String getAdNetworkRitId() {
        return adNetworkRitId;
    }

    public String getRequestId() {
        return requestId;
    }

    // The stand-in serves every ad itself, through no outside network.
    public String getAdNetworkPlatformName() {
        return "gromore";
    }

    public String getAdnName() {
        return "gromore";
    }

    public String getCustomAdNetworkPlatformName() {
        return null;
    }

    public String getErrorMsg() {
        return null;
    }

    public String getLevelTag() {
        return "0";
    }

    public int getReqBiddingType() {
        return 0;
    }
}
