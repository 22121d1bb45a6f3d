// Stand-in for the Heyzap SDK (ad service, not part of this project): one static interstitial;
// a fetch fills it on the main looper, and display uses it up.
package com.heyzap.sdk.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
    static boolean available;

    public static boolean isAvailable() { return available; }

    public static void fetch() {
        new Handler(Looper.getMainLooper()).post(() -> {
            available = true;
            Log.i("Heyzap", "interstitial fetched");
        });
    }

    public static void display(Activity activity) {
        if (!available) return;
        available = false;
        Log.i("Heyzap", "interstitial shown");
    }
}
