// Stand-in for the Google Mobile Ads SDK's DFP banner (ad service, not part of this project).
package com.google.android.gms.ads.doubleclick;

import android.content.Context;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class PublisherAdView extends AdView {
    public PublisherAdView(Context context) { super(context); }

    public void setAdSizes(AdSize... adSizes) { setAdSize(adSizes[0]); }
}
