// Stand-in for the Crashlytics kit (crash reporting service, not part of this project).
package com.crashlytics.android;

public class Crashlytics {
}
