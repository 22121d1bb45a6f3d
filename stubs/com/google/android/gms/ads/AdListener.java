// Stand-in for the Google Mobile Ads SDK (ad service, not part of this project): the callbacks
// that the app's listeners override.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() { }

    public void onAdFailedToLoad(int errorCode) { }

    public void onAdClosed() { }

    public void onAdLeftApplication() { }
}
