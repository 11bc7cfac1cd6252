/*
 * Wraps two ad SDK types behind the Ad interface: a full-screen video ad and an interstitial
 * full-screen ad. The stored preference "use_interstitial_type" picks the path, with 0 selecting
 * the interstitial object and any other value the video object. It is read again on every loadAd,
 * showAd and isLoaded call, so a change between load and show sends the show to the other object.
 * A load sets a per-instance ready flag once the media is cached, and showing the ad clears it.
 * Showing also reports eCPM and ad ID to the show listener, PromoSDK and, when enabled,
 * HuiFengUtils. Closing, show failure and video error all call destroy, which releases both SDK
 * objects.
 */
package com.gallavik.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdListener;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;
import com.gallavik.Constants;
import com.gallavik.promo.PromoSDK;
import com.gallavik.sdk.HuiFeng.HuiFengUtils;
import com.gallavik.utils.JsonObjectUtils;
import com.gallavik.utils.LogUtils;
import com.gallavik.utils.SPUtils;
import com.gallavik.utils.ThreadUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class FullscreenVideoAd implements Ad {
    private static final String TAG = "InterstitialAd.";
    /**
     * Static, so every instance shares it, and each loadAd, showAd and isLoaded call overwrites it
     * with the current preference value.
     */
    private static int interstitialType;
    /**
     * Static and set on each loadAd by any instance, so it holds the code ID most recently loaded.
     * getAdId and getNewAdId fall back to it.
     */
    private static String mCodeId;
    private GMFullVideoAd mTTAd;
    private GMInterstitialFullAd mIFAd;
    /**
     * Becomes true only in a cached callback and false only in a show callback. destroy leaves it
     * untouched, but isLoaded() still returns false afterwards because it also requires the SDK
     * object to be non-null.
     */
    private final AtomicBoolean isLoaded = new AtomicBoolean();

    public static void adEvent(String eventName) {
    }

    @Override
    public void bindLoadListener(Activity activity, AdLoadListener adLoadListener) {
    }

    @Override
    public void bindShowListener(Activity activity, AdShowListener adShowListener) {
    }

    @Override
    public void bindDislikeListener(Activity activity, AdShowListener adShowListener) {
    }

    @Override
    public void loadAd(Activity activity, ViewGroup parent, String codeId, AdLoadListener adLoadListener) {
        // Retry after a second until the ad SDK has finished initialising
        if (!AdSDK.isInit()) {
            // The retry re-enters loadAd with the same arguments and has no attempt limit, so it
            // keeps rescheduling every 1000 ms while the SDK stays uninitialised.
            ThreadUtils.runOnUiThreadDelayed(() -> loadAd(activity, parent, codeId, adLoadListener), 1000);
            return;
        }
        mCodeId = codeId;
        // With no stored value the default 0 applies, so the interstitial full-screen path is
        // taken.
        interstitialType = SPUtils.getInt("use_interstitial_type", 0);
        if (interstitialType == 0) {
            LogUtils.d(TAG + "use new ad load");
            loadNewAd(activity, parent, codeId, adLoadListener);
        } else {
            LogUtils.d(TAG + "use old ad load");
            loadOldAd(activity, parent, codeId, adLoadListener);
        }
    }

    public void loadOldAd(Activity activity, ViewGroup parent, String codeId, AdLoadListener adLoadListener) {
        // Each load destroys the held ad object before replacing it.
        if (mTTAd != null) mTTAd.destroy();
        mTTAd = new GMFullVideoAd(activity, codeId);
        int orientation = AdUtils.isPortrait() ? 1 : 2;
        // Builds the request with default option builders for the mediated networks, passes the
        // stored "oaid" as user ID (an empty string when none is saved), and sets orientation 1
        // when portrait, otherwise 2.
        GMAdSlotFullVideo adSlot = new GMAdSlotFullVideo.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setUserID(SPUtils.getString("oaid", "")).setOrientation(orientation).build();
        mTTAd.loadAd(adSlot, new GMFullVideoAdLoadCallback() {
            @Override
            public void onFullVideoAdLoad() {
                LogUtils.d(TAG + "VideoAdLoad");
            }

            @Override
            public void onFullVideoLoadFail(AdError adError) {
                // A failed load leaves isLoaded untouched. Any earlier true value remains, but
                // mTTAd was already replaced, so isReady on the new object decides readiness.
                LogUtils.e(TAG + "LoadFail adError: " + adError);
                if (adLoadListener != null)
                    adLoadListener.onError(adError.message);
            }

            @Override
            public void onFullVideoCached() {
                LogUtils.d(TAG + "VideoCached");
                // Readiness is marked before onLoaded so that a listener calling showAd from
                // onLoaded passes the isLoaded check.
                isLoaded.set(true);
                if (adLoadListener != null)
                    adLoadListener.onLoaded();
            }
        });
    }

    public void loadNewAd(Activity activity, ViewGroup parent, String codeId, AdLoadListener adLoadListener) {
        // Same replacement rule as loadOldAd, applied to the interstitial object. The other path's
        // object is not touched here.
        if (mIFAd != null) mIFAd.destroy();
        mIFAd = new GMInterstitialFullAd(activity, codeId);
        int orientation = AdUtils.isPortrait() ? 1 : 2;
        GMAdSlotInterstitialFull adSlot = new GMAdSlotInterstitialFull.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setUserID(SPUtils.getString("oaid", "")).setOrientation(orientation).build();
        // Mirrors loadOldAd: the cached callback, not the load callback, sets isLoaded and
        // notifies the listener.
        mIFAd.loadAd(adSlot, new GMInterstitialFullAdLoadCallback() {

            @Override
            public void onInterstitialFullAdLoad() {
                LogUtils.d(TAG + "onInterstitialFullAdLoad");
            }

            @Override
            public void onInterstitialFullLoadFail(AdError adError) {
                LogUtils.e(TAG + "onInterstitialFullLoadFail adError: " + adError);
                if (adLoadListener != null)
                    adLoadListener.onError(adError.message);
            }

            @Override
            public void onInterstitialFullCached() {
                LogUtils.d(TAG + "onInterstitialFullCached");
                isLoaded.set(true);
                if (adLoadListener != null)
                    adLoadListener.onLoaded();
            }

        });
    }

    @Override
    public void showAd(Activity activity, ViewGroup parent, AdShowListener adShowListener) {
        // Delegates with an empty scene ID. The four-argument showAd does not use the scene ID on
        // either path.
        showAd(activity, parent, "", adShowListener);
    }

    @Override
    public void showAd(Activity activity, ViewGroup parent, String sceneID, AdShowListener adShowListener) {
        // Returns silently when not ready, so the listener gets neither onShown nor onError.
        if (!isLoaded()) return;
        interstitialType = SPUtils.getInt("use_interstitial_type", 0);
        if (interstitialType == 0) {
            showNewAd(activity, parent, adShowListener);
        } else {
            showOldAd(activity, parent, adShowListener);
        }
    }

    public void showOldAd(Activity activity, ViewGroup parent, AdShowListener adShowListener) {
        bindShowListener(activity, adShowListener);
        // The listener must be attached before showFullAd so the show, close and error callbacks
        // are received.
        mTTAd.setFullVideoAdListener(new GMFullVideoAdListener() {
            @Override
            public void onFullVideoAdShow() {
                // Clearing the flag on show makes a second showAd call return early until another
                // load caches an ad.
                isLoaded.set(false);
                if (adShowListener != null)
                    adShowListener.onShown(JsonObjectUtils.putDoubleToNew("Ecpm", getEcpm()));
                PromoSDK.onWatchAppAd();
                if (Constants.isOpenHuiFeng)
                    HuiFengUtils.show(parent, AdSDK.HF_CHANNEL, getAdId(), getEcpm());
            }

            @Override
            public void onFullVideoAdShowFail(AdError adError) {
                LogUtils.e(TAG + "onFullVideoAdShowFail adError: " + adError);
                // destroy releases and nulls both SDK objects, not only mTTAd, so isLoaded() stays
                // false until the next load.
                destroy();
                if (adShowListener != null)
                    adShowListener.onError(adError.message);
            }

            @Override
            public void onFullVideoAdClick() {
                LogUtils.d(TAG + "onFullVideoAdClick");
                if (Constants.isOpenHuiFeng)
                    HuiFengUtils.click(AdSDK.HF_CHANNEL, getAdId());
            }

            @Override
            public void onFullVideoAdClosed() {
                LogUtils.d(TAG + "onFullVideoAdClosed");
                destroy();
                if (adShowListener != null)
                    adShowListener.onClose();
            }

            @Override
            public void onVideoComplete() {
                LogUtils.d(TAG + "onVideoComplete");
            }

            @Override
            public void onVideoError() {
                LogUtils.e(TAG + "onVideoError");
                destroy();
                if (adShowListener != null)
                    adShowListener.onError("");
            }

            @Override
            public void onSkippedVideo() {
                LogUtils.d(TAG + "onSkippedVideo");
            }

            @Override
            public void onRewardVerify(RewardItem rewardItem) {
                LogUtils.d(TAG + "onRewardVerify");
            }
        });

        // Shows on the given activity. mTTAd must be non-null here, which isLoaded() in showAd
        // ensured when the preference pointed to this path.
        mTTAd.showFullAd(activity);
    }

    public void showNewAd(Activity activity, ViewGroup parent, AdShowListener adShowListener) {
        bindShowListener(activity, adShowListener);
        // Same callback contract as showOldAd, but eCPM and ad ID come from getNewEcpm and
        // getNewAdId, which read mIFAd.
        mIFAd.setAdInterstitialFullListener(new GMInterstitialFullAdListener() {
            @Override
            public void onInterstitialFullShow() {
                // Clearing the flag prevents a repeat show of the same cached interstitial.
                isLoaded.set(false);
                if (adShowListener != null)
                    adShowListener.onShown(JsonObjectUtils.putDoubleToNew("Ecpm", getNewEcpm()));
                PromoSDK.onWatchAppAd();
                if (Constants.isOpenHuiFeng)
                    HuiFengUtils.show(parent, AdSDK.HF_CHANNEL, getNewAdId(), getNewEcpm());
            }


            @Override
            public void onInterstitialFullShowFail(AdError adError) {
                LogUtils.e(TAG + "onInterstitialFullShowFail adError: " + adError);
                // Releases both SDK objects before notifying, so the listener cannot show this ad
                // again.
                destroy();
                if (adShowListener != null)
                    adShowListener.onError(adError.message);

            }

            @Override
            public void onInterstitialFullClick() {
                LogUtils.d(TAG + "onInterstitialFullClick");
                if (Constants.isOpenHuiFeng)
                    HuiFengUtils.click(AdSDK.HF_CHANNEL, getNewAdId());
            }

            @Override
            public void onInterstitialFullClosed() {
                LogUtils.d(TAG + "onInterstitialFullClosed");
                // Closing releases both objects. The caller has to load again before the next
                // show.
                destroy();
                if (adShowListener != null)
                    adShowListener.onClose();
            }

            @Override
            public void onAdOpened() {
                LogUtils.d(TAG + "onAdOpened");
            }

            @Override
            public void onAdLeftApplication() {
                LogUtils.d(TAG + "onAdLeftApplication");
            }

            @Override
            public void onVideoComplete() {
                LogUtils.d(TAG + "onVideoComplete");
            }

            @Override
            public void onVideoError() {
                LogUtils.e(TAG + "onVideoError");
                destroy();
                if (adShowListener != null)
                    adShowListener.onError("");
            }

            @Override
            public void onSkippedVideo() {
                LogUtils.d(TAG + "onSkippedVideo");
            }

            @Override
            public void onRewardVerify(RewardItem rewardItem) {
                LogUtils.d(TAG + "rewardItem");
            }
        });
        mIFAd.showAd(activity);
    }

    @Override
    public void loadAndShowAd(Activity activity, String codeId, ViewGroup parent, AdLoadListener adLoadListener, AdShowListener adShowListener) {
        // Wraps the caller's listener so a successful load first forwards onLoaded and then shows
        // immediately with an empty scene ID.
        loadAd(activity, parent, codeId, new AdLoadListener() {
            @Override
            public void onLoaded() {
                if (adLoadListener != null)
                    adLoadListener.onLoaded();
                // Goes through showAd, which re-reads the preference and checks isLoaded(). If the
                // preference changed during the load, the show targets an object that may not be
                // ready and then does nothing.
                showAd(activity, parent, adShowListener);
            }

            @Override
            public void onError(String message) {
                if (adLoadListener != null)
                    adLoadListener.onError(message);
            }

            @Override
            public void onTimeout() {
            }
        });
    }

    @Override
    public boolean isLoaded() {
        // Example: a preference value of 1 makes this check mTTAd. An ad cached through mIFAd then
        // reports not loaded, even though isLoaded is true.
        interstitialType = SPUtils.getInt("use_interstitial_type", 0);
        if (interstitialType == 0) {
            // All three conditions must hold: the object exists, the SDK reports it ready, and it
            // was cached but not yet shown.
            return mIFAd != null && mIFAd.isReady() && isLoaded.get();
        } else {
            return mTTAd != null && mTTAd.isReady() && isLoaded.get();
        }
    }

    @Override
    public void destroy() {
        // Each SDK object releases its own resources before its reference is cleared.
        if (mTTAd != null) {
            mTTAd.destroy();
            mTTAd = null;
        }
        if (mIFAd != null) {
            mIFAd.destroy();
            mIFAd = null;
        }
    }

    /**
     * Ad ID preference order: the network slot ID first, then the request ID of the shown eCPM
     * info, then the request ID of the best eCPM info, and otherwise mCodeId, the code ID last
     * loaded. An exception, such as a null mIFAd after destroy, is logged and also falls back to
     * mCodeId.
     */
    public String getNewAdId() {
        // The default is the static code ID, which any other instance's loadAd may have replaced.
        String adId = mCodeId;
        try {
            if (mIFAd.getAdNetworkRitId() != null) {
                adId = mIFAd.getAdNetworkRitId();
            } else if (mIFAd.getShowEcpm() != null && mIFAd.getShowEcpm().getRequestId() != null) {
                adId = mIFAd.getShowEcpm().getRequestId();
            } else if (mIFAd.getBestEcpm() != null && mIFAd.getBestEcpm().getRequestId() != null) {
                adId = mIFAd.getBestEcpm().getRequestId();
            }
        } catch (Exception e) {
            LogUtils.d(TAG + "getNewAdId=" + e);
        }
        LogUtils.d(TAG + "getNewAdId=" + adId);
        return adId;
    }

    /**
     * Same preference order and fallback as getNewAdId, but read from mTTAd. After destroy, the
     * null mTTAd throws, the exception is caught, and mCodeId is returned.
     */
    public String getAdId() {
        String adId = mCodeId;
        try {
            if (mTTAd.getAdNetworkRitId() != null) {
                adId = mTTAd.getAdNetworkRitId();
            } else if (mTTAd.getShowEcpm() != null && mTTAd.getShowEcpm().getRequestId() != null) {
                adId = mTTAd.getShowEcpm().getRequestId();
            } else if (mTTAd.getBestEcpm() != null && mTTAd.getBestEcpm().getRequestId() != null) {
                adId = mTTAd.getBestEcpm().getRequestId();
            }
        } catch (Exception e) {
            LogUtils.d(TAG + "getAdId=" + e);
        }
        LogUtils.d(TAG + "getAdId=" + adId);
        return adId;
    }

    private Double getEcpm() {
        // Starts at 0.0, which is returned when there is no show info. A non-numeric or null
        // pre-eCPM string throws inside the try and also leaves 0.0. Example: "12.5" parses to
        // 12.5.
        Double ecpm = 0.0;
        try {
            if (mTTAd.getShowEcpm() != null)
                ecpm = Double.parseDouble(mTTAd.getShowEcpm().getPreEcpm());
        } catch (Exception e) {
            LogUtils.d(TAG + "getEcpm error,e=" + e);
        }
        LogUtils.d(TAG + "onAdShow " + ecpm);
        return ecpm;
    }

    private Double getNewEcpm() {
        // Same parse-and-fallback rule as getEcpm, applied to mIFAd. A null mIFAd after destroy
        // throws, the exception is caught, and the result is 0.0.
        Double ecpm = 0.0;
        try {
            if (mIFAd.getShowEcpm() != null)
                ecpm = Double.parseDouble(mIFAd.getShowEcpm().getPreEcpm());
        } catch (Exception e) {
            LogUtils.d(TAG + "getNewEcpm error,e=" + e);
        }
        LogUtils.d(TAG + "onAdShow " + ecpm);
        return ecpm;
    }
}
