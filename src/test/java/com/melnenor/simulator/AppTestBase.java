package com.melnenor.simulator;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLog;

/** Launches the app as Android does and reads what it logs, through the stand-ins, back. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreClock() { TimeZone.setDefault(zone); }

    /** The activity created, started and resumed, before anything posted has run. */
    static ActivityController<UnityPlayerActivity> create() {
        return Robolectric.buildActivity(UnityPlayerActivity.class).create().start().resume();
    }

    /** The activity launched, with ten seconds run on the main looper (ads loaded, alarms set). */
    static UnityPlayerActivity launch() {
        UnityPlayerActivity activity = create().get();
        settle();
        return activity;
    }

    /** The device reports a camera flash with a torch mode. */
    static void giveTheDeviceATorch() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        Camera camera = Camera.open();
        shadowOf(camera.getParameters()).setSupportedFlashModes("off", "torch");
        camera.release();
    }

    static void settle() { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10)); }

    /** Messages logged under the tag, in order. */
    static List<String> log(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) messages.add(item.msg);
        return messages;
    }

    static List<ScheduledAlarm> alarms() {
        Context app = RuntimeEnvironment.getApplication();
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    static ScheduledAlarm alarm(int requestCode) {
        for (ScheduledAlarm alarm : alarms()) {
            if (shadowOf(alarm.operation).getRequestCode() == requestCode) return alarm;
        }
        return null;
    }

    /** Sets the local clock to this week's day and time, by moving the default time zone. */
    static void setLocalNow(int dayOfWeek, int hour, int minute) {
        long now = System.currentTimeMillis();
        Calendar wanted = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        wanted.setTimeInMillis(now);
        wanted.set(Calendar.DAY_OF_WEEK, dayOfWeek);
        wanted.set(Calendar.HOUR_OF_DAY, hour);
        wanted.set(Calendar.MINUTE, minute);
        wanted.set(Calendar.SECOND, 30);
        TimeZone.setDefault(new SimpleTimeZone((int) (wanted.getTimeInMillis() - now), "Test"));
    }

    /** The local day and time of an instant, and how many whole hours ahead of now it is. */
    static String when(long millis) {
        String day = new SimpleDateFormat("EEE HH:mm", Locale.US).format(millis);
        return day + " +" + Math.round((millis - System.currentTimeMillis()) / 3600000.0) + "h";
    }
}
