package com.melnenor.simulator;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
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
        // The device has a camera flash with a torch mode, so the torch can be pulsed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        Camera camera = Camera.open();
        shadowOf(camera.getParameters()).setSupportedFlashModes("off", "torch");
        camera.release();
        ActivityController<UnityPlayerActivity> controller =
                Robolectric.buildActivity(UnityPlayerActivity.class).create().start().resume();
        UnityPlayerActivity activity = controller.get();
        settle();
        for (String call : System.getProperty("unity", "").split(";")) {
            if (call.trim().isEmpty()) continue;
            String[] parts = call.trim().split(":", 2);
            System.out.println("=== Unity calls " + parts[0] + "(" + (parts.length > 1 ? parts[1] : "") + ")");
            UnityPlayerActivity.class.getMethod(parts[0], String.class)
                    .invoke(activity, parts.length > 1 ? parts[1] : "");
            settle();
        }
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }
}
