package unnamed;

import android.content.Context;
import android.location.Location;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.zenlanix.weatherstation.MainActivity;
import com.zenlanix.weatherstation.history.database.HistoricalDataDb;
import com.zenlanix.weatherstation.map.RadarView;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;

import sun.misc.Unsafe;

/**
 * One suspend lambda class that picks one of ten behaviours by $callType. create copies this
 * instance for a single call: the call argument goes into L$0, or for types 6 to 8 the owner
 * already held in L$0 is kept. invoke casts the argument, calls create and runs invokeSuspend on
 * the copy with Unit as the resumed result. invokeSuspend switches on the same type and either
 * returns a value or returns null when it fails or finds nothing. Any Throwable it raises, checked
 * ones included, leaves through rethrow$.
 */
public final class RadarSuspendFunction extends ContinuationImpl implements SuspendFunction
{
    /**
     * Selects the branch in create, invoke and invokeSuspend; values outside 0 to 8 are treated as
     * type 9.
     */
    public final byte $callType;
    /**
     * The per-call receiver (scope, response, call or value), or the owning activity or view for
     * types 6 to 8; invokeSuspend reads it first.
     */
    public Object L$0;
    /**
     * The value fixed at construction that each branch works on: a check, the encoder table, a
     * callback, a block, an observer, a location, a cache key or a radar key.
     */
    public final Object captured;

    public RadarSuspendFunction(KeyEvent.Callback owner, Object argument, Continuation completion, byte callType) {
        super(2, completion);
        this.$callType = callType;
        this.L$0 = owner;
        this.captured = argument;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        byte callType = this.$callType;
        Object captured = this.captured;
        // Each branch rebuilds with the same captured value, so a single instance can serve as a
        // factory for many calls.
        switch (callType) {
            case 0:
                {
                    // For types 0 to 5 and 9 the new instance starts with L$0 empty, and the call
                    // value is then stored there.
                    RadarSuspendFunction function = new RadarSuspendFunction((NullCheck) captured, completion, (byte) 0);
                    function.L$0 = value;
                    return function;
                }
            case 1:
                {
                    RadarSuspendFunction function = new RadarSuspendFunction((ContentEncoders) captured, completion, (byte) 1);
                    function.L$0 = value;
                    return function;
                }
            case 2:
                {
                    RadarSuspendFunction function = new RadarSuspendFunction(completion, (CallbackDispatcher) captured, (byte) 2);
                    function.L$0 = value;
                    return function;
                }
            case 3:
                {
                    RadarSuspendFunction function = new RadarSuspendFunction(completion, (Block) captured, (byte) 3);
                    function.L$0 = value;
                    return function;
                }
            case 4:
                {
                    RadarSuspendFunction function = new RadarSuspendFunction((ErrorWrapper) captured, completion, (byte) 4);
                    function.L$0 = value;
                    return function;
                }
            case 5:
                {
                    RadarSuspendFunction function = new RadarSuspendFunction((ObserverWrapper) captured, completion, (byte) 5);
                    function.L$0 = value;
                    return function;
                }
            case 6:
                // Types 6 to 8 ignore value and carry over this instance's owner, since their
                // owner is fixed at construction rather than passed per call.
                return new RadarSuspendFunction((MainActivity) this.L$0, (Location) captured, completion, (byte) 6);
            case 7:
                return new RadarSuspendFunction((RadarView) this.L$0, (String) captured, completion, (byte) 7);
            case 8:
                return new RadarSuspendFunction((RadarView) this.L$0, (RadarKey) captured, completion, (byte) 8);
            // Every type not listed, 9 included, is rebuilt as type 9.
            default:
                {
                    RadarSuspendFunction function = new RadarSuspendFunction((SuspendFunction) captured, completion, (byte) 9);
                    function.L$0 = value;
                    return function;
                }
        }
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        byte callType = this.$callType;
        Unit unit = Unit.INSTANCE;
        // Each case casts the argument to the receiver type its body expects, so a wrong argument
        // fails here with ClassCastException before any work is done.
        switch (callType) {
            case 0:
                return ((RadarSuspendFunction) create(value, (Continuation) completion)).invokeSuspend(unit);
            case 1:
                return ((RadarSuspendFunction) create((HttpResponse) value, (Continuation) completion)).invokeSuspend(unit);
            case 2:
                return ((RadarSuspendFunction) create((Call) value, (Continuation) completion)).invokeSuspend(unit);
            case 3:
                return ((RadarSuspendFunction) create((Call) value, (Continuation) completion)).invokeSuspend(unit);
            case 4:
                return ((RadarSuspendFunction) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(unit);
            // Type 5 drops the body's return value and returns Unit; its body returns Unit as
            // well.
            case 5:
                {
                    ((RadarSuspendFunction) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(unit);
                    return unit;
                }
            case 6:
                return ((RadarSuspendFunction) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(unit);
            case 7:
                return ((RadarSuspendFunction) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(unit);
            case 8:
                return ((RadarSuspendFunction) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(unit);
            default:
                return ((RadarSuspendFunction) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(unit);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Wraps every branch so checked exceptions thrown inside reach the caller unchanged
        // through rethrow$.
        try {
            byte callType = this.$callType;
            boolean accepted = true;
            // Stays null unless a branch sets it, so the failure and not-found paths of types 1, 7
            // and 8 return null.
            Object outcome = null;
            Object captured = this.captured;
            switch (callType) {
                case 0:
                    {
                        // True when a value is present or the check accepts a missing one.
                        Object current = this.L$0;
                        // Resuming with a failed result rethrows that failure before any branch
                        // does its work.
                        ResultKt.throwOnFailure(result);
                        // For example, a null value with acceptsNull() false gives false, while
                        // any non-null value gives true without calling the check.
                        return current == null && !((NullCheck) captured).acceptsNull() ? false : accepted;
                    }
                case 1:
                    {
                        // Decodes the response body according to its Content-Encoding header.
                        HttpResponse response = (HttpResponse) this.L$0;
                        ResultKt.throwOnFailure(result);
                        response.getClass();
                        RequestMethod method = response.request().build().method();
                        Long contentLength = ContentLength.get(response);
                        // Decoding is skipped, returning null, when Content-Length is 0, or when
                        // it is absent and the method is HEAD; a GET with no length, or a HEAD
                        // with length 100, goes on.
                        if ((contentLength == null || contentLength.longValue() != 0L)
                                && (contentLength != null || !Intrinsics.areEqual(method, RequestMethod.HEAD))) {
                            ContentEncoders encoders = (ContentEncoders) captured;
                            EventLogger logger = AttributeKeys.DEFAULT;
                            // Without a Content-Encoding header the response itself is returned.
                            if (response.headers().get("Content-Encoding") != null) {
                                String header = response.headers().get("Content-Encoding");
                                if (header != null) {
                                    // The header is split on commas, and each part is trimmed and
                                    // lowercased, so "gzip, BR" gives ["gzip", "br"].
                                    Iterable parts = StringUtil.split(header, new String[]{","});
                                    ArrayList names = new ArrayList<>(CollectionsUtil.collectionSizeOrDefault(parts, 10));
                                    for (String part : (Iterable<String>) parts) {
                                        String name = StringUtil.trim(part).toString().toLowerCase(Locale.ROOT);
                                        name.getClass();
                                        names.add(name);
                                    }
                                    // Encodings are undone in reverse order of application.
                                    ReverseIterator reversed = new ReverseIterator(names, (byte) 1);
                                    ArrayList decoders = new ArrayList<>(CollectionsUtil.collectionSizeOrDefault(reversed, 10));
                                    Iterator iterator = reversed.iterator();
                                    // Walks the list backwards through the delegate's hasPrevious
                                    // and previous, so ["gzip", "br"] yields the decoders for br
                                    // and then gzip.
                                    while (true) {
                                        ListIterator delegate = ((ReverseListIterator) iterator).delegate;
                                        if (!delegate.hasPrevious()) {
                                            break;
                                        }
                                        String encoding = (String) delegate.previous();
                                        ContentEncoder encoder = (ContentEncoder) encoders.get(encoding);
                                        if (encoder == null) {
                                            // An encoding with no entry in the table stops the
                                            // whole call with an exception naming it, so no
                                            // decoder is applied.
                                            throw new MissingHeaderException(encoding);
                                        }
                                        decoders.add(encoder);
                                    }
                                    // Request headers are built from the response and the encoding
                                    // names by running the configurer on a fresh builder.
                                    HeaderConfigurer configurer = new HeaderConfigurer(response, names, (byte) 2);
                                    ElementKey headerDefaults = HeaderMap.EMPTY;
                                    HeaderBuilderImpl builder = new HeaderBuilderImpl((byte) 4);
                                    configurer.invoke(builder);
                                    RequestHeaders headers = builder.build();
                                    // Records the encoding names on the request's attributes under
                                    // AttributeKeys.KEY before the request is executed.
                                    response.request().getAttributes().put(AttributeKeys.KEY, names);
                                    // Runs the request again with the new headers and a dispatcher
                                    // holding the decoders, and returns whatever await gives.
                                    return CommonUtils.executeRequest(response.request(), headers,
                                            new CallbackDispatcher(decoders, (byte) 3)).await();
                                }
                                // Reached only if the header is gone on the second read; the
                                // problem is reported and the branch returns null.
                                ErrorLog.report("Content-Encoding unavailable");
                            } else {
                                outcome = response;
                            }
                        }
                        return outcome;
                    }
                case 2:
                    {
                        ResultKt.throwOnFailure(result);
                        Call call = (Call) this.L$0;
                        call.getClass();
                        // The Call is cast to RealCall to get its response, so any other Call
                        // class fails with ClassCastException.
                        CallResponse response = ((RealCall) call).response();
                        return ((CallbackDispatcher) captured).invoke(response);
                    }
                case 3:
                    {
                        ResultKt.throwOnFailure(result);
                        Call call = (Call) this.L$0;
                        call.getClass();
                        CallResponse response = ((RealCall) call).response();
                        // Same as type 2, except the response goes to a plain block instead of a
                        // callback dispatcher.
                        return ((Block) captured).invoke(response);
                    }
                case 4:
                    {
                        // Runs the block on this thread, interrupting it if the job is cancelled.
                        CoroutineScope scope = (CoroutineScope) this.L$0;
                        ResultKt.throwOnFailure(result);
                        CoroutineContext context = scope.getCoroutineContext();
                        ErrorWrapper block = (ErrorWrapper) captured;
                        try {
                            if (false) {
                                throw (InterruptedException) null;
                            }
                            InterruptibleState threadState = new InterruptibleState();
                            // The state object is registered as a completion handler on the job in
                            // the scope's context, and its handle is kept on the state.
                            threadState.cancelHandle = JobUtils.invokeOnCompletion(JobUtils.jobOf(context), true, threadState);
                            while (true) {
                                Unsafe unsafe = UnsafeAccess.UNSAFE;
                                long stateOffset = InterruptibleState.STATE_OFFSET;
                                // Reads the state with volatile semantics; 0 goes through a
                                // compare-and-swap and is retried if the swap fails, 2 and 3 go
                                // straight on, and any other value is reported as invalid and ends
                                // in a throw.
                                int state = unsafe.getIntVolatile(threadState, stateOffset);
                                if (state != 0) {
                                    if (state != 2 && state != 3) {
                                        InterruptibleState.invalidState(state);
                                        throw null;
                                    }
                                } else if (!unsafe.compareAndSwapInt(threadState, stateOffset, state, 0)) {
                                    continue;
                                }
                                try {
                                    return block.invoke();
                                } finally {
                                    // Runs whether block returns or throws, so the thread's
                                    // interrupt handling is reset before control leaves this
                                    // branch.
                                    threadState.clearInterrupt();
                                }
                            }
                        } catch (InterruptedException interrupted) {
                            // An InterruptedException from the block comes out as a
                            // CancellationException, with the interrupt kept as its cause.
                            throw new CancellationException("Blocking call was interrupted due to parent cancellation")
                                    .initCause(interrupted);
                        }
                    }
                case 5:
                    {
                        ResultKt.throwOnFailure(result);
                        CoroutineScope scope = (CoroutineScope) this.L$0;
                        ObserverWrapper observer = (ObserverWrapper) captured;
                        ViewBase lifecycle = observer.lifecycle;
                        // The observer is added only from INITIALIZED upward (INITIALIZED,
                        // CREATED, STARTED, RESUMED); a DESTROYED lifecycle instead cancels the
                        // scope's job, if the scope has one.
                        if (lifecycle.currentState().compareTo(LifecycleState.INITIALIZED) >= 0) {
                            lifecycle.addObserver(observer);
                        } else {
                            ScopeHandle job = (ScopeHandle) scope.getCoroutineContext().get(Markers.JOB_KEY);
                            if (job != null) {
                                job.cancel(null);
                            }
                        }
                        return Unit.INSTANCE;
                    }
                case 6:
                    {
                        ResultKt.throwOnFailure(result);
                        MainActivity activity = (MainActivity) this.L$0;
                        HistoricalDataDb dbHelper = activity.dbHelper;
                        // An unset dbHelper fails with the uninitialized-property error before any
                        // loader is built.
                        if (dbHelper == null) {
                            Intrinsics.throwUninitializedProperty("dbHelper");
                            throw null;
                        }
                        // The loader gets the history DAO, the activity's current start, end and
                        // mode, the captured location and the activity settings.
                        return new HistoryLoader(dbHelper.historicalDataDao(), activity.historyStart, activity.historyEnd,
                                activity.historyMode, (Location) captured, activity.settings);
                    }
                case 7:
                    {
                        // Reads a cached radar frame from the image disk cache.
                        ResultKt.throwOnFailure(result);
                        View view = (RadarView) this.L$0;
                        String key = (String) captured;
                        JsonFormat json = RadarView.JSON;
                        Context context = view.getContext();
                        context.getClass();
                        // The disk cache comes from a lazy value; if that yields null, the branch
                        // returns null without logging.
                        DiskCache diskCache = (DiskCache) CacheLocator.of(context).lazyCache.getValue();
                        if (diskCache != null) {
                            Exception error;
                            readFrame: {
                                CacheSnapshot snapshot;
                                try {
                                    DiskLruCache cache = ((RealDiskCache) diskCache).cache;
                                    ByteString empty = ByteString.EMPTY;
                                    // The entry name is the SHA-256 hex digest of the key's bytes,
                                    // so any key string maps to a fixed-length name.
                                    Snapshot lruSnapshot = cache.get(CacheLocator.toByteString(key).digest("SHA-256").hex());
                                    if (lruSnapshot != null) {
                                        snapshot = new CacheSnapshot(lruSnapshot);
                                    } else {
                                        snapshot = null;
                                    }
                                    if (snapshot == null) {
                                        // A cache miss returns null and is not logged.
                                        return outcome;
                                    }
                                } catch (Exception lookupError) {
                                    error = lookupError;
                                    break readFrame;
                                }
                                byte[] bytes;
                                try {
                                    FileSystem fileSystem = ((RealDiskCache) diskCache).fileSystem;
                                    Snapshot lruSnapshot = snapshot.snapshot;
                                    if (lruSnapshot.closed) {
                                        throw new IllegalStateException("snapshot is closed");
                                    }
                                    // Reads the entry's clean file at index 1, the second file
                                    // kept for that entry.
                                    Source source = fileSystem.source((Path) lruSnapshot.entry.cleanFiles.get(1));
                                    source.getClass();
                                    Buffer buffer = new Buffer();
                                    Throwable failure;
                                    readBody: {
                                        // The whole file is read into memory in one pass; the
                                        // source is closed and the buffer cleared whether the read
                                        // succeeds or fails.
                                        try {
                                            buffer.writeAll(source);
                                            bytes = buffer.readByteArray(buffer.size);
                                        } catch (Throwable readFailure) {
                                            failure = readFailure;
                                            try {
                                                source.close();
                                                buffer.clear();
                                            } catch (Throwable closeFailure) {
                                                // A failure while closing is attached to the read
                                                // failure as suppressed, so the read failure is the
                                                // one thrown.
                                                CommonUtils.addSuppressed(failure, closeFailure);
                                            }
                                            bytes = null;
                                            break readBody;
                                        }
                                        try {
                                            source.close();
                                            buffer.clear();
                                            failure = null;
                                        } catch (Throwable closeFailure) {
                                            failure = closeFailure;
                                        }
                                    }
                                    if (failure != null) {
                                        throw failure;
                                    }
                                } catch (Throwable bodyFailure) {
                                    try {
                                        throw bodyFailure;
                                    } catch (Throwable rethrown) {
                                        try {
                                            // Closes the snapshot with the body failure as
                                            // context, then rethrows; an Exception at this point
                                            // is logged below as a cache read error.
                                            Intrinsics.closeSafely(snapshot, bodyFailure);
                                            throw rethrown;
                                        } catch (Exception closeError) {
                                            error = closeError;
                                            break readFrame;
                                        }
                                    }
                                }
                                try {
                                    // The snapshot is closed before the bytes are returned; if
                                    // closing fails, the error is logged and null is returned.
                                    snapshot.close();
                                    return bytes;
                                } catch (Exception closeError) {
                                    error = closeError;
                                }
                            }
                            // Every Exception from lookup, reading or closing ends here as one log
                            // entry, and the branch returns null.
                            Log.e("RadarView", "Error reading radar frame from disk cache", error);
                        }
                        return outcome;
                    }
                case 8:
                    {
                        // Loads the cached radar metadata and keeps the recent frames.
                        ResultKt.throwOnFailure(result);
                        View view = (RadarView) this.L$0;
                        RadarKey radarKey = (RadarKey) captured;
                        Json json;
                        KSerializer serializer;
                        InputStreamReader reader;
                        Exception error;
                        try {
                            json = RadarView.JSON;
                            serializer = (KSerializer) RadarMeta.Companion.serializer();
                            // Metadata sits in a single file, radar_meta.json, in the app cache
                            // directory.
                            File file = new File(view.getContext().getCacheDir(), "radar_meta.json");
                            Charset charset = Charsets.UTF_8;
                            charset.getClass();
                            reader = new InputStreamReader(new FileInputStream(file), charset);
                        } catch (Exception openError) {
                            error = openError;
                            return outcome;
                        }
                        String text;
                        try {
                            text = TextStreams.readText(reader);
                        } catch (Throwable readError) {
                            try {
                                throw readError;
                            } catch (Throwable rethrown) {
                                try {
                                    // A read failure closes the reader; an Exception from that
                                    // path gives null.
                                    Intrinsics.closeSafely(reader, readError);
                                    throw rethrown;
                                } catch (Exception closeError) {
                                    error = closeError;
                                    return outcome;
                                }
                            }
                        }
                        try {
                            reader.close();
                            RadarMeta meta = (RadarMeta) json.decodeFromString(serializer, text);
                            // Metadata saved under a different radar key is ignored and the branch
                            // returns null.
                            if (Intrinsics.areEqual(meta.key, radarKey)) {
                                // Only frames from the last two hours are kept.
                                long cutoff = System.currentTimeMillis() - 7200000L;
                                Map values = meta.values;
                                LinkedHashMap recent = new LinkedHashMap<>();
                                for (Map.Entry entry : (Set<Map.Entry>) values.entrySet()) {
                                    if (((Number) entry.getKey()).longValue() >= cutoff) {
                                        recent.put(entry.getKey(), entry.getValue());
                                    }
                                }
                                // Timestamps become Date keys, and the LinkedHashMap keeps the
                                // order in which the recent entries were copied.
                                LinkedHashMap frames = new LinkedHashMap<>(MapsUtil.mapCapacity(recent.size()));
                                Iterator iterator = recent.entrySet().iterator();
                                while (iterator.hasNext()) {
                                    Object next;
                                    Object current = next = iterator.next();
                                    Map.Entry entry = (Map.Entry) next;
                                    frames.put(new Date(((Number) entry.getKey()).longValue()),
                                            ((Map.Entry) current).getValue());
                                }
                                // When no frame is recent enough the branch returns null rather
                                // than an empty RadarFrame.
                                if (!frames.isEmpty()) {
                                    outcome = new RadarFrame(frames, meta.attribution, 0L, true);
                                }
                            }
                        } catch (Exception parseError) {
                            error = parseError;
                        }
                        return outcome;
                    }
                default:
                    {
                        // Runs the captured function on the scope's dispatcher and blocks until it completes.
                        ResultKt.throwOnFailure(result);
                        // Needs a dispatcher in the scope's context; if there is none, getClass
                        // throws a NullPointerException.
                        ContextElement element = ((CoroutineScope) this.L$0).getCoroutineContext().get(ElementKey.DISPATCHER);
                        element.getClass();
                        Dispatcher dispatcher = (Dispatcher) element;
                        Object value = dispatcher;
                        CompletableResult completable = CoroutineHelpers.newCompletable();
                        ResultLambda task = new ResultLambda(completable, (SuspendFunction) captured, null, (byte) 8);
                        // UNDISPATCHED starts the task on the current thread right away, so a task
                        // that never suspends has already finished when the loop below checks.
                        CommonUtils.launch(GlobalScope.INSTANCE, dispatcher, CoroutineStart.UNDISPATCHED, task);
                        // If the task has not finished, this blocks on the dispatcher until it
                        // does, retries after an interrupt, and returns the awaited value; if it
                        // has finished, the completed value is read directly.
                        while (!completable.isCompleted()) {
                            try {
                                if (false) {
                                    throw (InterruptedException) null;
                                }
                                value = CoroutineHelpers.runBlocking(dispatcher, new AwaitLambda(completable, null, (byte) 1));
                            } catch (InterruptedException interrupted) {
                                continue;
                            }
                            return value;
                        }
                        value = completable.getCompleted();
                        return value;
                    }
            }
        } catch (Throwable undeclared$) {
            // Rethrows the original Throwable, unwrapped, even when it is checked.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Used by types 2 and 3; L$0 stays null until create stores the call value.
     */
    public RadarSuspendFunction(Continuation completion, Block block, byte callType) {
        super(2, completion);
        this.$callType = callType;
        this.captured = block;
    }

    /**
     * Used by types 0, 1, 4, 5 and 9; L$0 is filled in afterwards by create.
     */
    public RadarSuspendFunction(Object argument, Continuation completion, byte callType) {
        super(2, completion);
        this.$callType = callType;
        this.captured = argument;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
