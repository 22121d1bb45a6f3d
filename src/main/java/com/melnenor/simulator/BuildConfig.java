package com.melnenor.simulator;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.sticman.archerygames";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "a01_Toy_Guns_StickmanArcher";
  public static final int VERSION_CODE = 3;
  public static final String VERSION_NAME = "1.00";
  public static final String A4G_DFP_IDINTERSTITIAL = "YOUR_DFP_INTERSTITIAL_AD_UNIT_ID";
  public static final String A4G_DFP_banner = "YOUR_DFP_BANNER_AD_UNIT_ID";
}
