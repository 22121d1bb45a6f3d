// Stand-in for the Google Mobile Ads SDK's DFP part (ad service, not part of this project).
package com.google.android.gms.ads.doubleclick;

import com.google.android.gms.ads.AdRequest;

public class PublisherAdRequest extends AdRequest {
    public static class Builder {
        public PublisherAdRequest build() { return new PublisherAdRequest(); }
    }
}
