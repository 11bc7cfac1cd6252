/*
 * Checks how Config fills its ids: from BuildConfig into preferences under AS_ keys, from comma
 * lists in preferences, and from the manifest meta-data when it marks a game.
 */
package com.gallavik;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

import com.gallavik.utils.SPUtils;

import org.junit.Test;

import java.util.function.Supplier;

public class ConfigTest extends AdTestSupport {

    @Test
    public void initStoresEachIdUnderItsAsKey() {
        assertEquals(BuildConfig.AD_ID_SPLASH, Config.getId("AS_AD_ID_SPLASH"));
        // AS_CHANNEL joins the promo and ad channels with an underscore.
        assertEquals(BuildConfig.PROMO_CHANNEL + "_" + BuildConfig.AD_CHANNEL, Config.getId("AS_CHANNEL"));
        assertFalse(Config.idIsNull("AS_AD_ID_SPLASH"));
        // No BuildConfig field, the placeholder "1" and a missing key all count as no id.
        assertEquals("", Config.getId("AS_UMENG_APP_KEY"));
        assertTrue(Config.idIsNull("AS_UMENG_APP_KEY"));
        SPUtils.put("AS_AD_ID_FEED", "1");
        assertTrue(Config.idIsNull("AS_AD_ID_FEED"));
        assertTrue(Config.idIsNull("AS_NO_SUCH_KEY"));
    }

    @Test
    public void idArraysTakeTheStoredListElseTheSingleId() {
        String[] keys = {"feed_id", "native_id", "inter_id", "half_inter_id", "reward_id", "banner_id"};
        String[] ids = {Config.AD_ID_FEED, Config.AD_ID_NATIVE, Config.AD_ID_FULLSCREEN_VIDEO,
                Config.AD_ID_HALFSCREEN_VIDEO, Config.AD_ID_REWARD_VIDEO, Config.AD_ID_BANNER};
        // A raw Supplier array, since Java cannot create a generic array; each entry reads one id
        // list.
        Supplier<String[]>[] arrays = new Supplier[]{Config::getAdIdFeedArr, Config::getAdIdNativeArr,
                Config::getAdIdInterArr, Config::getAdIdHalfInterArr, Config::getAdIdRewardArr, Config::getAdIdBannerArr};
        for (int i = 0; i < keys.length; i++) {
            // Before anything is stored the list is the single id; storing "a,b" under the key
            // splits it into two entries; keys[i] names the failing key.
            assertArrayEquals(keys[i], new String[]{ids[i]}, arrays[i].get());
            SPUtils.put(keys[i], "a,b");
            assertArrayEquals(keys[i], new String[]{"a", "b"}, arrays[i].get());
        }
    }

    @Test
    public void initConfigTakesManifestIdsOnlyForAGame() {
        Config.initConfig(app());
        // Without meta-data IS_GAME is "0" and the BuildConfig ids stay.
        assertEquals("0", Config.IS_GAME);
        assertFalse(Config.IS_OUT_GAME);
        assertEquals(BuildConfig.AD_ID_BANNER, Config.AD_ID_BANNER);

        // Meta-data set on the shadow package info is what the PackageManager returns to the next
        // initConfig.
        Bundle metaData = new Bundle();
        metaData.putString("IS_GAME", "xid_GAME");
        metaData.putString("AD_ID_BANNER", "ad_id_123");
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName())
                .applicationInfo.metaData = metaData;
        Config.initConfig(app());
        // With IS_GAME set to "xid_GAME" the ids come from the manifest: "ad_id_123" becomes
        // "123", and the absent splash id becomes "0".
        assertTrue(Config.IS_OUT_GAME);
        assertEquals("123", Config.AD_ID_BANNER);
        assertEquals("0", Config.AD_ID_SPLASH);
    }
}
