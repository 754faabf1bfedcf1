/*
 * Checks the launched app's screen with Robolectric: each test shifts the default time zone so
 * local time falls at a chosen hour, launches the entry activity through AppLauncher.launch, and
 * compares the time, greeting and fact texts and the latest toast against the constants below. The
 * @After hook puts back the zone captured in savedZone, so one test's zone never leaks into the
 * next.
 */
package com.elbetia.download;

import static com.elbetia.download.AppLauncher.launch;
import static com.elbetia.download.AppLauncher.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    // MainActivity's strings, copied in the same escaped form.
    private static final String FIRST_FACT =
            "Android \u662f\u5168\u7403\u6700\u6d41\u884c\u7684\u79fb\u52a8\u64cd\u4f5c\u7cfb\u7edf";
    private static final String SECOND_FACT = "OOPP \u4ee3\u8868 Object-Oriented Programming Platform";
    private static final String NIGHT = "\ud83c\udf19 \u591c\u6df1\u4e86\uff0c\u6ce8\u610f\u4f11\u606f";
    private static final String MORNING =
            "\ud83c\udf05 \u65e9\u4e0a\u597d\uff01\u65b0\u7684\u4e00\u5929\u5f00\u59cb\u4e86";
    private static final String NOON = "\u2600\ufe0f \u4e2d\u5348\u597d\uff01\u8bb0\u5f97\u5403\u996d";
    private static final String AFTERNOON =
            "\ud83c\udf24\ufe0f \u4e0b\u5348\u597d\uff01\u7ee7\u7eed\u52a0\u6cb9";
    private static final String EVENING = "\ud83c\udf06 \u665a\u4e0a\u597d\uff01\u8f9b\u82e6\u4e86\u4e00\u5929";
    private static final String TOAST = "\u2728 \u5df2\u5237\u65b0!";
    private static final String CLOCK = "\ud83d\udd50 ";
    private static final String BULB = "\ud83d\udca1 ";

    /**
     * Captured when JUnit builds the instance for each test, which is before any setLocalHour
     * call.
     */
    private final TimeZone savedZone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(savedZone);
    }

    /** Sets a default time zone in which the local time is now half past the given hour. */
    private static void setLocalHour(int hour) {
        long now = System.currentTimeMillis();
        long hourMillis = 3_600_000L;
        // Offset is the target half hour minus the current UTC time of day. Example: at 10:00 UTC
        // (36,000,000 ms into the day) and hour 13, the offset is 48,600,000 - 36,000,000 = +3.5
        // h, so local time reads 13:30. The half hour leaves margin before the hour changes, and
        // the offset stays within ±24 h, so it fits in an int.
        int offset = (int) (hour * hourMillis + hourMillis / 2 - now % (24 * hourMillis));
        TimeZone.setDefault(new SimpleTimeZone(offset, "test"));
    }

    @Test
    public void startShowsCurrentTimeGreetingAndFirstFact() throws Exception {
        setLocalHour(13);
        Activity activity = launch();

        String time = text(activity, R.id.timeText);
        assertTrue(time, time.matches(CLOCK + "\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // Parsing uses the default zone set above, the same one the app formats with, so the round
        // trip gives the true instant.
        long shown = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                .parse(time.substring(CLOCK.length())).getTime();
        assertTrue(time, Math.abs(System.currentTimeMillis() - shown) < 10_000);
        assertEquals(NOON, text(activity, R.id.greetingText));
        assertEquals(BULB + FIRST_FACT, text(activity, R.id.factText));
    }

    @Test
    public void refreshRedrawsShowsNextFactAndToastAndWrapsAfterTheEighth() throws Exception {
        // Launching at 5 and switching to 17 before the click means the " 17:" and afternoon
        // checks pass only if refresh reads the clock again.
        setLocalHour(5);
        Activity activity = launch();
        setLocalHour(17);
        activity.findViewById(R.id.refreshButton).performClick();

        assertEquals(BULB + SECOND_FACT, text(activity, R.id.factText));
        assertTrue(text(activity, R.id.timeText).contains(" 17:"));
        assertEquals(AFTERNOON, text(activity, R.id.greetingText));
        assertEquals(TOAST, ShadowToast.getTextOfLatestToast());

        // Seven more taps make eight in all, and the fact must then be back at the first one.
        for (int tap = 2; tap <= 8; tap++) {
            activity.findViewById(R.id.refreshButton).performClick();
        }
        assertEquals(BULB + FIRST_FACT, text(activity, R.id.factText));
    }

    @Test
    public void greetingFollowsTheHourBands() throws Exception {
        int[] hours = {5, 11, 13, 17, 18};
        String[] greetings = {NIGHT, MORNING, NOON, AFTERNOON, EVENING};
        for (int i = 0; i < hours.length; i++) {
            setLocalHour(hours[i]);
            // A fresh launch for each hour reads the greeting after that hour's zone is set.
            assertEquals("hour " + hours[i], greetings[i], text(launch(), R.id.greetingText));
        }
    }
}
