/*
 * The contract each ad format implements for the game: the game hands over an Activity and a
 * parent ViewGroup, and results come back through AdLoadListener and AdShowListener.
 */
package com.gallavik.ad;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * What every ad loader offers a game: load, show, or both in one call.
 */
public interface Ad {

    void loadAd(Activity activity, ViewGroup parent, String codeId, AdLoadListener adLoadListener);

    boolean isLoaded();

    void showAd(Activity activity, ViewGroup parent, AdShowListener adShowListener);

    void showAd(Activity activity, ViewGroup parent, String codeId, AdShowListener adShowListener);

    /**
     * Takes codeId before parent, the reverse of the order in loadAd and showAd.
     */
    void loadAndShowAd(Activity activity, String codeId, ViewGroup parent, AdLoadListener adLoadListener, AdShowListener adShowListener);

    void bindLoadListener(Activity activity, AdLoadListener adLoadListener);

    void bindShowListener(Activity activity, AdShowListener adShowListener);

    void bindDislikeListener(Activity activity, AdShowListener adShowListener);

    void destroy();
}
