/*
 * Packs many small one-argument functions into one class, chosen by the kind byte: key-value and
 * text helpers, HTTP plugin and hook setup, timeout and request options, serializer lookup and
 * type-projection rendering. Most cases cast the argument to the type they expect, read or change
 * it, and return Unit. Others return a string, a lookup result or null. Cases 2 and 18 register
 * hooks on a Registrar, and cases 2 and 11 create further instances with kinds 3 and 14.
 */
package unnamed;

import android.content.res.Resources;

import com.zenlanix.weatherstation.map.RadarView;
import com.zenlanix.weatherstation.support.SupportActivity;
import com.zenlanix.weatherstation.wunderground.LoginActivity;

import java.util.ArrayList;
import java.util.Map;

public final class TaskFunction implements Function1 {
    public final byte kind;

    /**
     * Ignores its argument and always fixes kind 26, the type-projection renderer.
     */
    public TaskFunction(KTypeRef typeRef) {
        this.kind = 26;
    }

    // Each kind selects a separate function body sharing this class.
    @Override
    public final Object invoke(Object obj) {
        Object result = null;
        Unit result2 = Unit.INSTANCE;
        // Passing an argument of the wrong type for the current kind throws ClassCastException,
        // and a null argument throws NullPointerException.
        switch (this.kind) {
            case 0:
                KeyValueNode keyValueNode = (KeyValueNode) obj;
                keyValueNode.getClass();
                Intrinsics parent = keyValueNode.parent;
                // Returns the parent only when it is itself a KeyValueNode, and null otherwise.
                if (parent instanceof KeyValueNode) result = (KeyValueNode) parent;
                return result;
            case 1:
                KeyValueNode keyValueNode2 = (KeyValueNode) obj;
                keyValueNode2.getClass();
                // For example, key units with value metric renders as units=metric.
                return keyValueNode2.key + "=" + keyValueNode2.value;
            case 2:
                Registrar registrar = (Registrar) obj;
                registrar.getClass();
                Settings config = (Settings) registrar.config;
                Store store = config.store;
                // With no store configured, a MemoryStore is made for this registration only;
                // config.store stays null.
                if (store == null) {
                    // Reading the constant initializes its class before the default store is built.
                    int i = Constants.INIT;
                    store = new MemoryStore((byte) 0);
                }
                LogLevel level = config.level;
                ArrayList first = config.first;
                ArrayList second = config.second;
                EventKind hook = EventKind.ON_REQUEST;
                int i = 0;
                // Four hooks are registered in a fixed order, for request, response, completion
                // and send. All of them share the same store and level.
                registrar.register(hook, new SettingsAction(false, store, first, second, level, registrar, null));
                registrar.register(ProviderKind.ON_RESPONSE, new ActionApplier(false, store, second, level, null));
                registrar.register(CompletionKind.ON_COMPLETE, new ActionFinisher(false, level, second, null));
                registrar.register(EventKind.ON_SEND, new ActionApplier(false, level, store, null));
                // A verbose level installs one more plugin. Its config gets a kind 3 filter and a
                // logging action, its installer fills a fresh Registrar, and every handler
                // collected there is installed on the same client.
                if (level.verbose) {
                    Provider provider = ProviderHolder.PROVIDER;
                    provider.getClass();
                    Object pluginConfig = ((DismissAction) provider.configFactory).invoke();
                    TaskBuilder builder = (TaskBuilder) pluginConfig;
                    builder.getClass();
                    builder.filter = new TaskFunction((byte) 3);
                    builder.action = new LogWriteAction(level, null);
                    ContextHolder holder = (ContextHolder) provider.key;
                    Function1 function1 = (Function1) provider.installer;
                    holder.getClass();
                    pluginConfig.getClass();
                    ServiceClient context = registrar.client;
                    Registrar registrar2 = new Registrar(holder, context, pluginConfig);
                    function1.invoke(registrar2);
                    ArrayList list = registrar2.handlers;
                    int size = list.size();
                    // i is still 0 from above, so every collected handler is installed in list
                    // order.
                    while (i < size) {
                        Object obj2 = list.get(i);
                        i += 1;
                        HookEntry hookEntry = (HookEntry) obj2;
                        hookEntry.getClass();
                        hookEntry.hook.install(context, hookEntry.handler);
                    }
                }
                return result2;
            case 3:
                ResponseHandler responseHandler = (ResponseHandler) obj;
                responseHandler.getClass();
                // True for any status that Retryable.matches rejects.
                return !Retryable.matches(responseHandler.getStatus());
            case 4:
                HttpRequest httpRequest = (HttpRequest) obj;
                ServiceClient sharedClient = LoginActivity.sharedClient;
                httpRequest.getClass();
                Intrinsics.appendHeader(httpRequest, "Content-Type", Codecs.DEFAULT);
                return result2;
            case 5:
                Pipeline pipeline = (Pipeline) obj;
                ServiceClient sharedClient2 = LoginActivity.sharedClient;
                pipeline.getClass();
                Stage stage = new Stage(2, null, (byte) 2);
                pipeline.stages.add(stage);
                return result2;
            case 6:
                Timeouts timeouts = (Timeouts) obj;
                timeouts.getClass();
                // Request and socket get 15000 and connect gets 10000. Each value is validated
                // before it is assigned.
                Long l = 15000L;
                Timeouts.validate(l);
                timeouts.requestTimeout = l;
                Long l2 = 10000L;
                Timeouts.validate(l2);
                timeouts.connectTimeout = l2;
                Timeouts.validate(l);
                timeouts.socketTimeout = l;
                return result2;
            case 7:
                RequestOptions requestOptions = (RequestOptions) obj;
                requestOptions.getClass();
                // Turns off both kinds of redirect following while marking the options enabled.
                requestOptions.followRedirects = false;
                requestOptions.followSslRedirects = false;
                requestOptions.enabled = true;
                return result2;
            case 8:
                ((Monitor) obj).getClass();
                return result2;
            case 9:
                ChannelOptions channelOptions = (ChannelOptions) obj;
                SerialFormat radarFormat = RadarView.DEFAULT_BITMAP_CACHE_KEY;
                channelOptions.getClass();
                channelOptions.ignoreUnknown = true;
                return result2;
            case 10:
                Throwable th = (Throwable) obj;
                SerialFormat radarFormat2 = RadarView.DEFAULT_BITMAP_CACHE_KEY;
                th.getClass();
                // Returns the direct cause, which is null for a throwable that has none.
                return th.getCause();
            case 11:
                ConfigHolder configHolder = (ConfigHolder) obj;
                configHolder.getClass();
                // The format comes from kind 14, so it ignores unknown keys and reads leniently.
                SerialFormat filter = Assertions.buildFormat(new TaskFunction((byte) 14));
                int i2 = Defaults.INIT;
                Codec content = Codecs.DEFAULT;
                content.getClass();
                Tracker tracker = new Tracker(filter);
                ContentConfig contentConfig = new ContentConfig();
                contentConfig.contentType = content;
                ErrorWrapper errorWrapper = new ErrorWrapper(content, (byte) 4);
                // The value is built only on first use, through a synchronized lazy wrapper.
                contentConfig.lazyValue = new SynchronizedLazy(errorWrapper);
                Subscription subscription = new Subscription(tracker, content, contentConfig);
                configHolder.entries.add(subscription);
                return result2;
            case 12:
                Settings settings = (Settings) obj;
                settings.getClass();
                // Replaces any store with a fresh Cache and sets the level to NONE.
                settings.store = new Cache((byte) 28);
                settings.level = LogLevel.NONE;
                return result2;
            case 13:
                TaskBuilder taskBuilder = (TaskBuilder) obj;
                taskBuilder.getClass();
                taskBuilder.action = new Stage(2, null, (byte) 3);
                return result2;
            case 14:
                ChannelOptions channelOptions2 = (ChannelOptions) obj;
                channelOptions2.getClass();
                channelOptions2.ignoreUnknown = true;
                channelOptions2.lenient = true;
                return result2;
            case 15:
                Timeouts timeouts2 = (Timeouts) obj;
                timeouts2.getClass();
                // Same as case 6 except that request and socket get 45000. Connect stays 10000.
                Long l3 = 45000L;
                Timeouts.validate(l3);
                timeouts2.requestTimeout = l3;
                Long l4 = 10000L;
                Timeouts.validate(l4);
                timeouts2.connectTimeout = l4;
                Timeouts.validate(l3);
                timeouts2.socketTimeout = l3;
                return result2;
            case 16:
                Client client = (Client) obj;
                client.getClass();
                client.add(GzipEncoder.INSTANCE);
                client.add(DeflateEncoder.INSTANCE);
                return result2;
            case 17:
                HttpRequest httpRequest2 = (HttpRequest) obj;
                httpRequest2.getClass();
                Intrinsics.appendHeader(httpRequest2, "Content-Type", Codecs.DEFAULT);
                // Declares gzip and deflate as accepted encodings, the same two encoders case 16
                // adds to the client.
                Intrinsics.appendHeader(httpRequest2, "Accept-Encoding", "gzip, deflate");
                return result2;
            case 18:
                Registrar registrar2 = (Registrar) obj;
                registrar2.getClass();
                TaskBuilder taskBuilder2 = (TaskBuilder) registrar2.config;
                Function2 function2 = taskBuilder2.action;
                TaskFunction filter2 = taskBuilder2.filter;
                // Reads back the filter and action put on the builder, such as those set in case 2
                // or case 13, and registers them on the call hook.
                registrar2.register(Cache.ON_CALL, new ResumeAction(filter2, registrar2, function2, null));
                return result2;
            case 19:
                Element element = (Element) obj;
                element.getClass();
                Descriptor descriptor = element.getDescriptor();
                // Quotes the descriptor name for a NamedDescriptor and the element's own text
                // otherwise. For example, a descriptor named temp gives 'temp'.
                return descriptor instanceof NamedDescriptor ? "'" + ((NamedDescriptor) descriptor).getName() + "'" : "'" + element + "'";
            case 20:
                NamedDescriptor named = (NamedDescriptor) obj;
                named.getClass();
                // A cached result wins. Otherwise a wrapper is made only for wrappable
                // descriptors, and anything else gives null.
                CachedResult cached = CoroutineBuildersKt.lookup(named);
                if (cached != null) {
                    result = cached;
                } else if (TypeUtils.isWrappable(named)) {
                    result = new DescriptorWrapper(named);
                }
                return result;
            case 21:
                NamedDescriptor named2 = (NamedDescriptor) obj;
                named2.getClass();
                CachedResult cached2 = CoroutineBuildersKt.lookup(named2);
                if (cached2 == null && TypeUtils.isWrappable(named2)) {
                    cached2 = new DescriptorWrapper(named2);
                }
                // Does the same lookup as case 20, but passes a found value through wrap before
                // returning it.
                return cached2 != null ? BuiltinSerializersKt.wrap(cached2) : result;
            case 22:
                Map.Entry entry = (Map.Entry) obj;
                ServiceClient supportClient = SupportActivity.errorHandler;
                entry.getClass();
                Object key = entry.getKey();
                Object value = entry.getValue();
                // For example, a key Accept mapped to json gives Accept: json.
                return key + ": " + value;
            case 23:
                ((Resources) obj).getClass();
                // Any Resources gives true. A null argument throws instead.
                return Boolean.TRUE;
            case 24:
                ProtoReader stepReader = (ProtoReader) obj;
                stepReader.getClass();
                // Advances the reader by one row and returns the result of that step.
                return stepReader.step();
            case 25:
                ProtoReader reader = (ProtoReader) obj;
                reader.getClass();
                IntList result3 = new IntList();
                // Reads column 0 of each row until step returns false. Each long is narrowed to
                // int, so out-of-range values wrap, and rows 3 and 7 give [3, 7].
                while (true) {
                    if (!reader.step()) {
                        return Assertions.toList(result3);
                    }
                    result3.add((int) reader.getLong(0));
                }
            case 26:
                TypeProjection projection = (TypeProjection) obj;
                projection.getClass();
                Variance variance = projection.variance;
                // A null variance means a star projection, which renders as *.
                if (variance == null) {
                    return "*";
                }
                Element type = projection.type;
                KTypeRef typeReference = type instanceof KTypeRef ? (KTypeRef) type : null;
                // KTypeRef types use render(true), and any other type uses String.valueOf, so a
                // null type renders as null.
                String type2 = typeReference != null ? typeReference.render(true) : String.valueOf(type);
                // Ordinal 0 gives the bare type, 1 prefixes in and 2 prefixes out. For example,
                // ordinal 2 with Int gives out Int.
                int ordinal = variance.ordinal();
                if (ordinal == 0) {
                    return type2;
                } else if (ordinal != 1) {
                    if (ordinal != 2) {
                        // Any other ordinal is reported and falls through to return null.
                        ErrorLog.reportUnexpected();
                    } else {
                        return "out ".concat(type2);
                    }
                } else {
                    return "in ".concat(type2);
                }
                return result;
            default:
                IconAndLabel pair = (IconAndLabel) obj;
                pair.getClass();
                String str = (String) pair.name;
                Object value2 = pair.value;
                // Renders as name=value, or as just the name when the value is null.
                return value2 != null ? str + "=" + value2 : str;
        }
    }

    /**
     * Used for every kind other than 26, such as the kinds 3 and 14 built above.
     */
    public TaskFunction(byte b) {
        this.kind = b;
    }
}
