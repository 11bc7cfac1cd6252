/*
 * Wraps a mediation SDK rewarded video behind the Ad interface. loadAd builds a fresh GMRewardAd
 * with a muted, orientation-matched slot, and it counts as loaded only once the video is cached.
 * showAd installs the reward listener and then calls showRewardAd, passing reward, impression with
 * eCPM, skip, error and close events to the AdShowListener. A close, video error or failed show
 * destroys the ad, so each show needs a new loadAd.
 */
package com.gallavik.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.gallavik.Constants;
import com.gallavik.promo.PromoSDK;
import com.gallavik.sdk.HuiFeng.HuiFengUtils;
import com.gallavik.utils.JsonObjectUtils;
import com.gallavik.utils.LogUtils;
import com.gallavik.utils.SPUtils;
import com.gallavik.utils.ThreadUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class RewardVideoAd implements Ad {
    private static final String TAG = "RewardVideoAd.";
    private GMRewardAd mTTAd;
    private final AtomicBoolean isLoaded = new AtomicBoolean();
    /**
     * Static, so every RewardVideoAd instance shares the last position loaded, which getAdId may
     * fall back to.
     */
    private static String mCodeId ;

    @Override
    public void loadAd(Activity activity, ViewGroup adParent, String adPos, AdLoadListener adLoadListener) {
        // Until the SDK is initialised the call is retried on the UI thread every 1000 ms, with no
        // error or timeout reported.
        if (!AdSDK.isInit()) {
            ThreadUtils.runOnUiThreadDelayed(() -> loadAd(activity, adParent, adPos, adLoadListener), 1000);
            return;
        }
        mCodeId = adPos;
        // Any held ad is released before a new one is created, so loading again discards an
        // already cached video.
        if (mTTAd != null) mTTAd.destroy();
        mTTAd = new GMRewardAd(activity, adPos);

        // 1 = portrait, 2 = landscape
        int orientation = AdUtils.isPortrait() ? 1 : 2;
        // The stored "oaid" preference is passed as the reward user id.
        String user_id = SPUtils.getString("oaid", "");
        GMAdSlotRewardVideo rewardAd = new GMAdSlotRewardVideo.Builder()
                .setMuted(true)
                .setVolume(0f)
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setUserID(user_id)
                .setOrientation(orientation)
                .build();
        mTTAd.loadAd(rewardAd, new GMRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                LogUtils.e( "onRewardVideoLoadFail onError adError: " + adError);
                if (adLoadListener != null) adLoadListener.onError(adError.message);
            }

            @Override
            public void onRewardVideoAdLoad() {
                // A plain load is only logged; callers are notified at caching time below.
                LogUtils.d("RewardVideoAd onRewardVideoAdLoad");
            }

            @Override
            public void onRewardVideoCached() {
                LogUtils.d("RewardVideoAd onRewardVideoCached");
                // The flag and onLoaded wait for the cache callback, so loadAndShowAd starts
                // playback only after the video is cached.
                isLoaded.set(true);
                if (adLoadListener != null) adLoadListener.onLoaded();
            }
        });
    }

    @Override
    public void loadAndShowAd(Activity activity, String adPos, ViewGroup adParent, AdLoadListener adLoadListener, AdShowListener adShowListener) {
        // Success is forwarded to the caller and then shown immediately; onTimeout is ignored.
        loadAd(activity, adParent, adPos, new AdLoadListener() {
            @Override
            public void onLoaded() {
                if (adLoadListener != null) adLoadListener.onLoaded();
                showAd(activity, adParent, adShowListener);
            }

            @Override
            public void onError(String msg) {
                if (adLoadListener != null) adLoadListener.onError(msg);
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
        if (!isLoaded()) {
            // Showing before a load is reported as an error here, where NativeAd only logs.
            if (adShowListener != null) adShowListener.onError("not load");
            return;
        }
        bindShowListener(activity, adShowListener);

        mTTAd.setRewardAdListener(new GMRewardedAdListener() {
            @Override
            public void onRewardVerify(RewardItem rewardItem) {
                LogUtils.d("RewardVideoAd onRewardVerify");
                if (adShowListener != null) adShowListener.onRewarded();
            }

            @Override
            public void onSkippedVideo() {
                LogUtils.d("RewardVideoAd onSkippedVideo");
                // A skip reaches the caller as onError("onSkippedVideo") rather than as onClose.
                if (adShowListener != null) adShowListener.onError("onSkippedVideo");
            }

            @Override
            public void onRewardClick() {
                LogUtils.d("RewardVideoAd onRewardClick");
                if (Constants.isOpenHuiFeng) {
                    // The click callback arrives while mTTAd is still set, so getAdId can read the
                    // rit id.
                    HuiFengUtils.click(AdSDK.HF_CHANNEL,getAdId());
                }
            }

            @Override
            public void onVideoComplete() {
                LogUtils.d("RewardVideoAd onVideoComplete");
            }

            @Override
            public void onVideoError() {
                LogUtils.e("RewardVideoAd onVideoError");
                // The ad is released before the error is reported, so the listener sees isLoaded()
                // as false.
                destroy();
                if (adShowListener != null) adShowListener.onError("");
            }

            @Override
            public void onRewardedAdShow() {
                LogUtils.d("RewardVideoAd onRewardedAdShow");
                // Clearing the flag limits one cached video to a single impression.
                isLoaded.set(false);
                if (adShowListener != null) adShowListener.onShown(JsonObjectUtils.putDoubleToNew("Ecpm",getEcpm()));
                // PromoSDK is notified on each impression whether or not HuiFeng reporting is on.
                PromoSDK.onWatchAppAd();
                if (Constants.isOpenHuiFeng) {
                    // No view is passed because a rewarded video has no parent container.
                    HuiFengUtils.show(null,AdSDK.HF_CHANNEL,getAdId(),getEcpm());
                }
            }

            @Override
            public void onRewardedAdShowFail(AdError adError) {
                LogUtils.e("RewardVideoAd onRewardedAdShowFail adError: " + adError);
                // A failed show also releases the ad, so the caller must load again before
                // retrying.
                destroy();
                if (adShowListener != null) adShowListener.onError(adError.message);
            }

            @Override
            public void onRewardedAdClosed() {
                LogUtils.d("RewardVideoAd onRewardedAdClosed");
                // destroy() releases the SDK ad object and drops the reference.
                destroy();
                if(adShowListener != null) adShowListener.onClose();
            }
        });
        // The listener is set first so that every show callback reaches it.
        mTTAd.showRewardAd(activity);
    }

    @Override
    public boolean isLoaded() {
        // Three conditions: mTTAd nulled by destroy(), SDK readiness, and the flag cleared after
        // an impression.
        return mTTAd != null && mTTAd.isReady() && isLoaded.get();
    }

    @Override
    public void bindLoadListener(Activity activity, AdLoadListener listener) {

    }

    @Override
    public void bindShowListener(Activity activity, AdShowListener listener) {

    }

    @Override
    public void bindDislikeListener(Activity activity, AdShowListener listener) {

    }

    @Override
    public void destroy() {
        if (mTTAd != null) {
            mTTAd.destroy();
            mTTAd = null;
        }
    }

    /**
     * Parses preEcpm of the shown ad, so "8" gives 8.0. A null or unparseable value, or a null
     * mTTAd, is caught and leaves 0.0.
     */
    private Double getEcpm() {
        Double ecpm = 0.0;
        try {
            if (mTTAd.getShowEcpm() != null) {
                ecpm = Double.parseDouble(mTTAd.getShowEcpm().getPreEcpm());
            }
        } catch (Exception e) {
            LogUtils.d(TAG + "getEcpm error,e=" + e);
        }
        LogUtils.d(TAG + "onAdShow " + ecpm);
        return ecpm;
    }

    /**
     * The rit id replaces mCodeId even when it is null; mCodeId remains only if the call throws,
     * for example once mTTAd is null after destroy().
     */
    private String getAdId() {
        String adId = mCodeId;
        try {
            adId = mTTAd.getAdNetworkRitId();
        } catch (Exception e) {
            LogUtils.d(TAG+"getAdId error,e=" + e);
        }
        LogUtils.d(TAG+"getAdId " + adId);
        return adId;
    }
}
