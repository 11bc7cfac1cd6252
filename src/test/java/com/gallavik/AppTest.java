/*
 * Checks what App does at start: onCreate runs initSDK, and attachBaseContext sets the WebView
 * data directory suffix and makes the first HuiFengUtils report.
 */
package com.gallavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.webkit.WebViewFactory;

import com.gallavik.sdk.HuiFeng.HuiFengUtils;

import org.junit.Test;

import java.lang.reflect.Method;

public class AppTest extends AdTestSupport {

    @Test
    public void startRunsInitSdkFromOnCreate() {
        assertTrue(app() instanceof App);
        assertEquals(BuildConfig.AD_ID_BANNER, Config.AD_ID_BANNER);
        assertEquals(BuildConfig.AD_CHANNEL, Config.getId("AS_AD_CHANNEL"));
    }

    @Test
    public void attachBaseContextSetsWebViewSuffixAndReportsToHuiFeng() throws Exception {
        // getDataDirectorySuffix is not public, so it is called through reflection.
        Method suffix = WebViewFactory.class.getDeclaredMethod("getDataDirectorySuffix");
        suffix.setAccessible(true);
        assertEquals("com.gallavik", suffix.invoke(null));
        // The report list is the failure message, so a miss shows every report.
        assertTrue(HuiFengUtils.reports.toString(), HuiFengUtils.reports.get(0).startsWith("initInBaseApp"));
    }
}
