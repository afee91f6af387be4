/*
 * Holds a log tag built with WorkManager's tag-prefix helper.
 */
package unnamed;

public abstract class ConstraintTrackerLog {

    public static final String TAG = androidx.work.Logger.tagWithPrefix("ConstraintTracker");

}
