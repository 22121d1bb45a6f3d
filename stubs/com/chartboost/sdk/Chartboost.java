// Stand-in for the Chartboost SDK (ad service, not part of this project): interstitials are cached
// per location on the main looper; one shown stays on screen until Back closes it.
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class Chartboost {
    private static final String TAG = "Chartboost";
    private static final Set<String> cached = new HashSet<>();
    private static ChartboostDelegate delegate = new ChartboostDelegate();
    private static String onScreen;

    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        cached.clear();
        onScreen = null;
        Log.i(TAG, "started " + appId);
    }

    public static void setDelegate(ChartboostDelegate chartboostDelegate) { delegate = chartboostDelegate; }

    public static void onCreate(Activity activity) { Log.i(TAG, "onCreate"); }

    public static void onStart(Activity activity) { Log.i(TAG, "onStart"); }

    public static void onResume(Activity activity) { Log.i(TAG, "onResume"); }

    public static void onStop(Activity activity) { Log.i(TAG, "onStop"); }

    public static void cacheInterstitial(String location) {
        new Handler(Looper.getMainLooper()).post(() -> {
            cached.add(location);
            Log.i(TAG, "interstitial " + location + " cached");
        });
    }

    public static boolean hasInterstitial(String location) { return cached.contains(location); }

    public static void showInterstitial(String location) {
        if (!cached.remove(location)) return;
        onScreen = location;
        Log.i(TAG, "interstitial " + location + " shown");
        delegate.didDisplayInterstitial(location);
    }

    /** True when an interstitial was on screen and is closed by this Back press. */
    public static boolean onBackPressed() {
        if (onScreen == null) return false;
        String location = onScreen;
        onScreen = null;
        delegate.didCloseInterstitial(location);
        return true;
    }
}
