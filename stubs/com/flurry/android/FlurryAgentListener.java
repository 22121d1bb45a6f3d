// Stand-in for the Flurry analytics SDK (analytics service, not part of this project).
package com.flurry.android;

public interface FlurryAgentListener {
    void onSessionStarted();
}
