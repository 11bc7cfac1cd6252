package com.gallavik;

/**
 * A plain static field, so a change lasts only while the process runs and resets on the next
 * launch.
 */
public class Constants {
    // Every ad show and click is reported to HuiFeng while this is on.
    public static boolean isOpenHuiFeng = true;
}
