// Stand-in for the Flurry analytics SDK (analytics service, not part of this project): logs the
// sessions and events it is given.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Every method only writes a line under the FlurryAgent tag, unlike the Flurry SDK, which sends
 * sessions and events to its analytics service.
 */
public class FlurryAgent {
    private static final String TAG = "FlurryAgent";

    public static void init(Context context, String apiKey) { Log.i(TAG, "init " + apiKey); }

    public static void onStartSession(Context context, String apiKey) { Log.i(TAG, "session started " + apiKey); }

    public static void onEndSession(Context context) { Log.i(TAG, "session ended"); }

    public static void logEvent(String event) { Log.i(TAG, "logEvent " + event); }

    public static void logEvent(String event, Map<String, String> parameters) {
        Log.i(TAG, "logEvent " + event + " " + parameters);
    }

    public static class Builder {
        private boolean logEnabled;
        private boolean captureUncaughtExceptions;
        private long continueSessionMillis;
        private int logLevel;
        private FlurryAgentListener listener;

        public Builder withLogEnabled(boolean logEnabled) { this.logEnabled = logEnabled; return this; }

        public Builder withCaptureUncaughtExceptions(boolean capture) { captureUncaughtExceptions = capture; return this; }

        public Builder withContinueSessionMillis(long millis) { continueSessionMillis = millis; return this; }

        public Builder withLogLevel(int logLevel) { this.logLevel = logLevel; return this; }

        public Builder withListener(FlurryAgentListener listener) { this.listener = listener; return this; }

        /** Starts the session and tells the listener. */
        public void build(Context context, String apiKey) {
            Log.i(TAG, "build log=" + logEnabled + " level=" + logLevel + " captureExceptions="
                    + captureUncaughtExceptions + " continueSessionMillis=" + continueSessionMillis);
            onStartSession(context, apiKey);
            if (listener != null) listener.onSessionStarted();
        }
    }
}
