/*
 * Forwards a trace tag to a JobInfo.Builder through setTraceTag.
 */
package unnamed;

import android.app.job.JobInfo;

public abstract class JobTraceTags {
    public static void setTraceTag(JobInfo.Builder builder, String traceTag) {
        builder.setTraceTag(traceTag);
    }
}
