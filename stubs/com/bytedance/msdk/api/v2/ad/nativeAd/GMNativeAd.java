// Stand-in for the GroMore mediation SDK (not served by any registry here): an express native ad; render() makes
// its view, which reports onAdShow when attached to a window and onAdClick when clicked.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;

public class GMNativeAd extends GMBaseAd {
    public GMNativeExpressAdListener listener;
    public GMDislikeCallback dislikeCallback;
    private View expressView;

    GMNativeAd(Context context, String adUnitId) {
        super(context, adUnitId);
        fill();
    }

    public void setNativeAdListener(GMNativeExpressAdListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, GMDislikeCallback callback) {
        this.dislikeCallback = callback;
    }

    public void render() {
        expressView = adView(() -> listener.onAdShow(), () -> listener.onAdClick());
        expressView.measure(0, 0);
        listener.onRenderSuccess(expressView.getMeasuredWidth(), expressView.getMeasuredHeight());
    }

    public View getExpressView() {
        return expressView;
    }
}
