package com.melnenor.simulator;

import static com.melnenor.simulator.AppTestBase.settle;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app the way Android does, with Robolectric as the device, and plays the Unity side:
 * each call in the system property "unity" ("Method" or "Method:argument", separated by ';') is made
 * on the activity by name. Run with: mvn -q test -Dtest=AppStart -Dunity="ShowBanner;..."
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AppStart {
    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        AppTestBase.giveTheDeviceATorch();
        UnityPlayerActivity activity = AppTestBase.launch();
        for (String call : System.getProperty("unity", "").split(";")) {
            if (call.trim().isEmpty()) continue;
            String[] parts = call.trim().split(":", 2);
            String argument = parts.length > 1 ? parts[1] : "";
            System.out.println("=== Unity calls " + parts[0] + "(" + argument + ")");
            UnityPlayerActivity.class.getMethod(parts[0], String.class).invoke(activity, argument);
            settle();
            for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
                Intent inner = started.getParcelableExtra(Intent.EXTRA_INTENT);
                System.out.println("=== Android starts " + started.toUri(0) + (inner == null ? "" : " for " + inner.toUri(0)));
            }
        }
    }
}
