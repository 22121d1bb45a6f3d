/*
 * Checks the reminder alarms and notifications the activity schedules, read from the Robolectric
 * alarm manager and told apart by request code: 103211 and 103212 for the weekly Wednesday and
 * Saturday alarms, 100001 for the daily reward. setLocalNow moves the default time zone so "now"
 * falls on a chosen weekday and time. when() prints a trigger as local day, time and whole hours
 * ahead. Firing an alarm and then settling runs its receiver, and both reminder kinds are found
 * under notification id 100111.
 */
package com.melnenor.simulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

public class RemindersTest extends AppTestBase {
    /**
     * 7 × 86,400,000 = 604,800,000 ms.
     */
    private static final long WEEK = AlarmManager.INTERVAL_DAY * 7;

    @Test
    public void firstLaunchSetsWeeklyWednesdayAndSaturdayAlarmsAndALaterLaunchNone() {
        launch();
        assertEquals(2, alarms().size());
        ScheduledAlarm wednesday = alarm(103211);
        ScheduledAlarm saturday = alarm(103212);
        assertEquals(AlarmManager.RTC_WAKEUP, wednesday.getType());
        assertEquals(WEEK, wednesday.getIntervalMs());
        assertEquals(WEEK, saturday.getIntervalMs());
        assertTrue(when(wednesday.getTriggerAtMs()).startsWith("Wed 19:00"));
        assertTrue(when(saturday.getTriggerAtMs()).startsWith("Sat 19:00"));

        launch();
        // The count stays at two, so the second launch adds no alarm.
        assertEquals(2, alarms().size());
    }

    @Test
    public void actionDateIsTheNextWednesdayOrSaturdayAtSevenAtLeastADayAhead() {
        UnityPlayerActivity activity = launch();
        setLocalNow(Calendar.TUESDAY, 12, 0);
        // setLocalNow sets the seconds to 30, so the hour counts round: Tuesday 12:00 is 31 hours
        // from Wednesday 19:00.
        assertEquals("Wed 19:00 +31h", when(activity.ActionDate(false).getTimeInMillis()));
        setLocalNow(Calendar.TUESDAY, 20, 0);
        // At Tuesday 20:00, Wednesday 19:00 is only 23 hours away, under a day, so next week's is
        // taken: 23 + 168 = 191.
        assertEquals("Wed 19:00 +191h", when(activity.ActionDate(false).getTimeInMillis()));
        setLocalNow(Calendar.WEDNESDAY, 20, 0);
        assertEquals("Wed 19:00 +167h", when(activity.ActionDate(false).getTimeInMillis()));
        setLocalNow(Calendar.SATURDAY, 10, 0);
        // At Saturday 10:00, the same day's 19:00 is 9 hours off, so the answer is 9 + 168 = 177;
        // at Thursday 10:00 it is 14 + 24 + 19 = 57.
        assertEquals("Sat 19:00 +177h", when(activity.ActionDate(true).getTimeInMillis()));
        setLocalNow(Calendar.THURSDAY, 10, 0);
        assertEquals("Sat 19:00 +57h", when(activity.ActionDate(true).getTimeInMillis()));
    }

    @Test
    public void weeklyAlarmPostsOneOfTheComeBackReminders() {
        launch();
        fire(alarm(103211));
        Notification notification = notification();
        Context app = RuntimeEnvironment.getApplication();
        String text = shadowOf(notification).getContentText().toString();
        int notId = shadowOf(notification.contentIntent).getSavedIntent().getIntExtra("not_id", -1);
        String[] texts = {app.getString(R.string.not1), app.getString(R.string.not2), app.getString(R.string.not3)};
        assertTrue(notId >= 1 && notId <= 3);
        // The not_id extra in the tap intent, 1 to 3, picks which of not1 to not3 must be the
        // text.
        assertEquals(texts[notId - 1], text);
    }

    @Test
    public void dailyRewardAlarmIsOneShotADayAheadAndNotSetTwice() {
        UnityPlayerActivity activity = launch();
        setLocalNow(Calendar.MONDAY, 19, 30);
        activity.SetDailyRewardNotif("");
        activity.SetDailyRewardNotif("");
        // Two weekly alarms plus one daily make three, so the second call adds nothing.
        assertEquals(3, alarms().size());
        ScheduledAlarm daily = alarm(100001);
        // An interval of 0 marks a one-shot alarm, not a repeating one.
        assertEquals(0, daily.getIntervalMs());
        assertEquals("Tue 19:30 +24h", when(daily.getTriggerAtMs()));
    }

    @Test
    public void dailyRewardAfterSevenInTheEveningComesAtSix() {
        UnityPlayerActivity activity = launch();
        setLocalNow(Calendar.MONDAY, 21, 30);
        activity.SetDailyRewardNotif("");
        // From Monday 21:30 the trigger is the next day at 18:30, 21 hours on; from 19:30 it kept
        // 19:30.
        assertEquals("Tue 18:30 +21h", when(alarm(100001).getTriggerAtMs()));
    }

    @Test
    public void dailyRewardAlarmPostsTheRewardNotificationThatOpensTheGame() {
        UnityPlayerActivity activity = launch();
        activity.SetDailyRewardNotif("");
        fire(alarm(100001));
        Notification notification = notification();
        assertEquals(activity.getString(R.string.not4), shadowOf(notification).getContentText());
        assertEquals(activity.getString(R.string.app_name), shadowOf(notification).getContentTitle());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(UnityPlayerActivity.class.getName(), tap.getComponent().getClassName());
        // Daily reward taps carry not_id 0, while weekly ones use 1 to 3.
        assertEquals(0, tap.getIntExtra("not_id", -1));
        assertTrue(log("FlurryAgent").contains("logEvent not:1"));
    }

    private static void fire(ScheduledAlarm alarm) {
        // Checking that nothing is posted yet proves the notification found afterwards came from
        // this alarm.
        assertNull(notification());
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).fireAlarm(alarm);
        settle();
    }

    private static Notification notification() {
        Context app = RuntimeEnvironment.getApplication();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(100111);
    }
}
