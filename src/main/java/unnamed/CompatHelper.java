/*
 * Static wrappers over platform calls: content-URI triggers and delays on a JobInfo.Builder,
 * first-locale and equality checks on a LocaleList, and blocking executor shutdown.
 * shutdownAndAwait and shutdownAndAwaitSafely have identical bodies and follow the same rules.
 * WeatherUnits calls getFirstLocale only after an API 24 check.
 */
package unnamed;

import android.app.job.JobInfo;
import android.net.Uri;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public abstract class CompatHelper {
    // The common pool is left running on API 24+; otherwise shut down and wait, remembering any interrupt
    public static void shutdownAndAwait(ExecutorService service) {
        // On API 24 and above nothing happens for the common pool. On API 23 or below, or for any
        // other executor, the shutdown path runs. An executor that has already terminated is left
        // alone.
        if (Build.VERSION.SDK_INT <= 23 || service != ForkJoinPool.commonPool()) {
            boolean terminated = service.isTerminated();
            if (!terminated) {
                service.shutdown();
                boolean interrupted = false;
                while (!terminated) {
                    try {
                        // Waits in one-day slices and loops until termination, so this call blocks
                        // for as long as tasks keep running.
                        terminated = service.awaitTermination(1L, TimeUnit.DAYS);
                    } catch (InterruptedException e) {
                        if (!interrupted) {
                            // The first interrupt escalates to shutdownNow once. Later interrupts
                            // are swallowed and waiting continues.
                            service.shutdownNow();
                            interrupted = true;
                        }
                    }
                }
                if (interrupted) {
                    // Restores the interrupt flag that the catch consumed, so the caller still
                    // sees it once the executor has stopped.
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    public static JobInfo.TriggerContentUri createTriggerContentUri(Uri uri, int flags) {
        return new JobInfo.TriggerContentUri(uri, flags);
    }

    public static void addTriggerContentUri(JobInfo.Builder builder, JobInfo.TriggerContentUri triggerContentUri) {
        builder.addTriggerContentUri(triggerContentUri);
    }

    public static void setContentMaxDelay(JobInfo.Builder builder, long delay) {
        builder.setTriggerContentMaxDelay(delay);
    }

    public static void setContentUpdateDelay(JobInfo.Builder builder, long delay) {
        builder.setTriggerContentUpdateDelay(delay);
    }

    public static Locale getFirstLocale(LocaleList localeList) {
        return localeList.get(0);
    }

    public static boolean localeListEquals(Object locale, LocaleList localeList) {
        // equals is called on the list with the other object as its argument, so a null locale
        // gives false rather than an exception.
        return localeList.equals(locale);
    }

    public static void noOp() {}

    /**
     * Same rules as shutdownAndAwait: the common pool is skipped on API 24+, the wait is
     * unbounded, and an interrupt is restored at the end.
     */
    public static void shutdownAndAwaitSafely(ExecutorService service) {
        if (Build.VERSION.SDK_INT <= 23 || service != ForkJoinPool.commonPool()) {
            boolean terminated = service.isTerminated();
            if (!terminated) {
                service.shutdown();
                boolean interrupted = false;
                while (!terminated) {
                    try {
                        terminated = service.awaitTermination(1L, TimeUnit.DAYS);
                    } catch (InterruptedException e) {
                        if (!interrupted) {
                            service.shutdownNow();
                            interrupted = true;
                        }
                    }
                }
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }
}
