/*
 * Test listener that both prints and stores every callback, so one instance can stand in for the
 * load and the show listener and tests can compare the whole call order.
 */
package com.gallavik;

import com.gallavik.ad.AdLoadListener;
import com.gallavik.ad.AdShowListener;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A game's load and show listener: prints each callback with its argument and keeps it.
 */
public class Recorder implements AdLoadListener, AdShowListener {
    private final String name;
    /**
     * Entries hold the callback text without the name; a shown ad with ECPM 100 is stored as
     * onShown {"Ecpm":100}.
     */
    public final List<String> calls = new ArrayList<>();

    public Recorder(String name) {
        this.name = name;
    }

    private void call(String line) {
        System.out.println(name + ": " + line);
        calls.add(line);
    }

    @Override
    public void onLoaded() {
        call("onLoaded");
    }

    @Override
    public void onTimeout() {
        call("onTimeout");
    }

    @Override
    public void onError(String msg) {
        call("onError " + msg);
    }

    @Override
    public void onShown(JSONObject info) {
        call("onShown " + info);
    }

    @Override
    public void onClose() {
        call("onClose");
    }

    @Override
    public void onRewarded() {
        call("onRewarded");
    }
}
