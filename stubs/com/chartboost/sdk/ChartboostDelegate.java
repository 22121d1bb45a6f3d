// Stand-in for the Chartboost SDK (ad service, not part of this project): the callbacks an app
// overrides.
package com.chartboost.sdk;

import com.chartboost.sdk.Model.CBError;

public class ChartboostDelegate {
    public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) { }

    public void didDisplayInterstitial(String location) { }

    public void didClickInterstitial(String location) { }

    public void didCloseInterstitial(String location) { }
}
