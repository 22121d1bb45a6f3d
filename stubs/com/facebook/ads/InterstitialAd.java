// Stand-in for the Facebook Audience Network SDK (ad service, not part of this project): an
// interstitial for a placement; the app sets its listener and never loads it.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private final String placementId;

    public InterstitialAd(Context context, String placementId) { this.placementId = placementId; }

    public void setAdListener(InterstitialAdListener listener) {
        Log.i("FacebookAds", "interstitial " + placementId + " listener set");
    }
}
