/*
 * Loads and shows a splash ad through the mediation SDK's GMSplashAd, then reports load and show
 * events to caller-supplied listeners. loadAd waits until AdSDK reports it is initialised,
 * destroys any earlier ad, builds a slot sized to the screen, and loads it either plainly or with
 * network-specific request info parsed from a comma-separated code id. The isLoaded flag and mTTAd
 * are the shared state: a load success sets the flag, a shown ad clears it, and showAd does
 * nothing unless both are set. The show listener must be bound before the ad is displayed. Skip,
 * dismiss and show failure each destroy the ad and empty its container.
 */
package com.gallavik.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.msdk.adapter.gdt.GdtNetworkRequestInfo;
import com.bytedance.msdk.adapter.ks.KsNetworkRequestInfo;
import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.gallavik.Constants;
import com.gallavik.sdk.HuiFeng.HuiFengUtils;
import com.gallavik.utils.JsonObjectUtils;
import com.gallavik.utils.LogUtils;
import com.gallavik.utils.ScreenUtils;
import com.gallavik.utils.SizeUtils;
import com.gallavik.utils.ThreadUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class SplashAd implements Ad {


    //CSJ Load API
    private static final String TAG = "SplashAd.";
    /**
     * Set true only by the load-success callback. It is cleared at the start of every load and
     * when the ad is shown, so one load yields at most one show.
     */
    private final AtomicBoolean isLoaded = new AtomicBoolean();
    /**
     * The current SDK ad. It is replaced on each load and set to null by destroy(), and showAd and
     * bindShowListener dereference it.
     */
    private GMSplashAd mTTAd;
    /**
     * Static fallback id, used for the click request id and the reported ad id when the SDK
     * lookups give nothing or throw.
     */
    private static String mCodeId;
    /**
     * Container of the last shown ad, kept so destroy() can remove its views.
     */
    private ViewGroup mParent;
    /**
     * Network tags compared against the second field of a composite code id.
     */
    private static final String TYPE_CSJ = "csj";
    private static final String TYPE_YLH = "ylh";
    private static final String TYPE_KS = "ks";

    @Override
    public void loadAd(final Activity activity, final ViewGroup parent, final String codeId, final AdLoadListener adLoadListener) {
        LogUtils.d("Load splash AD");

        // Until the SDK is ready, the call reschedules itself with the same arguments after a
        // delay of 1000. The number of retries has no cap.
        if (!AdSDK.isInit()) {
            LogUtils.d("Load splash AD,but Adsdk is not init");
            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    loadAd(activity, parent, codeId, adLoadListener);
                }
            }, 1000);
            return;
        }

        //the resolution of the pictures used to obtain splash advertisements.

        int width = SizeUtils.px2dp(ScreenUtils.getAppScreenWidth(activity));
        int height = SizeUtils.px2dp(ScreenUtils.getAppScreenHeight(activity));
        LogUtils.d("Load splash AD,w=" + width + ",h=" + height);

        // A new load destroys the previous ad, which counts as unloaded from here on.
        if (mTTAd != null) {
            // The earlier ad is released before a new one replaces it, so its resources are not
            // left behind.
            mTTAd.destroy();
        }
        isLoaded.set(false);
        // With a composite id only the first field's value names the GMSplashAd slot, e.g.
        // "a:111,b:csj,c:222,d:333" creates the ad for "111".
        if (codeId.contains(",")) {

            String cId = getSplash(codeId, 0);

            mTTAd = new GMSplashAd(activity, cId);//此处传入Activity

        } else {
            mTTAd = new GMSplashAd(activity, codeId);
        }


        //创建开屏广告请求参数AdSlot
        GMAdSlotSplash adSlot = new GMAdSlotSplash.Builder()
                .setImageAdSize(width, height)//传入屏幕尺寸
                .setSplashPreLoad(true)
                .setMuted(false) //支持用户配置
                .setVolume(1.0f)//支持用户配置
                .setTimeOut(4000)//设置开屏广告请求超时时间
                .setSplashButtonType(1)
                .setDownloadType(1)
                .build();

        //请求广告，对请求回调的广告作渲染处理

        GMSplashAdLoadCallback gmSplashAdLoadCallback = new GMSplashAdLoadCallback() {
            @Override
            public void onSplashAdLoadFail(AdError adError) {
                // A failed load is forwarded to the listener with the SDK's message only. isLoaded
                // stays false.
                LogUtils.e("SplashAd onSplashAdLoadFail adError: " + adError);
                if (adLoadListener != null) {
                    adLoadListener.onError(adError.message);
                }
            }

            @Override
            public void onSplashAdLoadSuccess() {
                LogUtils.d("SplashAd onSplashAdLoadSuccess");
                // The flag is set before onLoaded so that loadAndShowAd, which calls showAd from
                // onLoaded, passes the isLoaded() check.
                isLoaded.set(true);
                if (adLoadListener != null) {
                    adLoadListener.onLoaded();
                }
            }

            @Override
            public void onAdLoadTimeout() {
                LogUtils.e("SplashAd onAdLoadTimeout");
                if (adLoadListener != null) {
                    adLoadListener.onTimeout();
                }

            }
        };

        // The second field picks the network request info, and the third and fourth fields become
        // its two constructor arguments. For "a:111,b:ylh,c:222,d:333" a
        // GdtNetworkRequestInfo("222", "333") is used.
        if (codeId.contains(",")) {

            LogUtils.d(TAG + "codeId=" + codeId);
            String cId = getSplash(codeId, 0);
            String request_type = getSplash(codeId, 1);
            String sdk_unit_id = getSplash(codeId, 2);
            String csj_slot_id = getSplash(codeId, 3);
            LogUtils.d(TAG + "tSplash=" + cId + ",tType=" + request_type + ",tId=" + sdk_unit_id + ",tCode=" + csj_slot_id);

            if (request_type.equals(TYPE_CSJ)) {

                PangleNetworkRequestInfo pangleNetworkRequestInfo = new PangleNetworkRequestInfo(sdk_unit_id, csj_slot_id);
                mTTAd.loadAd(adSlot, pangleNetworkRequestInfo, gmSplashAdLoadCallback);

            } else if (request_type.equals(TYPE_YLH)) {

                GdtNetworkRequestInfo gdtNetworkRequestInfo = new GdtNetworkRequestInfo(sdk_unit_id, csj_slot_id);
                mTTAd.loadAd(adSlot, gdtNetworkRequestInfo, gmSplashAdLoadCallback);

            } else if (request_type.equals(TYPE_KS)) {

                KsNetworkRequestInfo ksNetworkRequestInfo = new KsNetworkRequestInfo(sdk_unit_id, csj_slot_id);
                mTTAd.loadAd(adSlot, ksNetworkRequestInfo, gmSplashAdLoadCallback);

            } else {

                // Any other type takes this branch, including "0" when the code id could not be
                // parsed.
                mTTAd.loadAd(adSlot, gmSplashAdLoadCallback);

            }

        } else {

            mTTAd.loadAd(adSlot, gmSplashAdLoadCallback);

        }

    }

    // Parses "key:value" parts separated by ","; fields that fail to parse stay "0"
    private static String getSplash(String codeId, int index) {

        // Each field defaults to "0" and keeps that value if parsing stops before reaching it.
        String cId = "0";
        String request_type = "0";
        String sdk_unit_id = "0";
        String csj_slot_id = "0";
        String result = "0";
        try {
            // A part without ":" or fewer than four parts throws inside the try. Fields parsed
            // before the failure keep their values, e.g. "a:1,b:ks" gives cId "1", type "ks", and
            // "0" for the other two.
            if (codeId.contains(",")) {

                String tempArr[] = codeId.split(",");

                cId = tempArr[0].split(":")[1];
                request_type = tempArr[1].split(":")[1];
                sdk_unit_id = tempArr[2].split(":")[1];
                csj_slot_id = tempArr[3].split(":")[1];

            }
        } catch (Exception e) {
            LogUtils.d("getSplash " + codeId + "error,e=" + e);
        }

        // An index outside 0 to 3 returns "0".
        switch (index) {
            case 0:
                result = cId;
                break;
            case 1:
                result = request_type;
                break;
            case 2:
                result = sdk_unit_id;
                break;
            case 3:
                result = csj_slot_id;
                break;

        }
        return result;
    }

    @Override
    public void showAd(final Activity activity, final ViewGroup parent, final AdShowListener adShowListener) {
        LogUtils.d("Show splash AD");
        // When no ad is loaded the call returns silently, and adShowListener receives no callback.
        if(!isLoaded()){
            LogUtils.d("Splash is not loaded");
            return;
        }
        // The parent is remembered so destroy() can clear it after skip, dismiss or show failure.
        this.mParent = parent;
                        /* 需要先绑定监听*/
        bindShowListener(activity, adShowListener);

        //该方法直接展示广告
        mTTAd.showAd(parent);

    }

    @Override
    public void loadAndShowAd(final Activity activity, String codeId, final ViewGroup parent, final AdLoadListener adLoadListener, final AdShowListener adShowListener) {

        // The caller's listener is wrapped: every load event is forwarded, and a successful load
        // also triggers showAd.
        this.loadAd(activity, parent, codeId, new AdLoadListener() {
            @Override
            public void onLoaded() {
                LogUtils.d("Splash loaded");

                if (adLoadListener != null) {
                    adLoadListener.onLoaded();
                }

                // Runs after the caller's onLoaded, so the caller is told the ad loaded before any
                // show callback.
                showAd(activity, parent, adShowListener);
            }

            @Override
            public void onError(String e) {
                LogUtils.d("Splash loaded error,e=" + e);
                if (adLoadListener != null) {
                    adLoadListener.onError(e);
                }
            }

            @Override
            public void onTimeout() {
                LogUtils.d("Splash loaded timeout");
                if (adLoadListener != null) {
                    adLoadListener.onTimeout();
                }
            }
        });
    }

    @Override
    public void showAd(Activity activity, final ViewGroup parent, String codeId, AdShowListener adShowListener) {

    }

    @Override
    public boolean isLoaded() {

        // Both checks are needed because destroy() sets mTTAd to null without resetting the flag,
        // e.g. after a show failure.
        return mTTAd != null && isLoaded.get();
    }


    @Override
    public void bindShowListener(final Activity activity, final AdShowListener adShowListener) {


        //设置GMSplashAd的事件监听
        mTTAd.setAdSplashListener(new GMSplashAdListener() {
            @Override
            public void onAdShowFail(AdError adError) {
                LogUtils.e("SplashAd onAdShowFail adError: " + adError);

                // Destroying first empties the container and releases the ad before the caller
                // hears of the error.
                destroy();

                if (adShowListener != null) {
                    adShowListener.onError(adError.message);
                }

            }

            @Override
            public void onAdShow() {
                LogUtils.d("SplashAd onAdShow");

                // Clearing the flag here makes isLoaded() false as soon as the ad appears, so a
                // second showAd call does nothing.
                isLoaded.set(false);

                if (adShowListener != null) {
                    // The eCPM is sent as a JSON object under the key "Ecpm", with 0 when the SDK
                    // gives no usable value.
                    adShowListener.onShown(JsonObjectUtils.putDoubleToNew("Ecpm", getEcpm()));
                }
                if (Constants.isOpenHuiFeng) {
                    HuiFengUtils.show(null, AdSDK.HF_CHANNEL, getAdId(), getEcpm());
                }


            }

            @Override
            public void onAdSkip() {
                LogUtils.d("SplashAd onAdSkip");

                // A skip is reported to the caller as a close, exactly as a dismiss is.
                destroy();

                if (adShowListener != null) {
                    adShowListener.onClose();
                }

            }

            @Override
            public void onAdDismiss() {
                LogUtils.d("SplashAd onAdDismiss");
                destroy();
                if (adShowListener != null) {
                    adShowListener.onClose();
                }

            }

            @Override
            public void onAdClicked() {
                LogUtils.d("SplashAd onAdClicked");
                // The request id is taken from the first available of the network rit id, the
                // shown eCPM request id and the best eCPM request id, else mCodeId. It is only
                // logged.
                String rid = mCodeId;
                try {
                    if (mTTAd.getAdNetworkRitId() != null) {
                        rid = mTTAd.getAdNetworkRitId();
                    } else if (mTTAd.getShowEcpm() != null && mTTAd.getShowEcpm().getRequestId() != null) {
                        rid = mTTAd.getShowEcpm().getRequestId();
                    } else if (mTTAd.getBestEcpm() != null && mTTAd.getBestEcpm().getRequestId() != null) {
                        rid = mTTAd.getBestEcpm().getRequestId();
                    }
                } catch (Exception e) {
                    LogUtils.d(TAG + e);
                }
                LogUtils.d(TAG + "rid=" + rid);

                if (Constants.isOpenHuiFeng) {
                    HuiFengUtils.click(AdSDK.HF_CHANNEL, getAdId());
                }
            }
        });
    }


    private Double getEcpm() {
        // Parses the shown eCPM's preEcpm string, e.g. "12.5" gives 12.5. A missing value or a
        // parse error leaves 0.
        Double ecpm = 0d;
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

    private String getAdId() {
        // mCodeId survives only if the lookup throws. A null rit id replaces it with null.
        String adId = mCodeId;
        try {
            adId = mTTAd.getAdNetworkRitId();
        } catch (Exception e) {
            LogUtils.d(TAG + "getAdId error,e=" + e);
        }
        LogUtils.d(TAG + "getAdId " + adId);
        return adId;
    }

    @Override
    public void bindDislikeListener(Activity activity, AdShowListener adShowListener) {

    }

    @Override
    public void bindLoadListener(Activity activity, AdLoadListener adLoadListener) {

    }

    @Override
    public void destroy() {
        // The views are removed before the ad is destroyed. mParent is left set, and isLoaded()
        // turns false because mTTAd becomes null.
        if (mParent != null) {
            mParent.removeAllViews();
        }
        if (mTTAd != null) {
            mTTAd.destroy();
            mTTAd = null;
        }
    }

}
