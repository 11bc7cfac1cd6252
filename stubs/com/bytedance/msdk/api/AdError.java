// Stand-in for the GroMore mediation SDK (not served by any registry here): why an ad failed.
package com.bytedance.msdk.api;

public class AdError {
    public final String message;

    public AdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdError{message='" + message + "'}";
    }
}
