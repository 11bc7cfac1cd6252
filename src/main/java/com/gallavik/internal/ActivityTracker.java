package com.gallavik.internal;

/**
 * Plain static flag, not persisted, so consent must be set again each launch.
 */
public class ActivityTracker {
    // Set by the game once the user agrees to the privacy policy; AdSDK.init waits for it.
    public static boolean isHavePrivacy = false;
}
