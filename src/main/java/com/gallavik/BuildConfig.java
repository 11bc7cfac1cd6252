package com.gallavik;

/**
* Automatically generated file. DO NOT MODIFY
*/
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.gallavik";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "gromoreRanger";
  public static final int VERSION_CODE = 101;
  public static final String VERSION_NAME = "1.0.1";
  // Fields from product flavor: gromoreRanger
  public static final String AD_APP_ID = "YOUR_AD_APP_ID";
  public static final String AD_APP_KEY = "YOUR_AD_APP_KEY";
  public static final String AD_CHANNEL = "gromore";
  public static final String AD_ID_BANNER = "946640035";
  public static final String AD_ID_BANNER2 = "946751410";
  public static final String AD_ID_FEED = "306a38361e6bc1e739e40068ed68ddc3";
  public static final String AD_ID_FULLSCREEN_IMAGE = "999000003";
  public static final String AD_ID_FULLSCREEN_VIDEO = "946632784";
  public static final String AD_ID_HALFSCREEN_VIDEO = "946432654";
  public static final String AD_ID_NATIVE = "946632782";
  public static final String AD_ID_REWARD_VIDEO = "946632783";
  public static final String AD_ID_SPLASH = "887554063";
  public static final String DEBUG_AD_APP_ID = "YOUR_DEBUG_AD_APP_ID";
  public static final String DEBUG_AD_APP_KEY = "";
  public static final String DEBUG_AD_CHANNEL = "gromore";
  public static final String DEBUG_AD_ID_BANNER = "946640035";
  public static final String DEBUG_AD_ID_BANNER2 = "946751410";
  public static final String DEBUG_AD_ID_FEED = "306a38361e6bc1e739e40068ed68ddc3";
  public static final String DEBUG_AD_ID_FULLSCREEN_IMAGE = "102543235";
  public static final String DEBUG_AD_ID_FULLSCREEN_VIDEO = "102542962";
  public static final String DEBUG_AD_ID_HALFSCREEN_VIDEO = "102542962";
  public static final String DEBUG_AD_ID_NATIVE = "102566546";
  public static final String DEBUG_AD_ID_REWARD_VIDEO = "102542768";
  public static final String DEBUG_AD_ID_SPLASH = "102542767";
  public static final String DEBUG_PROMO_APP_ID = "";
  public static final String DEBUG_PROMO_APP_KEY = "YOUR_DEBUG_PROMO_APP_KEY";
  public static final String DEBUG_PROMO_APP_NAME = "";
  public static final String DEBUG_PROMO_CHANNEL = "bytedance";
  public static final String FLAVOR_AD = "gromore";
  public static final String FLAVOR_PROMO = "ranger";
  public static final String PROMO_APP_ID = "";
  public static final String PROMO_APP_KEY = "YOUR_PROMO_APP_KEY";
  public static final String PROMO_APP_NAME = "";
  public static final String PROMO_CHANNEL = "bytedance";
}
