// Stand-in for the Crashlytics Answers kit (analytics service, not part of this project): logs
// the events it is given.
package com.crashlytics.android.answers;

import android.util.Log;

public class Answers {
    private static final Answers instance = new Answers();

    public static Answers getInstance() { return instance; }

    public void logContentView(ContentViewEvent event) { Log.i("Answers", "logContentView " + event); }
}
