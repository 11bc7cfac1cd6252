package com.gallavik;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.gallavik.ad.AdSDK;
import com.gallavik.internal.ActivityTracker;
import com.gallavik.promo.PromoSDK;
import com.gallavik.sdk.HuiFeng.HuiFengUtils;
import com.vivo.unionsdk.cmd.CommandClient;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Robolectric creates App from the manifest before each test; this plays the game's part.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AdTestSupport {

    /** Statics outlive a test under Robolectric: clear them so the next App starts anew. */
    @After
    public void resetStatics() {
        ((AtomicBoolean) field(AdSDK.class, "init")).set(false);
        // The consent flag and the init latch both persist, or the next test would start with the
        // SDK up.
        ActivityTracker.isHavePrivacy = false;
        Config.IS_OUT_GAME = false;
        // The ad library classes keep static state of their own, so it is cleared as well.
        GMMediationAdSdk.config = null;
        GMMediationAdSdk.configLoaded = false;
        GMMediationAdSdk.callbacks.clear();
        HuiFengUtils.reports.clear();
        // Tests expect exactly one watched ad per played video, so the count starts again at 0.
        PromoSDK.watchedAds = 0;
        CommandClient.getInstance().sent.clear();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static void idle(long millis) {
        // Advances the paused main looper's clock, running every delayed post that falls due in
        // that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The privacy consent, then the main looper runs until the ad SDK's config has loaded. */
    protected static void givePrivacyConsent() {
        ActivityTracker.isHavePrivacy = true;
        // 100ms of looper time is enough for the config to load; AdSdkTest shows init is true by
        // then.
        idle(100);
    }

    /** A started Activity whose content is the returned FrameLayout. */
    protected static FrameLayout startedActivityParent() {
        // setup runs create, start and resume, so views are attached to a live window.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        return parent;
    }

    protected static Activity activityOf(FrameLayout parent) {
        return (Activity) parent.getContext();
    }

    /** A private field of an object, or a static one of a class. */
    protected static Object field(Object target, String name) {
        try {
            // A Class target means a static field, read with a null receiver.
            Class<?> type = target instanceof Class ? (Class<?>) target : target.getClass();
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target instanceof Class ? null : target);
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field becomes a test failure instead of a checked exception.
            throw new AssertionError(e);
        }
    }
}
