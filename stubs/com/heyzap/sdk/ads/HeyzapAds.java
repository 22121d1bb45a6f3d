// Stand-in for the Heyzap SDK (ad service, not part of this project): its start call.
package com.heyzap.sdk.ads;

import android.app.Activity;
import android.util.Log;

public class HeyzapAds {
    public static void start(String publisherId, Activity activity) {
        InterstitialAd.available = false;
        Log.i("Heyzap", "started " + publisherId);
    }
}
