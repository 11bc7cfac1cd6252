/*
 * Wraps one mediation banner ad. loadAd creates and loads a GMBannerAd for a code id. showAd
 * inflates layout_banner_ad into a parent and puts the loaded banner view inside it, and destroy
 * removes the views and releases the ad. The instance keeps the current ad, the last parent and a
 * loaded flag between calls, so the order is load, then show, then close or destroy; showAd does
 * nothing unless a load finished with no show since. bindShowListener maps the SDK's show, click
 * and close events to AdShowListener calls and HuiFeng reports.
 */
package com.gallavik.ad;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;
import com.gallavik.Constants;
import com.gallavik.R;
import com.gallavik.sdk.HuiFeng.HuiFengUtils;
import com.gallavik.utils.JsonObjectUtils;
import com.gallavik.utils.LogUtils;
import com.gallavik.utils.SizeUtils;
import com.gallavik.utils.ThreadUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class BannerAd implements Ad {

    private final static String TAG = "BannerAd.";
    /**
     * True from onAdLoaded until onAdShow or the next loadAd; isLoaded() also needs mTTAd, which
     * destroy sets to null.
     */
    private final AtomicBoolean isLoaded = new AtomicBoolean();
    private GMBannerAd mTTAd;
    /**
     * Parent used by the last showAd; its children are all removed on the next show or on destroy.
     */
    private ViewGroup mParent;
    /**
     * Kept as the fallback id for getAdId when the SDK call fails.
     */
    private String mCodeId;
    // 当前Ad对应的View
    View bannerAdTemp;

    @Override
    public void loadAd(Activity activity, ViewGroup parent, String codeId, AdLoadListener adLoadListener) {
        try {
            // Until the mediation config loads, the call retries itself after a delay of 1000,
            // with no limit on attempts and no listener callback in the meantime.
            if (!AdSDK.isInit()) {
                LogUtils.d("BannerAd.Ad is not init");
                ThreadUtils.runOnUiThreadDelayed(() -> loadAd(activity, parent, codeId, adLoadListener), 1000);
                return;
            }
            LogUtils.d(TAG + "Banner load " + codeId);
            mCodeId = codeId;
            // Each load destroys the current ad object before replacing it, and the ad counts as
            // unloaded until the new one loads.
            if (mTTAd != null) {
                mTTAd.destroy();
            }
            isLoaded.set(false);
            mTTAd = new GMBannerAd(activity, codeId);
            GMAdSlotBanner adSlot = new GMAdSlotBanner.Builder()
                    .setBannerSize(6)
                    .setImageAdSize(320, 50)
                    .setRefreshTime(10) // 单位秒
                    .setAllowShowCloseBtn(true) // 是否允许sdk展示close按钮
                    .build();
            mTTAd.loadAd(adSlot, new GMBannerAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(AdError adError) {
                    // Load failures reach the listener as adError.message only; the loaded flag
                    // stays false.
                    LogUtils.e("BannerAd.onAdFailedToLoad adError: " + adError);
                    if (adLoadListener != null) {
                        adLoadListener.onError(adError.message);
                    }
                }

                @Override
                public void onAdLoaded() {
                    LogUtils.d(TAG + "onAdLoaded");
                    // The banner view is taken before the flag is set, so any showAd that sees
                    // isLoaded() true also finds bannerAdTemp filled.
                    bannerAdTemp = mTTAd.getBannerView();
                    isLoaded.set(true);
                    if (adLoadListener != null) {
                        adLoadListener.onLoaded();
                    }
                }
            });
        } catch (Exception e) {
            LogUtils.d(TAG + "LoadAd error,e=" + e);
        }
    }

    @Override
    public boolean isLoaded() {
        return mTTAd != null && isLoaded.get();
    }

    @Override
    public void showAd(Activity activity, ViewGroup parent, AdShowListener adShowListener) {
        LogUtils.d(TAG + "Show ad");
        try {
            if (!isLoaded()) {
                LogUtils.d(TAG + "Is unloaded");
                return;
            }
            // Skips showing into an Activity that is closing, where adding views would have no
            // effect.
            if (activity.isFinishing() || activity.isDestroyed()) {
                LogUtils.d(TAG + "Activity is finishing or destroyed");
                return;
            }
            LogUtils.d(TAG + "Add banner view to parent,show banner ad");
            // A second show on an instance that already has a parent clears the old banner's
            // views from that parent first; the ad just loaded stays and is shown.
            if (mParent != null) {
                mParent.removeAllViews();
            }
            mParent = parent;
            // Inflated without attaching, so the layout params set below apply before the view
            // joins mParent.
            View view = LayoutInflater.from(activity).inflate(R.layout.layout_banner_ad, mParent, false);
            LogUtils.d(TAG + "inflate=" + view);
            // The close button destroys the ad, which clears mParent and releases mTTAd, then
            // reports onClose.
            view.findViewById(R.id.iv_close).setOnClickListener(view1 -> {
                destroy();
                if (adShowListener != null) {
                    adShowListener.onClose();
                }
            });
            LogUtils.d(TAG + "activity=" + activity + ",adShowListener=" + adShowListener);
            // The SDK listener is attached before the view is added, so onAdShow from this show is
            // caught.
            bindShowListener(activity, adShowListener);
            // Fixed 60 dp height, content width, centered in the parent.
            int height = SizeUtils.dp2px(60);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
            params.gravity = Gravity.CENTER;

            view.setLayoutParams(params);
            LogUtils.d(TAG + "mParent=" + mParent + ",bannerAdTemp=" + bannerAdTemp);
            ((FrameLayout) view.findViewById(R.id.fl_ad_container)).addView(bannerAdTemp);
            mParent.addView(view);
        } catch (Exception e) {
            LogUtils.e(TAG + "Banner show error,e=" + e);
        }
    }

    @Override
    public void showAd(Activity activity, ViewGroup parent, String codeId, AdShowListener adShowListener) {

    }

    @Override
    public void loadAndShowAd(Activity activity, String rid, ViewGroup parent, AdLoadListener adLoadListener, AdShowListener adShowListener) {
        // Forwards loaded and error events to the caller's listener; onLoaded also shows into the
        // same parent, and timeouts are not passed on.
        this.loadAd(activity, parent, rid, new AdLoadListener() {
            @Override
            public void onLoaded() {
                if (adLoadListener != null) {
                    adLoadListener.onLoaded();
                }
                showAd(activity, parent, adShowListener);
            }

            @Override
            public void onTimeout() {
            }

            @Override
            public void onError(String s) {
                if (adLoadListener != null) {
                    adLoadListener.onError(s);
                }
            }
        });
    }

    @Override
    public void bindLoadListener(Activity activity, AdLoadListener adLoadListener) {

    }

    @Override
    public void bindShowListener(Activity activity, AdShowListener adShowListener) {
        try {
            // Replaces any earlier banner listener; if mTTAd is null, as after destroy, the call
            // throws and is only logged.
            mTTAd.setAdBannerListener(new GMBannerAdListener() {
                @Override
                public void onAdOpened() {
                    LogUtils.d(TAG + "onAdOpened");
                }

                @Override
                public void onAdLeftApplication() {
                    LogUtils.d(TAG + "onAdLeftApplication");
                }

                @Override
                public void onAdClosed() {
                    LogUtils.d(TAG + "onAdClosed");
                    // An SDK-side close releases the ad just as the close button does, so a new
                    // loadAd is needed before the next show.
                    destroy();
                    if (adShowListener != null) {
                        adShowListener.onClose();
                    }
                }

                @Override
                public void onAdClicked() {
                    LogUtils.d(TAG + "onAdClicked");
                    if (Constants.isOpenHuiFeng) {
                        HuiFengUtils.click(AdSDK.HF_CHANNEL, getAdId());
                    }
                }

                @Override
                public void onAdShow() {
                    // Clearing the flag on show makes the same ad count as unloaded, so showAd
                    // returns early until the next load finishes.
                    isLoaded.set(false);
                    if (adShowListener != null) {
                        // The eCPM is handed over as a new JSON object under the key "Ecpm".
                        adShowListener.onShown(JsonObjectUtils.putDoubleToNew("Ecpm", getEcpm()));
                    }
                    if (Constants.isOpenHuiFeng) {
                        HuiFengUtils.show(null, AdSDK.HF_CHANNEL, getAdId(), getEcpm());
                    }
                }

                @Override
                public void onAdShowFail(AdError adError) {
                    LogUtils.e(TAG + "onAdShowFail adError: " + adError);
                    if (adShowListener != null) {
                        adShowListener.onError(adError.message);
                    }
                }
            });
        } catch (Exception e) {
            LogUtils.d(TAG + "bindShowListener error,e=" + e);
        }
    }

    @Override
    public void bindDislikeListener(Activity activity, AdShowListener adShowListener) {

    }

    @Override
    public void destroy() {
        LogUtils.d(TAG + "destroy");
        // Removes every child of mParent, not only the banner layout, and leaves mParent set so a
        // later show clears it again.
        if (mParent != null) {
            mParent.removeAllViews();
        }
        if (mTTAd != null) {
            mTTAd.destroy();
            mTTAd = null;
        }
    }

    /**
     * Parses the pre-eCPM string from the SDK. For example, "12.5" gives 12.5; a non-numeric
     * string, a null string or a null mTTAd throws, is logged, and leaves 0.0.
     */
    private Double getEcpm() {
        Double ecpm = 0d;
        try {
            if (mTTAd.getShowEcpm() != null) {
                ecpm = Double.parseDouble(mTTAd.getShowEcpm().getPreEcpm());
            }
        } catch (Exception e) {
            LogUtils.d(TAG + "getEcpm error,e=" + e);
        }
        LogUtils.d(TAG + "ecpm " + ecpm);
        return ecpm;
    }

    /**
     * Returns the ad network rit id when the SDK call succeeds, even if that id is null; only an
     * exception, such as from a null mTTAd, falls back to mCodeId.
     */
    private String getAdId() {
        String adId = mCodeId;
        try {
            adId = mTTAd.getAdNetworkRitId();
        } catch (Exception e) {
            LogUtils.d(TAG + "getAdId error,e=" + e);
        }
        LogUtils.d(TAG + "getAdId " + adId);
        return adId;
    }

}
