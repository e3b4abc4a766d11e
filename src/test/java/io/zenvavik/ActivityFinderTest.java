/*
 * Checks that ActivityFinder.currentActivity returns the activity that is not paused, or null when
 * there is none. Robolectric builds real activities here, and markPaused sets the pause flag on
 * the framework's record by reflection, since the finder's answer follows that flag.
 */
package io.zenvavik;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.ActivityThread;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActivityFinderTest {

    /**
     * Robolectric keeps a record per activity in ActivityThread from build to destroy, but never
     * marks it paused: do what the framework does when the activity pauses.
     */
    private static void markPaused(Activity activity) throws Exception {
        // mActivities is a hidden field holding one record per live activity; setAccessible is
        // needed to read it and the fields of its records.
        Field records = ActivityThread.class.getDeclaredField("mActivities");
        records.setAccessible(true);
        for (Object record : ((Map<?, ?>) records.get(ActivityThread.currentActivityThread())).values()) {
            Field recordActivity = record.getClass().getDeclaredField("activity");
            recordActivity.setAccessible(true);
            // Compared by identity, so only this activity's record is marked and any other stays
            // unpaused.
            if (recordActivity.get(record) == activity) {
                Field paused = record.getClass().getDeclaredField("paused");
                paused.setAccessible(true);
                paused.setBoolean(record, true);
            }
        }
    }

    @Test
    public void findsTheActivityThatIsNotPausedOrNone() throws Exception {
        // No activity exists yet, so the finder answers null.
        assertNull(ActivityFinder.currentActivity());
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        assertSame(first.get(), ActivityFinder.currentActivity());
        first.pause();
        markPaused(first.get());
        // Once its record is marked paused, the only activity is skipped and the finder returns
        // null.
        assertNull(ActivityFinder.currentActivity());
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        // The second activity is found even though the paused first one still has a record.
        assertSame(second.get(), ActivityFinder.currentActivity());
    }
}
