/*
 * Wraps a mediation SDK native express ad behind the Ad interface. loadAd requests one ad, keeps
 * the first result in mTTAd and sets the isLoaded flag. showAd binds the express and dislike
 * listeners and calls render, and only a render success moves the express view into the parent.
 * The order matters because showAd returns early unless isLoaded() is true and the bind methods
 * dereference mTTAd. The flag is cleared at the first impression, so one load serves one show, and
 * a click or dislike selection destroys the ad and reports onClose.
 */
package com.gallavik.ad;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.gallavik.Constants;
import com.gallavik.R;
import com.gallavik.sdk.HuiFeng.HuiFengUtils;
import com.gallavik.utils.JsonObjectUtils;
import com.gallavik.utils.LogUtils;
import com.gallavik.utils.ThreadUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Native express ad that loads a single ad, then renders it into the given parent inside the view
 * from AdUtils.getNativeView. mCodeId is static and holds the last position loaded, which getAdId
 * falls back to.
 */
public class NativeAd implements Ad {
    private static final String TAG = "NativeAd";
    private GMNativeAd mTTAd;
    private ViewGroup mParent;
    private final AtomicBoolean isLoaded = new AtomicBoolean();
    /**
     * Being static, it is shared by every NativeAd instance, so a load on any instance overwrites
     * the fallback id used by all of them.
     */
    private static String mCodeId ;

    @Override
    public void loadAd(Activity activity, ViewGroup adParent, String adPos, AdLoadListener adLoadListener) {
        // Until the SDK is initialised the same call is re-posted to the UI thread every 1000 ms,
        // indefinitely, and neither onError nor onTimeout is reported while waiting.
        if (!AdSDK.isInit()) {
            ThreadUtils.runOnUiThreadDelayed(() -> loadAd(activity, adParent, adPos, adLoadListener), 1000);
            return;
        }
        mCodeId = adPos;
        // Portrait requests a 320 wide image with height 0, landscape a 426 by 320 one.
        int width = AdUtils.isPortrait() ? 320 : 426;
        int height = AdUtils.isPortrait() ? 0 : 320;
        new GMUnifiedNativeAd(activity, adPos).loadAd(new GMAdSlotNative.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setAdmobNativeAdOptions(GMAdOptionUtil.getAdmobNativeAdOptions())
                .setAdStyleType(1)
                .setImageAdSize(width, height)
                .setAdCount(1)
                .build(), new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<GMNativeAd> list) {
                LogUtils.d(TAG+" onAdLoaded");
                // An empty result returns without calling the listener, so the caller gets neither
                // onLoaded nor onError.
                if (list.isEmpty()) {
                    return;
                }
                isLoaded.set(true);
                // A previously held ad is destroyed before being replaced, so reloading the same
                // instance releases the old SDK object.
                if (mTTAd != null) mTTAd.destroy();
                mTTAd = list.get(0);
                if(adLoadListener != null) adLoadListener.onLoaded();
            }

            @Override
            public void onAdLoadedFail(AdError adError) {
                LogUtils.e(TAG+" onAdLoadedFial adError: " + adError);
                if(adLoadListener != null) adLoadListener.onError(adError.message);
            }
        });
    }

    @Override
    public void loadAndShowAd(Activity activity, String adPos, ViewGroup adParent, AdLoadListener adLoadListener, AdShowListener adShowListener) {
        // The wrapper forwards success to the caller and then shows at once; onTimeout is
        // swallowed.
        loadAd(activity, adParent, adPos, new AdLoadListener() {
            @Override
            public void onLoaded() {
                if (adLoadListener != null) adLoadListener.onLoaded();
                showAd(activity, adParent, adShowListener);
            }

            @Override
            public void onError(String msg) {
                if(adLoadListener != null) adLoadListener.onError(msg);
            }

            @Override
            public void onTimeout() {

            }
        });

    }

    @Override
    public void showAd(Activity activity, ViewGroup adParent, String code, AdShowListener adShowListener) {

    }

    @Override
    public void showAd(Activity activity, ViewGroup adParent, AdShowListener adShowListener) {
        // Nothing is reported to adShowListener in this case; the call just logs and returns.
        if (!isLoaded()) {
            LogUtils.d(TAG + "is unloaded");
            return;
        }
        // mParent must be set before render, because onRenderSuccess reads it to attach the view.
        this.mParent = adParent;
        bindShowListener(activity, adShowListener);
        bindDislikeListener(activity, adShowListener);
        // The result of rendering arrives through the listener bound above, in onRenderFail or
        // onRenderSuccess.
        mTTAd.render();
    }

    @Override
    public boolean isLoaded() {
        // Both checks are needed: destroy() nulls mTTAd without touching the flag, while onAdShow
        // clears the flag but keeps mTTAd.
        return mTTAd != null && isLoaded.get();
    }

    @Override
    public void bindLoadListener(Activity activity, AdLoadListener listener) {

    }

    @Override
    public void bindShowListener(Activity activity, AdShowListener adShowListener) {
        mTTAd.setNativeAdListener(new GMNativeExpressAdListener() {
            @Override
            public void onRenderFail(View view, String msg, int code) {
                LogUtils.e(TAG + " onRenderFail msg: " + msg + ", code: " + code);
                if (adShowListener != null) adShowListener.onError(msg);
            }

            @Override
            public void onRenderSuccess(float width, float height) {
                LogUtils.d(TAG + " onRenderSuccess");
                // A finishing or destroyed activity gets no views attached, and the listener is
                // not notified.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                if (mParent != null && mTTAd.getExpressView() != null) {
                    View inflate = AdUtils.getNativeView(TAG, activity, mParent, adShowListener);
                    LogUtils.d(TAG + "inflate=" + inflate);
                    // Portrait spans the parent width with wrapped height and is centred
                    // horizontally; landscape wraps both sides and is centred on both axes.
                    FrameLayout.LayoutParams params = AdUtils.isPortrait() ? new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.gravity = AdUtils.isPortrait() ? Gravity.CENTER_HORIZONTAL : Gravity.CENTER;

                    inflate.setLayoutParams(params);
                    mTTAd.getExpressView().setBackgroundColor(Color.WHITE);
                    ((FrameLayout) inflate.findViewById(R.id.fl_ad_container)).addView(mTTAd.getExpressView());
                    // Earlier content is cleared so the parent ends up holding only this ad's
                    // wrapper view.
                    mParent.removeAllViews();
                    mParent.addView(inflate);
                }
            }

            @Override
            public void onAdClick() {
                LogUtils.d(TAG + " onAdClick");
                // A click tears the ad down and reports onClose. The id is read first, while
                // mTTAd is still set, since destroy() nulls it.
                String adId = getAdId();
                destroy();
                if (adShowListener != null) adShowListener.onClose();
                if (Constants.isOpenHuiFeng) {
                    HuiFengUtils.click(AdSDK.HF_CHANNEL,adId);
                }
            }

            @Override
            public void onAdShow() {
                LogUtils.d(TAG + "onAdShow");
                // After one impression isLoaded() turns false, so a second showAd does nothing
                // until another load.
                isLoaded.set(false);
                // getEcpm is evaluated again for the HuiFeng report, each call parsing the value
                // afresh.
                if (adShowListener != null) adShowListener.onShown(JsonObjectUtils.putDoubleToNew("Ecpm",getEcpm()));
                if (Constants.isOpenHuiFeng) {
                    HuiFengUtils.show(mParent,AdSDK.HF_CHANNEL,getAdId(),getEcpm());
                }
            }
        });
    }

    @Override
    public void bindDislikeListener(Activity activity, AdShowListener adShowListener) {
        mTTAd.setDislikeCallback(activity, new GMDislikeCallback() {
            @Override
            public void onShow() {
                LogUtils.d( TAG + " onShow");
            }

            @Override
            public void onSelected(int position, String value) {
                LogUtils.d( TAG + " onSelected");
                // Choosing a dislike reason empties the parent and releases the ad before onClose
                // is reported.
                destroy();
                if(adShowListener != null) adShowListener.onClose();
            }

            @Override
            public void onCancel() {
                LogUtils.d( TAG + " onCancel");
            }

            @Override
            public void onRefuse() {
                LogUtils.d( TAG + " onRefuse");
            }
        });
    }

    @Override
    public void destroy() {
        // removeAllViews drops every child of the parent, not only the wrapper this class added.
        if (mParent != null) {
            mParent.removeAllViews();
        }
        if (mTTAd != null) {
            mTTAd.destroy();
            mTTAd = null;
        }
    }

    /**
     * Parses the preEcpm string of the shown ad, so "12.5" yields 12.5. A null mTTAd, a null
     * string or an unparseable string throws inside the try, and the result then stays 0.0.
     */
    private Double getEcpm() {
        Double ecpm = 0.0;
        try {
            if (mTTAd.getShowEcpm() != null) {
                ecpm = Double.parseDouble(mTTAd.getShowEcpm().getPreEcpm());
                LogUtils.d(
                        "ECPM" + "\n"
                        + "getPreEcpm:" + mTTAd.getShowEcpm().getPreEcpm() + "\n"
                        + "getAdNetworkRitId:" + mTTAd.getShowEcpm().getAdNetworkRitId() + "\n"
                        + "getAdNetworkPlatformName:" + mTTAd.getShowEcpm().getAdNetworkPlatformName() + "\n"
                        + "getAdnName:" + mTTAd.getShowEcpm().getAdnName() + "\n"
                        + "getErrorMsg:" + mTTAd.getShowEcpm().getErrorMsg() + "\n"
                        + "getCustomAdNetworkPlatformName:" + mTTAd.getShowEcpm().getCustomAdNetworkPlatformName() + "\n"
                        + "getLevelTag:" + mTTAd.getShowEcpm().getLevelTag() + "\n"
                        + "getReqBiddingType:" + mTTAd.getShowEcpm().getReqBiddingType());
            }
        } catch (Exception e) {
            LogUtils.d(TAG+"getEcpm " + ecpm);
        }
        LogUtils.d(TAG+"ecpm " + ecpm);
        return ecpm;
    }

    /**
     * Takes the first non-null of the network rit id, the shown ad's request id and the best ad's
     * request id, otherwise the static mCodeId. A null mTTAd throws inside the try and also ends
     * at mCodeId.
     */
    private String getAdId() {
        String adId = mCodeId;
        try {
            if(mTTAd.getAdNetworkRitId() != null){
                adId = mTTAd.getAdNetworkRitId();
            }else if(mTTAd.getShowEcpm()!=null && mTTAd.getShowEcpm().getRequestId()!=null){
                adId = mTTAd.getShowEcpm().getRequestId();
            }else if(mTTAd.getBestEcpm()!=null && mTTAd.getBestEcpm().getRequestId()!=null){
                adId = mTTAd.getBestEcpm().getRequestId();
            }
        } catch (Exception e) {
            LogUtils.d(TAG+e);
        }
        LogUtils.d(TAG+adId);
        return adId;
    }
}
