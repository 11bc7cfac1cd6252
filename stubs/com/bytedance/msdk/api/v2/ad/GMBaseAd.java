// Stand-in for the GroMore mediation SDK (not served by any registry here): what every ad shares. A load
// fails when the unit id is empty or "0", else it fills the ad on the main looper; the ad is ready
// until it shows, and its show eCPM is null until then.
package com.bytedance.msdk.api.v2.ad;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;

import java.util.function.Consumer;

public abstract class GMBaseAd {
    // The stand-in's one bid, in the SDK's unit (cents per thousand shows).
    static final String BID = "100";
    // How long a video plays, or a splash stays, before it closes by itself.
    protected static final long PLAY_MILLIS = 5000;
    protected final Handler main = new Handler(Looper.getMainLooper());
    protected final Context context;
    private final String adUnitId;
    private GMAdEcpmInfo bestEcpm;
    private GMAdEcpmInfo showEcpm;
    private boolean ready;

    protected GMBaseAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    /**
     * Runs each step in turn once the ad is filled, or onFail when the unit id is empty or "0".
     */
    protected void load(Consumer<AdError> onFail, Runnable... steps) {
        main.post(() -> {
            if (TextUtils.isEmpty(adUnitId) || "0".equals(adUnitId)) {
                onFail.accept(new AdError("no ad unit id: '" + adUnitId + "'"));
                return;
            }
            fill();
            for (Runnable step : steps) {
                step.run();
            }
        });
    }

    protected void fill() {
        bestEcpm = new GMAdEcpmInfo(BID, adUnitId);
        ready = true;
    }

    protected void shown() {
        ready = false;
        showEcpm = bestEcpm;
    }

    /**
     * A video's show: it counts as shown at once, then plays for PLAY_MILLIS and runs each end
     * step.
     */
    protected void play(Runnable onShow, Runnable... atEnd) {
        main.post(() -> {
            shown();
            onShow.run();
        });
        main.postDelayed(() -> {
            for (Runnable step : atEnd) {
                step.run();
            }
        }, PLAY_MILLIS);
    }

    /**
     * The ad's creative: it counts as shown once attached to a window, and passes on its clicks.
     */
    protected View adView(Runnable onShow, Runnable onClick) {
        TextView view = new TextView(context);
        view.setText("AD " + adUnitId);
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(Color.YELLOW);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                shown();
                onShow.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        view.setOnClickListener(v -> onClick.run());
        return view;
    }

    public boolean isReady() {
        return ready;
    }

    public String getAdNetworkRitId() {
        return adUnitId;
    }

    public GMAdEcpmInfo getBestEcpm() {
        return bestEcpm;
    }

    public GMAdEcpmInfo getShowEcpm() {
        return showEcpm;
    }

    public void destroy() {
        ready = false;
    }
}
