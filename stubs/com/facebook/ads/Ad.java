// Stand-in for the Facebook Audience Network SDK (ad service, not part of this project): an ad.
package com.facebook.ads;

public interface Ad {
}
