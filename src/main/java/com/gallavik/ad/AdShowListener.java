package com.gallavik.ad;

import org.json.JSONObject;

public interface AdShowListener {

    /**
     * @param info the shown ad's data, such as {"Ecpm": 12.5}
     */
    void onShown(JSONObject info);

    void onClose();

    void onError(String msg);

    /**
     * Reward video calls this before onClose once the video plays through.
     */
    void onRewarded();
}
