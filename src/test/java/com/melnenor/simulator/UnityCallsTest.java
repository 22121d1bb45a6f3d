/*
 * Calls the activity's Unity-facing methods directly and checks their effects: Flurry lines for
 * analytics calls, the camera's flash mode for the torch, and the intents the activity started,
 * read one by one from Robolectric's started-activity queue. Store links try market: URIs first.
 * With activity checking on and only the https pages resolvable, they end on those web pages
 * instead.
 */
package com.melnenor.simulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import java.time.Duration;
import java.util.NoSuchElementException;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class UnityCallsTest extends AppTestBase {
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.sticman.archerygames";

    @Test
    public void callFlurryLogsTheEventWithItsClickParameter() {
        UnityPlayerActivity activity = launch();
        // The part after "***" is sent as the click parameter: "menu***play" logs menu with
        // {click=play}.
        activity.callFlurry("menu***play");
        activity.callFlurry_single("level_won");
        assertTrue(log("FlurryAgent").contains("logEvent menu {click=play}"));
        assertTrue(log("FlurryAgent").contains("logEvent level_won"));
    }

    @Test(expected = NoSuchElementException.class)
    public void callFlurryWithoutAParameterThrows() {
        launch().callFlurry("menu");
    }

    @Test
    public void flashLightOnPulsesTheTorch() {
        // The torch must exist before launch(), because the test then reads the activity's static
        // camera.
        giveTheDeviceATorch();
        UnityPlayerActivity activity = launch();
        activity.flashLightOn("");
        // The torch is on 60 ms after the call and off again by 110 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        assertEquals("torch", UnityPlayerActivity.cam.getParameters().getFlashMode());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals("off", UnityPlayerActivity.cam.getParameters().getFlashMode());
    }

    @Test
    public void shareRateAndMoreOpenTheStore() {
        UnityPlayerActivity activity = launch();
        activity.Share("");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(STORE_PAGE, share.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(share.getStringExtra(Intent.EXTRA_SUBJECT).contains(activity.getString(R.string.app_name)));
        activity.Rate("");
        assertEquals("market://details?id=com.sticman.archerygames", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.More("");
        assertEquals("market://developer?id=ExampleStudio", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void rateAndMoreFallBackToTheWebWithoutAStoreApp() {
        String developerPage = "https://play.google.com/store/search?q=pub:ExampleStudio";
        // With checkActivities on, Robolectric makes startActivity throw ActivityNotFoundException
        // for intents no activity resolves. Only the two https pages are registered, so the
        // market: URIs fail and the web pages are started instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        for (String page : new String[] {STORE_PAGE, developerPage}) {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                    new Intent(Intent.ACTION_VIEW, Uri.parse(page)), new ResolveInfo());
        }
        UnityPlayerActivity activity = launch();
        activity.Rate("");
        assertEquals(STORE_PAGE, shadowOf(activity).getNextStartedActivity().getDataString());
        activity.More("");
        assertEquals(developerPage, shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
