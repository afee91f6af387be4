/*
 * Single-method callback whose behaviour is chosen by the type byte fixed at construction, while
 * target holds the object that branch acts on. invoke casts target and the argument p0 to the
 * types the chosen branch expects, so a target that does not fit its type byte fails with
 * ClassCastException when invoked. Most branches perform a side effect and return
 * UnitValue.INSTANCE. A few return a computed value: a string, a boolean, a decoded response, or a
 * delegate's result.
 */
package unnamed;

import android.location.Location;
import android.os.Handler;
import android.util.Log;

import com.zenlanix.weatherstation.MainActivity;
import com.revenuecat.purchases.PurchasesError;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.CancellationException;

public final class CallbackDispatcher implements Callback1 {
    /**
     * Branch selector read by invoke: values 0 through 27 each pick a case, and any other value
     * falls to the string-joining default.
     */
    public final byte type;
    public final Object target;

    /**
     * Fixes type 10, so invoke inserts the given rows into historical_values.
     */
    public CallbackDispatcher(HistoricalValueDao dao, HistoricalValue[] values) {
        this.type = 10;
        this.target = values;
    }

    @Override
    public final Object invoke(Object p0) {
        byte b = this.type;
        int i = 0;
        CancellationException cancellation = null;
        UnitValue unit = UnitValue.INSTANCE;
        switch (b) {
            case 0:
                // Case 0 prints the placeholder (this Collection) when the element is the
                // collection itself, so a collection that contains itself is not stringified
                // recursively.
                return p0 == (ListHolder) this.target ? "(this Collection)" : String.valueOf(p0);
            case 1: {
                ElementSink elementSink = (ElementSink) this.target;
                Element element = (Element) p0;
                element.getClass();
                // Passes the element together with the first entry of the sink's own elements
                // list.
                elementSink.accept(element, (String) CollectionHelpers.first(elementSink.elements));
                return unit;
            }
            case 2: {
                Subscription subscription = (Subscription) this.target;
                Throwable th = (Throwable) p0;
                // Closes the subscription only for a non-null cause and only while it is still
                // open, so a later failure does not close it again.
                if (th != null && !subscription.isClosed()) {
                    subscription.close(th);
                }
                return unit;
            }
            case 3: {
                ArrayList list = (ArrayList) this.target;
                ResponseData responseData = (ResponseData) p0;
                responseData.getClass();
                Encoder2 encoder2 = responseData.getContent();
                int size = list.size();
                // Applies the transformers in list order, each receiving the previous one's
                // output. With transformers A then B, the result is B(A(content)).
                while (i < size) {
                    Object item = list.get(i);
                    i++;
                    ValueTransformer transformer = (ResponseTransformer) item;
                    Logger logger = Logs.logger;
                    if (JobFactory.isLoggable(logger)) {
                        logger.info("Decoding response with " + transformer + " for " + responseData.getRequest().getUrl().asString());
                    }
                    encoder2 = transformer.apply(encoder2, responseData.getContext());
                }
                return encoder2;
            }
            case 4: {
                FrameSource frameSource = (FrameSource) this.target;
                Filter filter = (Filter) p0;
                filter.getClass();
                FrameIterator iterator = new FrameIterator(frameSource);
                // Returns false as soon as one frame's parsed range and flag match the filter.
                // Returns true once the iterator runs out with no match. A frame whose parsing
                // throws FrameException counts as not matching.
                while (true) {
                    if (iterator.hasNext()) {
                        Frame ftsEntry = (Frame) iterator.next();
                        boolean matches = false;
                        try {
                            if (false) {
                                throw (FrameException) null;
                            }
                            Filter empty = Filter.EMPTY;
                            Filter parse = JobFactory.parse(ftsEntry.text);
                            matches = new Filter(parse.start, parse.end, ftsEntry.flag).matches(filter);
                        } catch (FrameException unused) {
                        }
                        if (!matches) {
                            continue;
                        }
                    } else {
                        i = 1;
                    }
                    return i != 0;
                }
            }
            case 5: {
                Query query = (Query) this.target;
                ((SqlDatabase) p0).getClass();
                return query.call();
            }
            case 6: {
                Source source = (Source) this.target;
                Sink sink = (Sink) p0;
                sink.getClass();
                sink.mode = source.mode;
                Entry entry = new Entry(2, null);
                sink.entries.add(entry);
                return unit;
            }
            case 7:
                ((Channel) this.target).cancel();
                return unit;
            case 8:
                ((Producer) this.target).done = true;
                return unit;
            case 9: {
                ResultSink resultSink = (BooleanStateChannel) this.target;
                PurchasesError purchasesError = (PurchasesError) p0;
                purchasesError.getClass();
                String message = purchasesError.getMessage();
                message.getClass();
                Log.e("RevenueCat", message);
                // Logs the purchase error under the RevenueCat tag, then completes the sink
                // normally with unit rather than passing the error on.
                resultSink.complete(unit);
                return unit;
            }
            case 10: {
                HistoricalValue[] values = (HistoricalValue[]) this.target;
                SqlDatabase database = (SqlDatabase) p0;
                database.getClass();
                // One compiled statement is reused for every row. nullif(?, 0) stores a bound id
                // of 0 as NULL. OR ABORT makes a constraint conflict throw, which leaves through
                // the catch below.
                SqlStatement statement = database.compileStatement("INSERT OR ABORT INTO `historical_values` (`time`,`isFuture`,`timeStr`,`lat`,`lon`,`temperature`,`temperatureIn`,`pressure`,`humidity`,`humidityIn`,`windSpeed`,`windDeg`,`dewPoint`,`apparentTemp`,`precipIntensity`,`precipIntensityTotal`,`precipType`,`cloudCover`,`uvIndexDouble`,`ozone`,`ozoneConcentration`,`solarRadiation`,`windGust`,`visibility`,`co2`,`co`,`no2`,`so2`,`pm2_5`,`pm10`,`us_epa_index`,`gb_defra_index`,`precip_probability`,`aqi`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))");
                try {
                    int next;
                    for (; i < values.length; i = next) {
                        next = i + 1;
                        HistoricalValue historicalValue;
                        try {
                            // The bounds-check wrapper turns an out-of-range index into
                            // NoSuchElementException; the loop condition keeps i inside the array.
                            historicalValue = values[i];
                        } catch (ArrayIndexOutOfBoundsException e) {
                            throw new NoSuchElementException(e.getMessage());
                        }
                        // Null slots are skipped. reset after each insert clears the execution
                        // state so the next row can be bound to the same statement.
                        if (historicalValue != null) {
                            HistoricalValueBinder.bind(statement, historicalValue);
                            statement.executeInsert();
                            statement.reset();
                        }
                    }
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        ScopeUtilsKt.closeSafely(statement, th);
                    }
                }
                ScopeUtilsKt.closeSafely(statement, null);
                return unit;
            }
            case 11: {
                CloseableScope closeableScope = (CloseableScope) this.target;
                Throwable th = (Throwable) p0;
                // Decrements the shared reference count. Only when it reaches zero or below does
                // the scope end: it is closed normally when there is no cause, and cancelled
                // otherwise.
                if (RefCounter.updater.decrementAndGet(closeableScope) <= 0) {
                    if (th == null) {
                        closeableScope.close();
                    } else {
                        if (th instanceof CancellationException) {
                            cancellation = (CancellationException) th;
                        }
                        // A CancellationException cause is reused as is; any other cause is
                        // wrapped with the message Client scope is canceled.
                        BaseCallback.cancelJob(closeableScope, cancellation == null ? Errors.create("Client scope is canceled", th) : cancellation);
                    }
                }
                return unit;
            }
            case 12: {
                KeyedTask keyedTask = (KeyedTask) this.target;
                PluginHost host = (PluginHost) p0;
                host.getClass();
                Holder holder = (Holder) host.registry.getOrCreate(Keys.ENTRY_KEY, new Thunk((byte) 12));
                // The task's key must be present in the host store, or getClass throws
                // NullPointerException. The computed value is stored back through the task and
                // recorded in the registry holder under the same key.
                Object obj = host.store.map.get(keyedTask.getKey());
                obj.getClass();
                Object computeKey = keyedTask.compute((Callback1) obj);
                keyedTask.store(computeKey, host);
                holder.put(keyedTask.getKey(), computeKey);
                return unit;
            }
            case 13: {
                PluginHost host = (PluginHost) this.target;
                if (((Throwable) p0) != null) {
                    // Sends the CLOSED signal only when the completion carried a cause.
                    host.channel.send(Signals.CLOSED);
                }
                return unit;
            }
            case 14: {
                CoroutineJob coroutineJob = (CoroutineJob) this.target;
                Throwable th = (Throwable) p0;
                Logger logger = RequestLogs.logger;
                // An engine failure fails the job with an Engine failed error that wraps the
                // cause; a normal engine completion completes the job.
                if (th != null) {
                    if (JobFactory.isLoggable(logger)) {
                        logger.error("Cancelling request because engine Job failed with error", th);
                    }
                    coroutineJob.fail(Errors.create("Engine failed", th));
                } else {
                    logger.info("Cancelling request because engine Job completed");
                    coroutineJob.complete();
                }
                return unit;
            }
            case 15:
                ((DisposeHandle) this.target).dispose();
                return unit;
            case 16: {
                ResultSink resultSink = (ErrorChannel) this.target;
                resultSink.close(null);
                return unit;
            }
            case 17: {
                LocationTracker locationTracker = (LocationTracker) this.target;
                Location location = (Location) p0;
                // Marks the tracker active and removes any pending dispatch callback from its
                // handler before acting on the new location.
                locationTracker.active = true;
                DispatchRunnable dispatchRunnable = (DispatchRunnable) locationTracker.callback;
                if (dispatchRunnable != null) {
                    ((Handler) locationTracker.handler).removeCallbacks(dispatchRunnable);
                }
                // A valid location goes to the activity's onLocationChanged; an invalid one
                // triggers another single-update request instead.
                if (!LocationTracker.isInvalidLocation(location)) {
                    ((MainActivity) locationTracker.activity).onLocationChanged(location);
                } else {
                    locationTracker.requestSingleUpdate();
                }
                return unit;
            }
            case 18:
                return ((Mapper) this.target).map((Integer) p0);
            case 19:
                ((Cancellable) this.target).cancel(null);
                return unit;
            case 20: {
                ListProvider listProvider = (ListProvider) this.target;
                ListBuilder builder = (ListBuilder) p0;
                builder.getClass();
                List list = (List) listProvider.list;
                list.getClass();
                builder.elements = list;
                return unit;
            }
            case 21: {
                TypeDescriptor typeDescriptor = (TypeDescriptor) this.target;
                int elementIndex = (Integer) p0;
                // Formats an element as name, colon, serial name; for example, index 0 named
                // devices whose descriptor's serial name is X gives devices: X.
                return typeDescriptor.getElementName(elementIndex) + ": " + typeDescriptor.getElementDescriptor(elementIndex).getSerialName();
            }
            case 22: {
                PolymorphicHolder polymorphicHolder = (PolymorphicHolder) this.target;
                ListBuilder builder = (ListBuilder) p0;
                builder.getClass();
                // Builds two elements: a string-typed type element, and a contextual value element
                // whose serial name embeds the base class's simple name, as in
                // kotlinx.serialization.Polymorphic<Foo>. It then sets the builder's elements to
                // the empty list value.
                builder.addElement("type", StringDescriptors.descriptor);
                builder.addElement("value", ScopeUtilsKt.buildSerialDescriptor("kotlinx.serialization.Polymorphic<" + polymorphicHolder.baseClass.getSimpleName() + ">", SerialKinds.CONTEXTUAL, new TypeDescriptor[0]));
                builder.elements = EmptyListValue.INSTANCE;
                return unit;
            }
            case 23: {
                ChannelHolder channelHolder = (ChannelHolder) this.target;
                Throwable th = (Throwable) p0;
                if (th != null) {
                    if (th instanceof CancellationException) {
                        cancellation = (CancellationException) th;
                    }
                    // A non-cancellation cause is wrapped, using the cause's message, or Channel
                    // was cancelled when the cause has no message.
                    if (cancellation == null) {
                        String message = th.getMessage();
                        cancellation = Errors.create(message == null ? "Channel was cancelled" : message, th);
                    }
                    // Only the first cause is recorded and the channel is closed once; later calls
                    // with a cause leave both untouched.
                    if (channelHolder.closeCause == null) {
                        channelHolder.closeCause = new ClosedCause(cancellation);
                        channelHolder.channel.close();
                    }
                }
                return unit;
            }
            case 24: {
                ObserverHolder observerHolder = (ObserverHolder) this.target;
                Observer observer = (Observer) p0;
                observer.getClass();
                observerHolder.observer = observer;
                return unit;
            }
            case 25: {
                RequestProcessor requestProcessor = (RequestProcessor) this.target;
                Request request = (Request) p0;
                request.getClass();
                return requestProcessor.process(request);
            }
            case 26: {
                DismissAction dismissAction = (DismissAction) this.target;
                ((SqlDatabase) p0).getClass();
                return dismissAction.invoke();
            }
            case 27: {
                Thunk thunk = (Thunk) this.target;
                p0.getClass();
                // Case 27 requires a non-null argument, then ignores it and returns the thunk's
                // result.
                return thunk.invoke();
            }
            // Default case: a blank piece replaces the running text only when it is at least as
            // long, and a non-blank piece is appended. With current ab: x gives abx, a blank of
            // length 3 replaces ab, and a blank of length 1 keeps ab.
            default: {
                String current = (String) this.target;
                String str = (String) p0;
                str.getClass();
                if (StringUtil.isBlank(str)) {
                    if (str.length() >= current.length()) {
                        current = str;
                    }
                } else {
                    current = current.concat(str);
                }
                return current;
            }
        }
    }

    /**
     * Generic constructor: target is stored as given, and type selects the invoke branch.
     */
    public CallbackDispatcher(Object obj, byte b) {
        this.type = b;
        this.target = obj;
    }

    public CallbackDispatcher(Object obj, Object obj2, byte b) {
        this.type = b;
        this.target = obj;
    }
}
