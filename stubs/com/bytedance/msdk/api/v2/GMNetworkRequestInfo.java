// Stand-in for the GroMore mediation SDK (not served by any registry here): a network's app id and slot id that a splash loads through.
package com.bytedance.msdk.api.v2;

public abstract class GMNetworkRequestInfo {
    public final String appId;
    public final String adNetworkSlotId;

    protected GMNetworkRequestInfo(String appId, String adNetworkSlotId) {
        this.appId = appId;
        this.adNetworkSlotId = adNetworkSlotId;
    }
}
