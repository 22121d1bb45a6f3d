/*
 * Launches the activity through AppTestBase and checks the state it leaves behind: the view tree
 * and full-screen flag, counter files read through read(), the analytics and ad lines logged at
 * start, and Unity player calls forwarded by each lifecycle and input callback. Counters are
 * stored as text, so every comparison is against a string such as "1". The last test shows Back
 * closing an on-screen Chartboost interstitial first and finishing the activity only on the next
 * press.
 */
package com.melnenor.simulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.res.Configuration;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.unity3d.player.UnityPlayer;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class LaunchTest extends AppTestBase {
    @Test
    public void launchShowsTheUnityPlayerFullScreenUnderTheBannerOverlay() {
        UnityPlayerActivity activity = launch();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        assertTrue(content.getChildAt(1) instanceof RelativeLayout);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // After launch() all three counters hold "1".
        assertEquals("1", activity.read("INT_ON_START"));
        assertEquals("1", activity.read("ad_count"));
        assertEquals("1", activity.read("w_ad"));
        assertTrue(log("FlurryAgent").contains("session started YOUR_FLURRY_API_KEY"));
        assertTrue(log("Fabric").contains("started Crashlytics"));
        // cacheInterstitial posts to the main looper, so this line exists only because launch()
        // ran settle().
        assertTrue(log("Chartboost").contains("interstitial start cached"));
        assertTrue(log("RewardedVideo").contains("onRewardedVideoAdLoaded"));
        assertTrue(log("Unity").contains("resume"));
    }

    @Test
    public void emptyCounterFilesLeftByACutOffWriteReadAsEmpty() throws InterruptedException {
        UnityPlayerActivity activity = launch();
        activity.write("", "w_ad");
        String[] read = new String[2];
        // Both reads run on a daemon thread joined for at most five seconds. A read that never
        // returns leaves its slot null and fails the assertion instead of hanging the run.
        Thread reader = new Thread(() -> { read[0] = activity.read("w_ad"); read[1] = ad_018_sep.read("w_ad"); });
        reader.setDaemon(true);
        reader.start();
        reader.join(5000);
        assertEquals(Arrays.asList("", ""), Arrays.asList(read));
    }

    @Test
    public void lifecycleAndInputReachTheUnityPlayerAndDestroyClearsTheStartFlag() {
        ActivityController<UnityPlayerActivity> controller = create();
        UnityPlayerActivity activity = controller.get();
        controller.visible().windowFocusChanged(true);
        activity.onConfigurationChanged(new Configuration());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SPACE));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_SPACE));
        // This KeyEvent constructor builds an ACTION_MULTIPLE event carrying the characters "abc".
        activity.dispatchKeyEvent(new KeyEvent(SystemClock.uptimeMillis(), "abc", 0, 0));
        long now = SystemClock.uptimeMillis();
        activity.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        activity.onGenericMotionEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_HOVER_MOVE, 1, 1, 0));
        controller.pause().stop().destroy();

        List<String> unity = log("Unity");
        assertTrue(unity.contains("windowFocusChanged true"));
        assertTrue(unity.stream().anyMatch(m -> m.startsWith("configurationChanged")));
        // Five means one injectEvent for each event dispatched: three key events, one touch, one
        // hover.
        assertEquals(5, unity.stream().filter(m -> m.startsWith("injectEvent")).count());
        assertTrue(unity.contains("pause"));
        assertEquals("quit", unity.get(unity.size() - 1));
        // Destroy writes INT_ON_START back to "0", undoing the "1" set at launch.
        assertEquals("0", activity.read("INT_ON_START"));
    }

    @Test
    public void backClosesAChartboostAdOnScreenElseFinishes() {
        UnityPlayerActivity activity = launch();
        activity.write("0", "INT_ON_START");
        activity.Eclipse_Reklame("");
        // Showing the start interstitial sets INT_ON_START to "1", and the Chartboost display
        // callback logs the Flurry event.
        assertEquals("1", activity.read("INT_ON_START"));
        assertTrue(log("FlurryAgent").contains("logEvent CB_start -> Displayed"));

        activity.onBackPressed();
        // The first Back is taken by Chartboost.onBackPressed, which closes the ad, so the
        // activity keeps running.
        assertFalse(activity.isFinishing());
        assertTrue(log("FlurryAgent").contains("logEvent CB_start -> Closed"));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
