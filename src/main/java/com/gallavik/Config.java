/*
 * Holds the app's channel, ad-slot and feature settings as static strings. init(Context) fills
 * each field from StringUtils.getId, mirrors it into SPUtils under an "AS_"-prefixed key, then
 * builds per-slot id arrays from comma-separated SPUtils overrides that fall back on the single id
 * fields. getId and idIsNull run init lazily on first use and read SPUtils directly. initConfig
 * separately overrides fields from manifest meta-data when the app is flagged as a game.
 */
package com.gallavik;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.gallavik.utils.AppUtils;
import com.gallavik.utils.LogUtils;
import com.gallavik.utils.SPUtils;
import com.gallavik.utils.StringUtils;

public class Config {
    /**
     * Rebuilt by init(Context); CHANNEL joins the promo and ad channels with an underscore, so
     * values "p" and "a" give "p_a".
     */
    public static String CHANNEL = "";
    public static String PROMO_CHANNEL = "";
    public static String AD_CHANNEL = "";

    static {
        // APP 推广
        PROMO_APP_ID = "";
        // The static block assigns fields declared further down; Java allows plain assignment
        // before the declaration, and since those declarations carry no initializer, these empty
        // strings stay until init or initConfig runs.
        PROMO_APP_KEY = "";
        PROMO_APP_NAME = "";

        // 广告
        AD_APP_ID = "";
        AD_APP_KEY = "";
        AD_ID_SPLASH = "";
        AD_ID_BANNER = "";
        AD_ID_BANNER2 = "";
        AD_ID_NATIVE = "";
        AD_ID_FULLSCREEN_VIDEO = "";
        AD_ID_FULLSCREEN_IMAGE = "";
        AD_ID_HALFSCREEN_VIDEO = "";
        AD_ID_REWARD_VIDEO = "";
        AD_ID_FEED = "";

        // 友盟统计
        UMENG_APP_KEY = "";

        // 其他
        IS_LOGIN_IN_SPLASH = "";
        ORIENTATION = "";
        NEED_AGREEMENT = "";
        NEED_HUAWEI = "";
        OUT_CHANNEL = ""; // 外渠
        FONTS_POSITION = "";
        UPLOAD_PLATFORM = "";
    }

    // APP 推广
    public static String PROMO_APP_ID; // 推广的appID
    public static String PROMO_APP_KEY; // 推广的appKey
    public static String PROMO_APP_NAME; // 推广的APP名

    // 广告
    public static String AD_APP_ID;
    public static String AD_APP_KEY;
    public static String AD_ID_SPLASH; // 闪屏
    public static String AD_ID_BANNER; // banner
    public static String AD_ID_BANNER2; // banner2
    public static String AD_ID_NATIVE; // 信息流 draw_feed
    public static String AD_ID_FULLSCREEN_VIDEO; // 全屏视频
    public static String AD_ID_FULLSCREEN_IMAGE; // 全屏图
    public static String AD_ID_HALFSCREEN_VIDEO; // 插屏 半屏小视频
    public static String AD_ID_REWARD_VIDEO; // 激励视频
    public static String AD_ID_FEED; // 信息流 feed

    // 友盟统计
    public static String UMENG_APP_KEY;

    // 其他
    public static String IS_OPEN_DEBUG = "close";
    public static String IS_NEED_SERVICE = "";
    public static String IS_LOGIN_IN_SPLASH; // 是否在闪屏页登录
    public static String USE_DEBUG = "";
    public static String USE_OBB = "";
    /**
     * Replaced by initConfig with the IS_GAME meta-data; only the exact value "GAME" switches on
     * IS_OUT_GAME and the manifest id overrides.
     */
    public static String IS_GAME = "inGame";
    public static String ORIENTATION; // 横竖屏
    public static String NEED_AGREEMENT; // 是否需要显示共用隐私协议
    public static String NEED_HUAWEI; // 是否使用华为
    public static String OUT_CHANNEL; // 外渠
    public static String FONTS_POSITION; // 字体放置的位置
    public static String UPLOAD_PLATFORM; // 上报系统

    /**
     * Uses the context already stored in AppUtils, so it needs App.attachBaseContext or an earlier
     * init(Context) to have set one.
     */
    public static void init() {
        Log.d("xlab2", "init");
        init(AppUtils.getContext());
    }

    /**
     * Set only after init(Context) finishes, so getId and idIsNull keep calling init on every use
     * until a full pass completes, including after an init that threw.
     */
    private static boolean isInit;

    /**
     * Each setting is read once with StringUtils.getId and written both to its field and to
     * SPUtils under the same name prefixed with "AS_"; getId and idIsNull look up SPUtils by the
     * exact key passed, so callers reach these values through their AS_ names.
     */
    public static void init(Context context) {

        AppUtils.setContext(context);

        // CHANNEL comes from two fresh getId calls made before the individual channel fields are
        // assigned, so it does not depend on their earlier values.
        CHANNEL = StringUtils.getId("PROMO_CHANNEL") + "_" + StringUtils.getId("AD_CHANNEL");
        SPUtils.put("AS_CHANNEL", CHANNEL);
        PROMO_CHANNEL = StringUtils.getId("PROMO_CHANNEL");
        SPUtils.put("AS_PROMO_CHANNEL", PROMO_CHANNEL);
        AD_CHANNEL = StringUtils.getId("AD_CHANNEL");
        SPUtils.put("AS_AD_CHANNEL", AD_CHANNEL);

        // APP 推广
        PROMO_APP_ID = StringUtils.getId("PROMO_APP_ID");
        SPUtils.put("AS_PROMO_APP_ID", PROMO_APP_ID);
        PROMO_APP_KEY = StringUtils.getId("PROMO_APP_KEY");
        SPUtils.put("AS_PROMO_APP_KEY", PROMO_APP_KEY);
        PROMO_APP_NAME = StringUtils.getId("PROMO_APP_NAME");
        SPUtils.put("AS_PROMO_APP_NAME", PROMO_APP_NAME);

        // 广告
        AD_APP_ID = StringUtils.getId("AD_APP_ID");
        SPUtils.put("AS_AD_APP_ID", AD_APP_ID);
        AD_APP_KEY = StringUtils.getId("AD_APP_KEY");
        SPUtils.put("AS_AD_APP_KEY", AD_APP_KEY);
        AD_ID_SPLASH = StringUtils.getId("AD_ID_SPLASH");
        SPUtils.put("AS_AD_ID_SPLASH", AD_ID_SPLASH);
        AD_ID_BANNER = StringUtils.getId("AD_ID_BANNER");
        SPUtils.put("AS_AD_ID_BANNER", AD_ID_BANNER);
        AD_ID_BANNER2 = StringUtils.getId("AD_ID_BANNER2");
        SPUtils.put("AS_AD_ID_BANNER2", AD_ID_BANNER2);
        AD_ID_NATIVE = StringUtils.getId("AD_ID_NATIVE");
        SPUtils.put("AS_AD_ID_NATIVE", AD_ID_NATIVE);
        AD_ID_FULLSCREEN_VIDEO = StringUtils.getId("AD_ID_FULLSCREEN_VIDEO");
        SPUtils.put("AS_AD_ID_FULLSCREEN_VIDEO", AD_ID_FULLSCREEN_VIDEO);
        AD_ID_FULLSCREEN_IMAGE = StringUtils.getId("AD_ID_FULLSCREEN_IMAGE");
        SPUtils.put("AS_AD_ID_FULLSCREEN_IMAGE", AD_ID_FULLSCREEN_IMAGE);
        AD_ID_HALFSCREEN_VIDEO = StringUtils.getId("AD_ID_HALFSCREEN_VIDEO");
        SPUtils.put("AS_AD_ID_HALFSCREEN_VIDEO", AD_ID_HALFSCREEN_VIDEO);
        AD_ID_REWARD_VIDEO = StringUtils.getId("AD_ID_REWARD_VIDEO");
        SPUtils.put("AS_AD_ID_REWARD_VIDEO", AD_ID_REWARD_VIDEO);
        AD_ID_FEED = StringUtils.getId("AD_ID_FEED");
        SPUtils.put("AS_AD_ID_FEED", AD_ID_FEED);

        // 友盟统计
        UMENG_APP_KEY = StringUtils.getId("UMENG_APP_KEY");
        SPUtils.put("AS_UMENG_APP_KEY", UMENG_APP_KEY);

        // 其他
        USE_DEBUG = StringUtils.getId("USE_DEBUG");
        SPUtils.put("AS_USE_DEBUG", USE_DEBUG);
        USE_OBB = StringUtils.getId("USE_OBB");
        SPUtils.put("AS_USE_OBB", USE_OBB);
        IS_LOGIN_IN_SPLASH = StringUtils.getId("IS_LOGIN_IN_SPLASH");
        SPUtils.put("AS_IS_LOGIN_IN_SPLASH", IS_LOGIN_IN_SPLASH);
        ORIENTATION = StringUtils.getId("ORIENTATION");
        SPUtils.put("AS_ORIENTATION", ORIENTATION);
        NEED_AGREEMENT = StringUtils.getId("NEED_AGREEMENT");
        SPUtils.put("AS_NEED_AGREEMENT", NEED_AGREEMENT);
        NEED_HUAWEI = StringUtils.getId("NEED_HUAWEI");
        SPUtils.put("AS_NEED_HUAWEI", NEED_HUAWEI);
        OUT_CHANNEL = StringUtils.getId("OUT_CHANNEL");
        SPUtils.put("AS_OUT_CHANNEL", OUT_CHANNEL);
        FONTS_POSITION = StringUtils.getId("FONTS_POSITION");
        SPUtils.put("AS_FONTS_POSITION", FONTS_POSITION);
        UPLOAD_PLATFORM = StringUtils.getId("UPLOAD_PLATFORM");
        SPUtils.put("AS_UPLOAD_PLATFORM", UPLOAD_PLATFORM);
        // Must follow the field assignments above, because each array falls back on the AD_ID_*
        // field just loaded.
        initArr();
        isInit = true;
    }

    /**
     * Only feed, native, full-screen video, half-screen video, reward and banner slots get arrays;
     * splash, banner2 and full-screen image stay single ids.
     */
    public static void initArr() {
        // 初始化多广告id本地数组
        AD_ID_FEED_ARR = getAdIdFeedArr();
        AD_ID_NATIVE_ARR = getAdIdNativeArr();
        AD_ID_INTER_ARR = getAdIdInterArr();
        AD_ID_HALFINTER_ARR = getAdIdHalfInterArr();
        AD_ID_REWARD_ARR = getAdIdRewardArr();
        AD_ID_BANNER_ARR = getAdIdBannerArr();
    }

    public static String getId(String str) {
        if (!isInit) {
            init();
        }
        return SPUtils.getString(str);
    }

    /**
     * Treats null, empty and the literal "1" as unset: a stored "1" returns true, a stored "12345"
     * returns false.
     */
    public static boolean idIsNull(String str) {
        if (!isInit) {
            init();
        }
        String tempId = SPUtils.getString(str);
        return tempId == null || tempId.equals("1") || tempId.equals("");
    }

    /**
     * Stay null until initArr or initConfig fills them; init runs initArr, so the lazy init inside
     * getId or idIsNull fills them too.
     */
    public static String[] AD_ID_FEED_ARR;
    public static String[] AD_ID_NATIVE_ARR;
    public static String[] AD_ID_INTER_ARR;
    public static String[] AD_ID_HALFINTER_ARR;
    public static String[] AD_ID_REWARD_ARR;
    public static String[] AD_ID_BANNER_ARR;

    /**
     * A "feed_id" value in SPUtils other than the default "0" overrides AD_ID_FEED; the chosen
     * string is split on commas, so "a,b" gives two ids and a single id gives a one-element array.
     */
    public static String[] getAdIdFeedArr() {
        String[] ids;
        try {
            String idData = SPUtils.getString("feed_id", "0");
            if (!idData.equals("0"))
                LogUtils.d("getAdIdFeedArr,newId");
            else
                idData = AD_ID_FEED;

            LogUtils.d("getAdIdFeedArr,idData=" + idData);
            ids = idData.split(",");
            // Logging ids[0] relies on split always returning at least one element.
            LogUtils.d("getAdIdFeedArr,callBackSrt=" + ids[0]);
        } catch (Exception e) {
            // Any exception here, such as a null fallback field, yields a one-element array
            // holding AD_ID_FEED as it is, which may itself be null.
            ids = new String[]{AD_ID_FEED};
            LogUtils.e(true, "getAdIdFeedArr error = " + e);
        }
        return ids;
    }

    /**
     * Same scheme as the feed getter, keyed by "native_id" with AD_ID_NATIVE as the fallback.
     */
    public static String[] getAdIdNativeArr() {
        String[] ids;
        try {
            String newId = SPUtils.getString("native_id", "0");
            LogUtils.d("getAdIdNativeArr newId=" + newId);
            if (newId.equals("0")) {
                newId = AD_ID_NATIVE;
                LogUtils.d("getAdIdNativeArr idData=" + newId);
            }
            ids = newId.split(",");
        } catch (Exception e) {
            ids = new String[]{AD_ID_NATIVE};
            LogUtils.e(true, "getAdIdNativeArr error = " + e);
        }
        return ids;
    }

    /**
     * The "inter_id" override falls back on AD_ID_FULLSCREEN_VIDEO, so full-screen video ids fill
     * the interstitial array.
     */
    public static String[] getAdIdInterArr() {
        String[] ids;
        try {
            String newId = SPUtils.getString("inter_id", "0");
            if (newId.equals("0")) {
                newId = AD_ID_FULLSCREEN_VIDEO;
            }
            ids = newId.split(",");
        } catch (Exception e) {
            ids = new String[]{AD_ID_FULLSCREEN_VIDEO};
            LogUtils.e(true, "getAdIdInterArr error = " + e);
        }
        return ids;
    }

    /**
     * Keyed by "half_inter_id", falling back on AD_ID_HALFSCREEN_VIDEO when the stored value is
     * "0".
     */
    public static String[] getAdIdHalfInterArr() {
        String[] ids;
        try {
            String newId = SPUtils.getString("half_inter_id", "0");
            if (newId.equals("0")) {
                newId = AD_ID_HALFSCREEN_VIDEO;
            }
            ids = newId.split(",");
        } catch (Exception e) {
            ids = new String[]{AD_ID_HALFSCREEN_VIDEO};
            LogUtils.e(true, "getAdIdHalfInterArr error = " + e);
        }
        return ids;
    }

    /**
     * Keyed by "reward_id", falling back on AD_ID_REWARD_VIDEO when the stored value is "0".
     */
    public static String[] getAdIdRewardArr() {
        String[] ids;
        try {
            String newId = SPUtils.getString("reward_id", "0");
            if (newId.equals("0")) {
                newId = AD_ID_REWARD_VIDEO;
            }
            ids = newId.split(",");
        } catch (Exception e) {
            ids = new String[]{AD_ID_REWARD_VIDEO};
            LogUtils.e(true, "getAdIdRewardArr error = " + e);
        }
        return ids;
    }

    /**
     * Keyed by "banner_id"; the fallback is AD_ID_BANNER only, so AD_ID_BANNER2 never enters the
     * array.
     */
    public static String[] getAdIdBannerArr() {
        String[] ids;
        try {
            String newId = SPUtils.getString("banner_id", "0");
            if (newId.equals("0")) {
                newId = AD_ID_BANNER;
            }
            ids = newId.split(",");
        } catch (Exception e) {
            ids = new String[]{AD_ID_BANNER};
            LogUtils.e(true, "getAdIdBannerArr error = " + e);
        }
        return ids;
    }

    /**
     * Set true only by initConfig and never reset to false within this class.
     */
    public static boolean IS_OUT_GAME = false;

    /**
     * Values read here land only in the fields, not in SPUtils, so getId still returns what init
     * stored. Only a "GAME" flag triggers the overrides, and then just the feed, native and
     * interstitial arrays are rebuilt; the half-screen, reward and banner arrays keep their
     * earlier contents. AD_APP_KEY and AD_ID_BANNER2 are not read here.
     */
    public static void initConfig(Context context) {
        IS_OPEN_DEBUG = getData(context, "OPEN_DEBUG");
        IS_GAME = getData(context, "IS_GAME");
        // getData never returns null, falling back to "0", so this equals call cannot throw and a
        // missing flag leaves the game branch off.
        if (IS_GAME.equals("GAME")) {
            IS_OUT_GAME = true;
            // 友盟统计
            UMENG_APP_KEY = getData(context, "UMENG_APP_KEY");
            // APP 推广
            PROMO_APP_ID = getData(context, "PROMO_APP_ID");
            PROMO_APP_KEY = getData(context, "PROMO_APP_KEY");
            // 广告
            AD_APP_ID = getData(context, "AD_APP_ID");
            AD_ID_SPLASH = getData(context, "AD_ID_SPLASH");
            AD_ID_BANNER = getData(context, "AD_ID_BANNER");
            AD_ID_NATIVE = getData(context, "AD_ID_NATIVE");
            AD_ID_FULLSCREEN_VIDEO = getData(context, "AD_ID_FULLSCREEN_VIDEO");
            AD_ID_HALFSCREEN_VIDEO = getData(context, "AD_ID_HALFSCREEN_VIDEO");
            AD_ID_FULLSCREEN_IMAGE = getData(context, "AD_ID_FULLSCREEN_IMAGE");
            AD_ID_REWARD_VIDEO = getData(context, "AD_ID_REWARD_VIDEO");
            AD_ID_FEED = getData(context, "AD_ID_FEED");
            // These rebuilds run after the fields above change, so slots without an SPUtils
            // override pick up the manifest ids.
            AD_ID_FEED_ARR = getAdIdFeedArr();
            AD_ID_NATIVE_ARR = getAdIdNativeArr();
            AD_ID_INTER_ARR = getAdIdInterArr();
        }
    }

    /**
     * Expects meta-data strings of the form "id_<value>" and returns the piece after the first
     * "id_": "id_12345" splits into "" and "12345" and yields "12345". A missing key or meta-data
     * bundle throws, and a value without "id_" has no second piece; both cases return "0".
     */
    private static String getData(Context context, String key) {
        String value;
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String id = appInfo.metaData.getString(key);
            String[] temp = id.split("id_");
            value = temp[1];
        } catch (Exception e) {
            value = "0";
            LogUtils.e(true, key + " is error");
        }
        LogUtils.d(key + "=" + value);
        return value;
    }
}
