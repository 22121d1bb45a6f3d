// Stand-in for the Google Mobile Ads SDK (ad service, not part of this project): a granted reward.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
