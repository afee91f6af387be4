/*
 * Packs many kinds of deferred call into one Runnable. The constructor stores a target, an
 * argument and a tag, and run switches on the tag to cast both objects to the types that case
 * expects and make one call. Tags 0 to 16 each have their own case. Any other tag falls through to
 * a default path that runs the target as a Runnable, then asks the argument, a SerialTaskExecutor,
 * to schedule its next task. The tag must be paired with matching object types, or the casts throw
 * ClassCastException.
 */
package unnamed;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.graphics.Typeface;
import android.location.Location;
import android.os.CancellationSignal;

import com.amazon.device.iap.model.RequestId;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.zenlanix.weatherstation.MainActivity;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.amazon.handler.ProductDataHandler;
import com.revenuecat.purchases.amazon.handler.UserDataHandler;
import com.revenuecat.purchases.common.Dispatcher;
import com.revenuecat.purchases.google.BillingWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class TaskRunner implements Runnable {
    public final Object target;
    public final Object argument;
    /**
     * The tag selects the case in run, and the same two fields mean different things for each tag.
     */
    public final byte tag;

    public TaskRunner(Object target, Object argument, byte tag) {
        this.tag = tag;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        byte kind = this.tag;
        switch (kind) {
            case 0: {
                // Tags 0, 1, 3, 4 and 8 only forward the pair to static methods of library
                // classes; in tags 3 and 8 the method's own class arrives as the argument, not the
                // target.
                ProductDataHandler.a((ProductDataHandler) this.target, (RequestId) this.argument);
                return;
            }
            case 1: {
                UserDataHandler.a((UserDataHandler) this.target, (RequestId) this.argument);
                return;
            }
            case 2: {
                SerialTaskExecutor executor = (SerialTaskExecutor) this.target;
                Runnable runnable = (Runnable) this.argument;
                try {
                    runnable.run();
                    return;
                }
                finally {
                    // scheduleNext sits in finally so the queue keeps moving even when the task
                    // throws.
                    executor.scheduleNext();
                }
            }
            case 3: {
                BillingWrapper.c((BillingInfo) this.target, (BillingWrapper) this.argument);
                return;
            }
            case 4: {
                BillingWrapper.e((BillingCallback) this.target, (PurchasesError) this.argument);
                return;
            }
            case 5: {
                WorkScheduler workScheduler = (WorkScheduler) this.target;
                UUID uuid = (UUID) this.argument;
                String string = uuid.toString();
                // Cancels the work by the string form of its UUID.
                WorkUtils.cancelWorkById(workScheduler, string);
                return;
            }
            case 6: {
                TaskDispatcher dispatcher = (TaskDispatcher) this.target;
                Request request = (Request) this.argument;
                DispatchTask dispatchTask = new DispatchTask(request, dispatcher);
                // The request is not handled here; it is wrapped with its dispatcher and handed to
                // the dispatcher's executor.
                dispatcher.executor.execute(dispatchTask);
                return;
            }
            case 7: {
                List items = (List) this.target;
                ConstraintInput constraintInput = (ConstraintInput) this.argument;
                for (WorkItem workItem : (Iterable<WorkItem>) items) {
                    Object item = constraintInput.value;
                    ConstraintController controller = workItem.controller;
                    // Each item's controller judges the shared input value; an unmet constraint
                    // reports an UnmetResult carrying the controller's scheduling priority, and a
                    // met one reports the shared MetResult instance.
                    ConstraintResult result = controller.isConstraintUnmet(item)
                            ? new UnmetResult(controller.getSchedulingPriority())
                            : MetResult.INSTANCE;

                    workItem.handler.onResult(result);
                }
                return;
            }
            case 8: {
                Dispatcher.a((Runnable) this.target, (Dispatcher) this.argument);
                return;
            }
            case 9: {
                EventConsumer consumer = (EventConsumer) this.target;
                IMMSession session = (IMMSession) this.argument;

                consumer.onEvent(session);
                return;
            }
            case 10: {
                JobService jobService = (JobInfoSchedulerService) this.target;
                JobParameters jobParameters = (JobParameters) this.argument;
                // Passing false tells the job scheduler not to reschedule this job.
                jobService.jobFinished(jobParameters, false);
                return;
            }
            case 11: {
                CancellationSignal cancellationSignal = (CancellationSignal) this.target;
                LocationTracker locationTracker = (LocationTracker) this.argument;
                // The signal is cancelled before the best last-known location is pushed to the
                // tracker's activity.
                cancellationSignal.cancel();
                ((MainActivity) locationTracker.activity).onLocationChanged(locationTracker.getBestLastKnownLocation());
                return;
            }
            case 12: {
                LocationSignalCallback callback = (LocationSignalCallback) this.target;
                Location it = (Location) this.argument;
                callback.accept(it);
                return;
            }
            case 13: {
                LocationConsumer locationConsumer = (LocationConsumer) this.target;
                Location location = (Location) this.argument;
                locationConsumer.accept(location);
                return;
            }
            case 14: {
                ListenerRegistry registry = (ListenerRegistry) this.target;
                WorkId workId = (WorkId) this.argument;
                // The listener list is walked under registry.lock, and each listener receives the
                // id with false; size is read once, so listeners appended during the loop are not
                // called.
                synchronized (registry.lock) {
                    ArrayList listeners = registry.listeners;
                    int size = listeners.size();
                    int i = 0;
                    while (i < size) {
                        Object listener = listeners.get(i);
                        i++;
                        ((Listener) listener).onUpdate(workId, false);
                    }
                }
                return;
            }
            case 15: {
                FontCallback fontCallback = (FontCallback) this.target;
                Typeface typeface = (Typeface) this.argument;
                fontCallback.onFontLoaded(typeface);
                return;
            }
            case 16: {
                CallHolder holder = (CallHolder) this.target;
                HttpRequest httpRequest = (HttpRequest) this.argument;
                ((HttpCall) holder.call).send(httpRequest, 3);
                return;
            }
        }

        // Default path: the same as tag 2 but with the roles swapped, the task in target and the
        // executor in argument.
        Runnable runnable = (Runnable) this.target;
        SerialTaskExecutor executor = (SerialTaskExecutor) this.argument;

        try {
            runnable.run();
        } finally {
            executor.scheduleNext();
        }
    }
}
