/*
 * Starts the ad mediation SDK and an optional HuiFeng layer in three stages. initInBaseApp and
 * initInApp hand the Application to HuiFengUtils when Constants.isOpenHuiFeng is on. init, given a
 * Context, waits until ActivityTracker.isHavePrivacy is true, then starts HuiFeng and
 * GMMediationAdSdk. The static init flag lets that set-up run at most once per process. isInit
 * reports whether the mediation config has loaded, and BannerAd and FeedAd check it before
 * loading.
 */
package com.gallavik.ad;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPangleOption;
import com.gallavik.Config;
import com.gallavik.Constants;
import com.gallavik.internal.ActivityTracker;
import com.gallavik.sdk.HuiFeng.HuiFengUtils;
import com.gallavik.utils.AppUtils;
import com.gallavik.utils.DeviceUtils;
import com.gallavik.utils.LogUtils;
import com.gallavik.utils.ResourceUtils;
import com.gallavik.utils.ThreadUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class AdSDK {
    private final static String TAG = "AdSDK.";
    /**
     * Set by the first init call that gets past the privacy check; every later call sees true and
     * returns early.
     */
    private static final AtomicBoolean init = new AtomicBoolean();
    /**
     * Channel label that BannerAd passes to HuiFengUtils when a banner is clicked or shown.
     */
    public static final String HF_CHANNEL = "CSJ";

    /**
     * 广告初始化是否成功
     */
    public static boolean isInit() {
        // Reads the mediation SDK's config-load state rather than the init flag, so it can stay
        // false for some time after init has run.
        return GMMediationAdSdk.configLoadSuccess();
    }

    /**
     * 在 Application 中初始化
     */
    public static void initInBaseApp(Application application) {
        Log.d(TAG, "initInBaseApp");
        if (Constants.isOpenHuiFeng) {
            HuiFengUtils.initInBaseApp(application, Config.PROMO_APP_KEY, DeviceUtils.getOaid(), "HGromore", AppUtils.isAppDebug(application));
        }
    }

    /**
     * 应用初始化
     */
    public static void initInApp(Application application) {
        Log.d(TAG, "initInApp");
        if (Constants.isOpenHuiFeng) {
            HuiFengUtils.initInApp(application);
        }
    }

    /**
     * 穿山甲官方初始化，未同意隐私协议时延迟重试
     */
    public static void init(final Context context) {
        // Before consent, init reschedules itself on the UI thread with a delay of 20 and returns,
        // repeating until the flag turns true; the pending task holds the Context meanwhile.
        if (!ActivityTracker.isHavePrivacy) {
            ThreadUtils.runOnUiThreadDelayed(() -> init(context), 20);
            return;
        }
        LogUtils.d("AdSDK.init");
        // getAndSet flips the flag atomically, so of several concurrent calls only one proceeds;
        // because it is set before any SDK work, a call that throws below still leaves later calls
        // returning here.
        if (init.getAndSet(true)) {
            return;
        }
        if (Constants.isOpenHuiFeng) {
            HuiFengUtils.init(context);
        }
        //广告初始化
        String adId = Config.AD_APP_ID;
        LogUtils.d(TAG + "start " + adId);
        // The app name is looked up by the resource name "app_name", and debug and adn-test mode
        // both follow whether the app is debuggable.
        GMMediationAdSdk.initialize(context,
                new GMAdConfig.Builder()
                        .setAppId(adId)
                        .setAppName(context.getString(ResourceUtils.getStringIdByName(context, "app_name")))
                        .setDebug(AppUtils.isAppDebug(context))
                        .setOpenAdnTest(AppUtils.isAppDebug(context))//是否开启adn测试模式
                        .setPangleOption(new GMPangleOption.Builder()
                                .setIsPaid(false)// 穿山甲属性设置
                                .setTitleBarTheme(1) //落地页主题
                                .setAllowShowNotify(true) //是否允许sdk展示通知栏提示
                                .setAllowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                                .setDirectDownloadNetworkType(4, 3) //允许直接下载的网络状态集合
                                .setIsUseTextureView(true)//使用TextureView控件播放视频
                                .setNeedClearTaskReset()
                                .build())
                        .build());
        loadAdWithCallback();
    }

    /**
     * 配置未加载成功时注册配置加载回调
     */
    private static void loadAdWithCallback() {
        // The callback is registered only while the config has not loaded, and it only logs, so no
        // caller waits on it.
        if (!GMMediationAdSdk.configLoadSuccess()) {
            GMMediationAdSdk.registerConfigCallback(() -> {
                LogUtils.d("configLoad");
            });
        }
    }
}
