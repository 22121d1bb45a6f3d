// Stand-in for the Google Mobile Ads SDK (ad service, not part of this project): a rewarded video
// whose load always fills on the main looper; show plays it through at once and grants the reward.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) { this.listener = listener; }

    public void loadAd(String adUnitId, AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            Log.i("AdMob", "rewarded video " + adUnitId + " loaded");
            listener.onRewardedVideoAdLoaded();
        });
    }

    public boolean isLoaded() { return loaded; }

    public void show() {
        if (!loaded) return;
        loaded = false;
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoStarted();
        listener.onRewarded(new RewardItem() { });
        listener.onRewardedVideoAdClosed();
    }

    public void pause(Context context) { Log.i("AdMob", "rewarded video paused"); }

    public void resume(Context context) { Log.i("AdMob", "rewarded video resumed"); }

    public void destroy(Context context) { Log.i("AdMob", "rewarded video destroyed"); }
}
