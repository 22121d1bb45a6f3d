// Stand-in for the Facebook Audience Network SDK (ad service, not part of this project): a load error.
package com.facebook.ads;

public class AdError {
}
