/*
 * Exercises MediaManager. Settings text and named flags persist across instances in the
 * PortalPrefs shared preferences, formatCount shortens large numbers with a K or M suffix, and
 * timeAgo turns a past timestamp into a relative phrase.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void settingsAndFlagsAreKeptInPortalPrefs() {
        MediaManager manager = new MediaManager(context);
        // Before anything is saved, settings read back as an empty string and flags as false.
        assertEquals("", manager.getSettings());
        assertFalse(manager.getFlag("FirstTime"));
        manager.saveSettings("{\"postNotifications\":true}");
        manager.setFlag("FirstTime");
        // A fresh instance reads the values written by the first, which shows they were persisted
        // rather than held in memory.
        MediaManager again = new MediaManager(context);
        assertEquals("{\"postNotifications\":true}", again.getSettings());
        assertTrue(again.getFlag("FirstTime"));
        assertEquals("{\"postNotifications\":true}",
                context.getSharedPreferences("PortalPrefs", 0).getString("kcSettings", null));
    }

    @Test
    public void formatCountUsesGroupingThenSuffixes() {
        assertEquals("999", MediaManager.formatCount(999));
        // 1500 becomes 1.5K and 2340000 becomes 2.3M, each keeping one decimal.
        assertEquals("1.5K", MediaManager.formatCount(1500));
        assertEquals("2.3M", MediaManager.formatCount(2340000));
        assertEquals("0", MediaManager.formatCount(0));
    }

    @Test
    public void timeAgoBands() {
        MediaManager manager = new MediaManager(context);
        long now = System.currentTimeMillis();
        long minute = 60_000L, hour = 60 * minute;
        assertEquals("just now", manager.timeAgo(now - 10_000L));
        assertEquals("a minute ago", manager.timeAgo(now - 90_000L));
        // Five minutes and one second still reads as 5 minutes, so partial minutes are dropped.
        assertEquals("5 minutes ago", manager.timeAgo(now - 5 * minute - 1000));
        assertEquals("1 hour ago", manager.timeAgo(now - 60 * minute));
        assertEquals("3 hours ago", manager.timeAgo(now - 3 * hour - 1000));
        assertEquals("yesterday", manager.timeAgo(now - 30 * hour));
        assertEquals("2 days ago", manager.timeAgo(now - 71 * hour));
        // A timestamp given in seconds yields the same phrase as its millisecond form.
        assertEquals("1 hour ago", manager.timeAgo((now - 60 * minute) / 1000L));
        // A time one hour in the future gives null.
        assertNull(manager.timeAgo(now + hour));
    }
}
