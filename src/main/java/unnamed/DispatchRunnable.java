/*
 * Wraps one payload object and a kind byte, and run() switches on the kind to do one of many
 * unrelated small jobs on that payload. Each case casts the payload to the type it expects, so the
 * creator must pair each kind with a matching object or the cast throws ClassCastException. Some
 * cases keep themselves going by reposting: the spring-animation step posts a frame callback while
 * animations remain, and the clock tick reposts its ticker at the next whole second. Other cases
 * recreate an activity, load emoji font metadata and report it under a lock, restore saved state
 * and dispatch lifecycle events.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Trace;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.Choreographer;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.zenlanix.weatherstation.clock.ClockView;
import com.revenuecat.purchases.amazon.AmazonBilling;
import com.revenuecat.purchases.common.Dispatcher;
import com.revenuecat.purchases.simulatedstore.SimulatedStoreBillingWrapper;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public final class DispatchRunnable implements Runnable {

    /**
     * Selects the case in run(); every value outside 0 to 20 falls to the default branch.
     */
    public final byte kind;
    /**
     * Object the chosen case works on; its runtime type must match what that case casts it to.
     */
    public final Object payload;

    /**
     * Note the argument order: the payload comes first and the kind second.
     */
    public DispatchRunnable(Object payload, byte kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: { // recreate the activity
                Activity activity = (Activity) payload;
                // A finishing activity is left alone, so nothing is recreated or posted.
                if (!activity.isFinishing()) {
                    Handler mainHandler = ActivityRecreation.mainHandler;
                    var mAttController = ActivityRecreation.relaunchMethod;
                    // From API 28 onward a plain recreate() is used, with no reflection.
                    if (Build.VERSION.SDK_INT >= 28) {
                        activity.recreate();
                    } else {
                        // On API 26 and 27 the relaunch goes through the reflected relaunchMethod
                        // instead of recreate().
                        var bl = Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27;
                        // The reflective path needs relaunchMethod on 26/27 and at least one
                        // performStop method on every level below 28; otherwise control drops to
                        // the plain recreate below.
                        if ((!bl || mAttController != null)
                                && (ActivityRecreation.performStopMethod != null || ActivityRecreation.performStopFallbackMethod != null)) {
                            try {
                                // A null token or null main-thread object also falls through to
                                // the plain recreate.
                                var binder = ActivityRecreation.tokenField.get(activity);
                                if (binder != null) {
                                    var mAttHost = ActivityRecreation.mainThreadField.get(activity);
                                    if (mAttHost != null) {
                                        Application application = activity.getApplication();
                                        // The callbacks are registered before the relaunch and
                                        // handed to two ResultDelivery posts: one with the token
                                        // before the relaunch, one with the application in
                                        // finally, so the second is posted even if the relaunch
                                        // throws.
                                        var callbacks = new RecreationLifecycleCallbacks(activity);
                                        application.registerActivityLifecycleCallbacks(callbacks);
                                        mainHandler.post(new ResultDelivery(callbacks, binder, (byte) 2));
                                        try {
                                            if (bl) {
                                                // Invokes the reflected method on the main-thread
                                                // object with the token, and nulls, 0 and false for
                                                // every other argument.
                                                mAttController.invoke(mAttHost, binder, null, null, 0, false, null, null, false, false);
                                            } else {
                                                activity.recreate();
                                            }
                                        } finally {
                                            mainHandler.post(new ResultDelivery(application, callbacks, (byte) 3));
                                        }
                                        // Leaving here skips the fallback recreate; any throwable
                                        // thrown earlier, including one from the relaunch itself,
                                        // is swallowed and control reaches it instead.
                                        break;
                                    }
                                }
                            } catch (Throwable tr) {
                                // fall back to a plain recreate below
                            }
                        }
                        activity.recreate();
                    }
                }
                break;
            }
            case 1:
                AmazonBilling.a((AmazonBilling)payload);
                break;
            case 2: { // advance running spring animations by one frame
                // The payload's dispatcher handler is the scheduler whose animation list this
                // frame steps.
                var scheduler = (FrameAnimationScheduler) ((FrameAnimationScheduler) payload).dispatcher.handler;
                // now is the frame time stored on every animation; threshold is read separately
                // and only gates delayed starts.
                long now = SystemClock.uptimeMillis();
                ArrayList animations = scheduler.animationCallbacks;
                long threshold = SystemClock.uptimeMillis();
                // Iterates by index because finished animations are nulled in place rather than
                // removed, which keeps later indices stable during the loop.
                for (int i = 0; i < animations.size(); i++) {
                    var animation = (SpringMotion) animations.get(i);
                    if (animation == null) continue;
                    KeyValueMap endMap = scheduler.delayedStartTimes;
                    Long endTime = (Long)endMap.get(animation);
                    // An animation whose delayed start time is at or after threshold is skipped
                    // this frame; once that time has passed, its entry is removed so later frames
                    // step it.
                    if (endTime != null) {
                        if (endTime >= threshold) continue;
                        endMap.remove(animation);
                    }
                    long startTime = animation.lastFrameTime;
                    // lastFrameTime 0 means the animation has not run a frame yet: it only records
                    // the time and pushes the current value, without any physics step.
                    if (startTime == 0L) {
                        animation.lastFrameTime = now;
                        animation.setPropertyValue(animation.value);
                        continue;
                    }
                    animation.lastFrameTime = now;
                    // Elapsed time is divided by the duration scale, so 16 ms at scale 0.5 becomes
                    // 32 ms; scale 0 gives Integer.MAX_VALUE, which lets the spring run to rest in
                    // one step.
                    float timeScale = FrameAnimationScheduler.getInstance().durationScale;
                    long duration = (timeScale == 0.0f)
                        ? Integer.MAX_VALUE
                        : (long)((now - startTime) / timeScale);
                    boolean bl = animation.endRequested;
                    float nextPosition = animation.pendingPosition;
                    boolean finished;
                    // An end request jumps straight to the final position, applying any pending
                    // target first, with zero velocity, and counts as finished.
                    if (bl) {
                        if (nextPosition != Float.MAX_VALUE) {
                            animation.spring.finalPosition = nextPosition;
                            animation.pendingPosition = Float.MAX_VALUE;
                        }
                        animation.value = (float)animation.spring.finalPosition;
                        animation.velocity = 0.0f;
                        animation.endRequested = false;
                        finished = true;
                    } else {
                        SpringModel pendingSpring = animation.spring;
                        float position = animation.value;
                        float velocity = animation.velocity;
                        float newPosition;
                        // With a new target pending, the spring steps half the time toward the old
                        // target and the other half toward the new one; integer halving drops a
                        // millisecond, so 33 ms runs as 16 + 16.
                        if (nextPosition != Float.MAX_VALUE) {
                            long halfDuration = duration / 2L;
                            MotionState result = pendingSpring.update(position, velocity, halfDuration);
                            SpringModel remainingSpring = animation.spring;
                            remainingSpring.finalPosition = animation.pendingPosition;
                            animation.pendingPosition = Float.MAX_VALUE;
                            result = remainingSpring.update(result.position, result.velocity, halfDuration);
                            newPosition = result.position;
                            animation.value = newPosition;
                            animation.velocity = result.velocity;
                        } else {
                            MotionState reducedState = pendingSpring.update(position, velocity, duration);
                            newPosition = reducedState.position;
                            animation.value = newPosition;
                            animation.velocity = reducedState.velocity;
                        }
                        // Clamps the stepped value into [minValue, maxValue] before the at-rest
                        // test.
                        animation.value = Math.max(newPosition, animation.minValue);
                        animation.value = Math.min(animation.value, animation.maxValue);
                        float clampedPosition = animation.value;
                        float currentVelocity = animation.velocity;
                        SpringModel endSpring = animation.spring;
                        // at rest once both velocity and distance to the target are under the thresholds
                        if (Math.abs(currentVelocity) < endSpring.velocityThreshold
                                && Math.abs(clampedPosition - (float)endSpring.finalPosition) < endSpring.valueThreshold) {
                            // Once at rest, the value snaps exactly onto the final position.
                            animation.value = (float)animation.spring.finalPosition;
                            animation.velocity = 0.0f;
                            finished = true;
                        } else {
                            finished = false;
                        }
                    }
                    // Clamps again so the end-request path, which skipped the first clamp, also
                    // stays in range.
                    animation.value = Math.min(animation.value, animation.maxValue);
                    animation.value = Math.max(animation.value, animation.minValue);
                    animation.setPropertyValue(animation.value);
                    if (!finished) continue;
                    // Finishing the animation: it is marked not running and dropped from the
                    // singleton's delay map, and its list slot is nulled and flagged dirty for
                    // compaction after the loop.
                    ArrayList callbacks = animation.endListeners;
                    animation.running = false;
                    FrameAnimationScheduler animationHandler = FrameAnimationScheduler.getInstance();
                    animationHandler.delayedStartTimes.remove(animation);
                    ArrayList pendingAnimations = animationHandler.animationCallbacks;
                    int dIndex = pendingAnimations.indexOf(animation);
                    if (dIndex >= 0) {
                        pendingAnimations.set(dIndex, null);
                        animationHandler.listDirty = true;
                    }
                    // Resetting lastFrameTime and startValueSet makes the next start behave as a
                    // first frame again.
                    animation.lastFrameTime = 0L;
                    animation.startValueSet = false;
                    for (int listenerIndex = 0; listenerIndex < callbacks.size(); ++listenerIndex) {
                        if (callbacks.get(listenerIndex) == null) continue;
                        EndListener endListener = (EndListener) callbacks.get(listenerIndex);
                        float currentPosition = animation.value;
                        if (currentPosition < 1.0f) {
                            throw null;
                        }
                        throw null;
                    }
                    // Removes null listener slots from the end so each removal never shifts an
                    // index not yet visited.
                    int j = callbacks.size() - 1;
                    while (j >= 0) {
                        if (callbacks.get(j) == null) {
                            callbacks.remove(j);
                        }
                        --j;
                    }
                }
                // Compacts the list backwards after the loop, when no index-based iteration is
                // still running over it.
                if (scheduler.listDirty) {
                    for (int k = animations.size() - 1; k >= 0; --k) {
                        if (animations.get(k) != null) continue;
                        animations.remove(k);
                    }
                    // On API 33 and above, an empty list also unregisters the duration-scale
                    // listener and clears its holder.
                    if (animations.size() == 0 && Build.VERSION.SDK_INT >= 33) {
                        ListenerHolder durationScaleChangeListenerHolder = scheduler.durationScaleListenerHolder;
                        ValueAnimator.unregisterDurationScaleChangeListener((ScaleChangeListener) durationScaleChangeListenerHolder.listener);
                        durationScaleChangeListenerHolder.listener = null;
                    }
                    scheduler.listDirty = false;
                }
                // While any animation remains, the scheduler's frame runnable is posted for the
                // next frame; once the list is empty no further frame is requested and the chain
                // stops.
                if (animations.size() > 0) {
                    ChoreographerHolder frameCallbackScheduler = scheduler.frameScheduler;
                    DispatchRunnable callback = scheduler.frameRunnable;
                    ((Choreographer) frameCallbackScheduler.choreographer).postFrameCallback(new FrameCallbackAdapter(callback));
                }
                break;
            }
            case 3: // CarouselLayoutManager
                ((CarouselLayoutManager)payload).A0();
                break;
            case 4: { // ClockView tick
                ClockView me = (ClockView) payload;
                // A stopped ticker skips the update and does not repost, which ends the
                // once-per-second chain.
                if (!me.tickerStopped) {
                    Date now = new Date();
                    TextView textView = me.timeView;
                    if (textView == null) {
                        // Each view and format used below must be set before ticking; a null one
                        // is reported by its property name.
                        NullChecks.throwUninitialized("timeView");
                        throw null;
                    }
                    DateFormat dateFormat = me.mFormat;
                    if (dateFormat == null) {
                        NullChecks.throwUninitialized("mFormat");
                        throw null;
                    }
                    textView.setText(dateFormat.format(now));
                    TextView textView2 = me.secondsView;
                    if (textView2 == null) {
                        NullChecks.throwUninitialized("secondsView");
                        throw null;
                    }
                    DateFormat dateFormat2 = me.formatSeconds;
                    if (dateFormat2 == null) {
                        NullChecks.throwUninitialized("formatSeconds");
                        throw null;
                    }
                    textView2.setText(dateFormat2.format(now));
                    TextView textView3 = me.amPmView;
                    if (textView3 == null) {
                        NullChecks.throwUninitialized("amPmView");
                        throw null;
                    }
                    DateFormat dateFormat3 = me.formatAmPm;
                    if (dateFormat3 == null) {
                        NullChecks.throwUninitialized("formatAmPm");
                        throw null;
                    }
                    textView3.setText(dateFormat3.format(now));
                    TextView textView4 = me.dateView;
                    if (textView4 == null) {
                        NullChecks.throwUninitialized("dateView");
                        throw null;
                    }
                    DateTimeHelper helper = me.dateTimeHelper;
                    if (helper == null) {
                        NullChecks.throwUninitialized("dateTimeHelper");
                        throw null;
                    }
                    textView4.setText(
                        DateUtils.formatDateTime(helper.context, now.getTime(), 98326)
                    );
                    // Invalidates the clock view so it redraws with the new texts.
                    me.invalidate();

                    // schedule the next tick at the start of the next second
                    long nowClock = SystemClock.uptimeMillis();
                    // Rounds up to the next whole second of uptime: 12345 gives 12345 + 655 =
                    // 13000, and an exact 12000 gives 13000, so the delay is never zero.
                    var nextTime = nowClock + (1000L - nowClock % 1000L);
                    Handler handler = me.tickHandler;
                    var tickDispatcher = me.ticker;
                    // Reposting the view's own ticker continues the tick chain.
                    handler.postAtTime(tickDispatcher, nextTime);
                }
                break;
            }
            case 5: {
                DeferredRunnableHolder holder = (DeferredRunnableHolder) payload;
                Runnable cmd = holder.pendingRunnable;
                // The runnable is cleared only after it returns, so one that throws stays pending;
                // a null value means there is nothing to run.
                if (cmd != null) {
                    cmd.run();
                    holder.pendingRunnable = null;
                }
                break;
            }
            case 6:
                SelfRunningTask.execute((SelfRunningTask) payload);
                break;
            case 7:
                Dispatcher.b((Throwable) payload);
                break;
            case 8: {
                ScreenController screen = (ScreenController) payload;
                Log.d("s00", "turnScreenOff called");
                // Clears window flag 128 (WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON), so the
                // screen is again allowed to turn off.
                screen.activity.getWindow().clearFlags(128);
                break;
            }
            case 9: { // load emoji font metadata
                FontMetadataLoader worker = (FontMetadataLoader) payload;
                Object lock;
                lock = worker.lock;
                synchronized (lock) {
                    // With no callback registered there is nobody to report to, so the load is
                    // skipped; the break leaves the whole switch.
                    if (worker.callback == null) break;
                }
                try {
                    FontFileInfo result = worker.retrieveFontInfo();
                    int resultCode = result.resultCode;
                    if (resultCode == 2) {
                        lock = worker.lock;
                        synchronized (lock) {
                        }
                    }
                    // Any non-zero result code becomes an exception, which the outer catch reports
                    // through onFailed.
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    MetadataRepository metadataRepo;
                    try {
                        Method traceMethod = TraceReflection.traceMethod;
                        // Each trace section begun here is ended on both the success and the error
                        // path, so the nesting stays balanced.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        Context context = worker.context;
                        FontFileInfo[] fonts = new FontFileInfo[]{ result };
                        TypefaceFactoryImpl factory = TypefaceFactory.impl;
                        Trace.beginSection(CoroutineUtils.traceSectionName("TypefaceCompat.createFromFontInfo"));
                        Typeface typefaceReal;
                        try {
                            typefaceReal = TypefaceFactory.impl.createFromFontInfo(context, fonts, 0);
                        } finally {
                            Trace.endSection();
                        }
                        MappedByteBuffer buffer = Assertions.mapFontFile(worker.context, result.uri);
                        // The typeface and the mapped font buffer are both required; if either is
                        // missing the load fails.
                        if (buffer == null || typefaceReal == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            metadataRepo = new MetadataRepository(typefaceReal, ScopeUtilsKt.readMetadata(buffer));
                        } catch (Throwable e) {
                            Method traceMethodOnCreateError = TraceReflection.traceMethod;
                            Trace.endSection();
                            throw e;
                        }
                        Trace.endSection();
                    } catch (Throwable e) {
                        Method traceMethodOnBuildError = TraceReflection.traceMethod;
                        Trace.endSection();
                        throw e;
                    }
                    Trace.endSection();
                    // The callback is read again under the lock and the result is delivered only
                    // if it is still set.
                    synchronized (worker.lock) {
                        MetadataLoadCallback listener2 = worker.callback;
                        if (listener2 != null) {
                            listener2.onLoaded(metadataRepo);
                        }
                    }
                    worker.cleanUp();
                } catch (Throwable throwable) {
                    synchronized (worker.lock) {
                        MetadataLoadCallback loadCallback = worker.callback;
                        if (loadCallback != null) {
                            loadCallback.onFailed(throwable);
                        }
                    }
                    worker.cleanUp();
                }
                break;
            }
            case 10: {
                StateOwner registry;
                Bundle bundle;
                registry = (StateOwner) payload;
                ComponentController controller = registry.controller;
                bundle = registry.savedState;
                // Hands the held bundle to the saved-state controller, then drops the reference so
                // it is restored once.
                controller.savedStateController.restore(bundle);
                registry.savedState = null;
                break;
            }
            case 11: {
                Iterator iterator = ((CallbackRegistry) payload).observers.iterator();
                if (iterator.hasNext()) {
                    throw ProtoUtil.elementError(iterator);
                }
                break;
            }
            case 12: {
                ScopeHandle job = (ScopeHandle) payload;
                // A null job is tolerated; otherwise the job is cancelled with no cause.
                if (job != null) {
                    job.cancel(null);
                }
                break;
            }
            case 13: {
                LocationTracker locationTracker = (LocationTracker) payload;
                // A single update is requested only while the tracker is not already active.
                if (!locationTracker.active) {
                    locationTracker.requestSingleUpdate();
                }
                break;
            }
            case 14: {
                SingleLocationListener listener = (SingleLocationListener) payload;
                // The pending request is cleared before a null location is delivered to the
                // listener.
                listener.pendingRequest = null;
                listener.onLocationChanged((Location)null);
                break;
            }
            case 15:
                ((PostedTask) payload).perform();
                break;
            case 16: {
                AppLifecycleTracker observer = (AppLifecycleTracker) payload;
                EventRegistry registry = observer.registry;
                // ON_PAUSE is sent only when no activity is resumed; ON_STOP additionally needs no
                // started activity and a pause already sent, so a stop never goes out before its
                // pause.
                if (observer.resumedCount == 0) {
                    observer.pauseSent = true;
                    registry.dispatchEvent(LifecycleEvent.ON_PAUSE);
                }
                if (observer.startedCount == 0 && observer.pauseSent) {
                    registry.dispatchEvent(LifecycleEvent.ON_STOP);
                    observer.stopSent = true;
                }
                break;
            }
            case 17: {
                StateSettler settler = (StateSettler) payload;
                // posted is cleared first so the settler can be posted again.
                settler.posted = false;
                SideSheetBehavior<?> sideSheetBehavior = (SideSheetBehavior<?>) settler.behavior;
                DragHelper dragHelper = sideSheetBehavior.i;
                // While the drag helper still reports settling, settleTo is called again with the
                // same target state.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    settler.settleTo(settler.targetState);
                } else if (sideSheetBehavior.h == 2) {
                    sideSheetBehavior.r(settler.targetState);
                }
                break;
            }
            case 18: // SimulatedStoreBillingWrapper
                SimulatedStoreBillingWrapper.a((SimulatedStoreBillingWrapper)payload);
                break;
            case 19: {
                View view = (View) payload;
                // "input_method" is the standard input-method service name; the soft keyboard is
                // shown for this view with no flags.
                InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService("input_method");
                inputMethodManager.showSoftInput(view, 0);
                break;
            }
            case 20: { // SwipeRefreshLayout
                SwipeRefreshLayout layout = (SwipeRefreshLayout) payload;
                int[] layoutAttrs = SwipeRefreshLayout.O;
                layout.l();
                break;
            }
            default: {
                // Any kind outside 0 to 20 lands here: the payload is read as a
                // MetadataRepository, and a TimeoutAdapter of kind 12 for it is queued on its task
                // queue.
                MetadataRepository dt = (MetadataRepository) payload;
                TaskQueue fj = (TaskQueue)dt.taskQueue;
                TimeoutAdapter timeoutAdapter = new TimeoutAdapter(dt, (byte) 12);
                fj.enqueue(timeoutAdapter);
                break;
            }
        }
    }
}
