// Stand-in for the Facebook Audience Network SDK (ad service, not part of this project): the banner
// type the activity declares a field of and never creates.
package com.facebook.ads;

public class AdView {
}
