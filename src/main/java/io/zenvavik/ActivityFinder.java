/*
 * Finds the activity in the foreground by reading ActivityThread's record map through reflection.
 * It runs the shared hook first, then walks the records and returns the activity of the first one
 * that is not paused. It returns null when the map is missing, when every record is paused, or
 * when any reflective step throws.
 */
package io.zenvavik;

import android.app.Activity;

import java.lang.reflect.Field;
import java.util.Map;

class ActivityFinder {

    // Finds the first non-paused activity through the hidden ActivityThread fields.
    public static Activity currentActivity() {
        // The hook runs on every call, even when the lookup after it fails.
        ActivityFinderHook.getInstance().beforeFind();
        try {
            Class activityThreadClass =
                    Class.forName("android.app.ActivityThread");
            Object activityThread =
                    activityThreadClass
                            .getMethod("currentActivityThread")
                            .invoke(null);
            Field activitiesField =
                    activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);

            Map<Object, Object> activities =
                    (Map<Object, Object>) activitiesField.get(activityThread);
            if (activities == null) {
                return null;
            }

            // When more than one record is unpaused, the map's iteration order decides which
            // activity is returned.
            for (Object activityRecord : activities.values()) {
                Class activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    return (Activity) activityField.get(activityRecord);
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }
}
