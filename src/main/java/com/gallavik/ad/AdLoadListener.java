/*
 * Callbacks for one ad load: success, timeout, or failure with a message.
 */
package com.gallavik.ad;

public interface AdLoadListener {

    void onLoaded();

    void onTimeout();

    void onError(String msg);
}
