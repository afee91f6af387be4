/*
 * Gets the device location for MainActivity, and through its other constructors also forwards
 * purchase broadcasts and service results; each constructor stores different kinds of object in
 * the same six fields. The location path starts at requestLocationPermission, which either asks
 * for fine and coarse permission or goes on to fetchLocation. fetchLocation and
 * requestLocationUpdates prefer the fused client and fall back to the LocationManager through
 * getBestLastKnownLocation and requestSingleUpdate. Direct reports go to
 * MainActivity.onLocationChanged, where null means no fix, and eight-second timeouts are posted to
 * main-looper handlers. The instance methods cast the fields to the types one constructor stored,
 * so each must only be called on an instance built by that constructor.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.WorkSource;
import android.util.Log;

import com.zenlanix.weatherstation.MainActivity;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Executor;

public final class LocationTracker implements ResultListener {

    /**
     * MainActivity, ContextHolder, Context or Map, depending on the constructor used.
     */
    public final Object activity;
    /**
     * Main-looper Handler for location timeouts, the PurchaseReceiver built with true, a Map, or
     * null in the service-host form.
     */
    public Object handler;
    /**
     * Pending timeout DispatchRunnable in the location form, ServiceHost in the service-host form,
     * the PurchaseReceiver built with false in the purchase form.
     */
    public Object callback;
    /**
     * LocationManager (null-checked before use), ClientSettingsBuilder, Map, or null.
     */
    public Object locationManager;
    /**
     * FusedLocationClient only when the availability check returned 0, otherwise null in the
     * location form; ListenerKey or PurchaseUpdateHandler in the others.
     */
    public Object fusedClient;
    /**
     * Cleared at the start of requestLocationUpdates; set by setPurchaseListening to pick how the
     * second receiver is registered.
     */
    public boolean active;

    public LocationTracker(MainActivity activity) {
        this.activity = activity;
        Handler mainLooper = new Handler(activity.getMainLooper());
        this.handler = mainLooper;
        this.locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);

        ApiAvailabilityImpl gmsInstance = ApiAvailabilityImpl.instance;
        int googleAvailability = gmsInstance.isAvailable(activity,
                FlagLocationExemptionsDisplayShown.versionCode);
        // Any non-zero availability result leaves fusedClient null, which routes
        // requestLocationUpdates and fetchLocation to the LocationManager path.
        if (googleAvailability == 0) {
            // Only reads the static field; the value itself is not used.
            int apiId = LocationApiConstants.apiId;
            this.fusedClient = new FusedLocationClient(activity, activity,
                    FusedLocationClient.locationApi, IncidentReportActivity.INSTANCE,
                    ClientSettingsBuilderOffsetFix1.create);
        }
    }

    public Location getBestLastKnownLocation() {
        LocationManager lm = (LocationManager) this.locationManager;
        if (lm == null || !hasLocationPermission()) {
            return null;
        }

        // GPS and network are tried when enabled; passive is added only when neither is, so the
        // list always has at least one provider.
        ArrayList providers = new ArrayList();
        if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        if (lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            providers.add(LocationManager.NETWORK_PROVIDER);
        }
        if (providers.isEmpty()) {
            providers.add(LocationManager.PASSIVE_PROVIDER);
        }

        // Keeps the newest valid fix by getTime: a GPS fix at 1000 and a network fix at 1500
        // yields the network one. Returns null if every provider gave nothing usable.
        Location bestLocation = null;
        for (Object provider : providers) {
            Location location = lm.getLastKnownLocation((String) provider);
            if (isInvalidLocation(location)) {
                continue;
            }
            if (bestLocation == null || location.getTime() > bestLocation.getTime()) {
                bestLocation = location;
            }
        }
        return bestLocation;
    }

    // Looks the key up in the map held by the tracker; always returns null.
    public static EntryResult findEntry(LocationTracker tracker, EntryKey key) {
        EntryValue entry = (EntryValue) ((Map) tracker.activity).get(key);
        return null;
    }

    /**
     * && binds tighter than ||, so only null or exactly (0,0) counts as invalid; latitude 0 with
     * longitude 12 is accepted.
     */
    public static boolean isInvalidLocation(Location location) {
        return location == null || (location.getLatitude() == 0.0) && (location.getLongitude() == 0.0);
    }

    /**
     * Either fine or coarse permission is enough for the location calls to proceed.
     */
    public boolean hasLocationPermission() {
        MainActivity ctx = (MainActivity) this.activity;
        return PermissionHelper.checkPermission(ctx,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || PermissionHelper.checkPermission(ctx,
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestLocationUpdates() {
        MainActivity ctx = (MainActivity) this.activity;
        Handler locationTimeoutHandler = (Handler) this.handler;
        FusedLocationClient fusedLocationClient = (FusedLocationClient) this.fusedClient;
        if (fusedLocationClient != null && hasLocationPermission()) {
            // Removing any earlier timeout before posting a new one keeps at most one 8000 ms
            // timeout pending for this tracker.
            active = false;
            DispatchRunnable pendingTimeout = (DispatchRunnable) this.callback;
            if (pendingTimeout != null) {
                locationTimeoutHandler.removeCallbacks(pendingTimeout);
            }
            DispatchRunnable action = new DispatchRunnable(this, (byte) 13);
            this.callback = action;
            locationTimeoutHandler.postDelayed(action, 8000L);

            // Priority 100 is requested only with fine permission; coarse-only callers get 102.
            int priority;
            if (PermissionHelper.checkPermission((MainActivity) this.activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                priority = 100;
            } else {
                priority = 102;
            }

            CancelTokenSource cts = new CancelTokenSource((byte) 29);
            PriorityChecks.validate(priority);
            LocationQuery request = new LocationQuery(10000L, 0, priority, Long.MAX_VALUE,
                    false, 0, new WorkSource(null), null);

            CancelToken token = (CancelToken) cts.token;
            boolean alreadyCancelled;
            synchronized (token.lock) {
                alreadyCancelled = token.completed;
            }
            // The token comes from a freshly built source; if it were already completed,
            // Checks.require would reject the request before it is sent.
            Checks.require("cancellationToken may not be already canceled", !alreadyCancelled);

            CurrentLocationRequestBuilder builder = CurrentLocationRequestBuilder.create();
            builder.operation = new RequestCallback(request, cts);
            builder.methodKey = 2415;

            // Method key 2415 distinguishes this request from fetchLocation's 2414; the returned
            // task's result is forwarded into holder through completionListener.
            CancelToken resultTask = fusedLocationClient.execute(0, builder.build());
            ResultHolder holder = new ResultHolder(cts);
            TaskCompletionAdapter completionListener = new TaskCompletionAdapter(holder);
            TaskExecutor executors = TaskExecutorHolder.instance;

            CancelToken proxied = new CancelToken();
            TaskCallbackRunner completionAdapter = new TaskCallbackRunner(executors, completionListener, proxied);
            resultTask.listeners.add(completionAdapter);
            resultTask.notifyListeners();

            // Listeners on the task that receives the current location
            CancelToken holderTask = holder.task;
            // Both listeners go on holder's task and are also registered with the activity's
            // TaskHooks; LocationCallbackImpl is attached as the failure callback here.
            CallbackDispatcher dispatcher = new CallbackDispatcher(this, (byte) 17);
            ListenerAdapter adapter = new ListenerAdapter(dispatcher, (byte) 5);
            ListenerQueue queue = holderTask.listeners;
            TaskCallbackRunner adapterRunner = new TaskCallbackRunner(executors, adapter);
            queue.add(adapterRunner);
            TaskHooks.forActivity(ctx).register(adapterRunner);
            holderTask.notifyListeners();

            LocationCallbackImpl locationCb = new LocationCallbackImpl(this);
            TaskCallbackRunner deliveryRunner = new TaskCallbackRunner((Executor) executors, (FailureCallback) locationCb);
            queue.add(deliveryRunner);
            TaskHooks.forActivity(ctx).register(deliveryRunner);
            holderTask.notifyListeners();
        } else {
            // Without a fused client or permission, the platform single-update path is used
            // instead.
            requestSingleUpdate();
        }
    }

    public void requestSingleUpdate() {
        MainActivity ctx = (MainActivity) this.activity;
        LocationManager lm = (LocationManager) this.locationManager;
        // Reporting null at once, rather than returning silently, still gives the activity an
        // answer.
        if (lm == null || !hasLocationPermission()) {
            ctx.onLocationChanged(null);
            return;
        }

        String provider;
        // GPS needs both fine permission and the provider enabled; otherwise network if enabled,
        // else passive. This is stricter than getBestLastKnownLocation, which checks GPS only for
        // being enabled.
        if (PermissionHelper.checkPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        } else if (lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        } else {
            provider = LocationManager.PASSIVE_PROVIDER;
        }

        // On API 30 and above, CurrentLocationApi is used with no local timeout posted.
        if (Build.VERSION.SDK_INT >= 30) {
            Executor executor;
            if (Build.VERSION.SDK_INT >= 28) {
                executor = ExecutorProvider.getMainExecutor(ctx);
            } else {
                Handler mainThreadHandler = new Handler(ctx.getMainLooper());
                executor = new LooperExecutor(mainThreadHandler, (byte) 0);
            }
            CurrentLocationApi.getCurrentLocation(lm, provider, executor,
                    new LocationListenerCallback(this, (byte) 0));
            return;
        }

        // Below API 30, a CancellationSignal and a TaskRunner posted after 8000 ms bound the
        // request; both the handler and runner are handed to LocationSignalCallback.
        Handler timeoutHandler = new Handler(ctx.getMainLooper());
        CancellationSignal cancellationSignal = new CancellationSignal();
        TaskRunner timeoutRunner = new TaskRunner(cancellationSignal, this, (byte) 11);
        timeoutHandler.postDelayed(timeoutRunner, 8000L);

        try {
            Executor executor;
            if (Build.VERSION.SDK_INT >= 28) {
                executor = ExecutorProvider.getMainExecutor(ctx);
            } else {
                Handler mainThreadHandler = new Handler(ctx.getMainLooper());
                executor = new LooperExecutor(mainThreadHandler, (byte) 0);
            }
            CurrentLocationFallback.request(lm, provider, cancellationSignal, executor,
                    new LocationSignalCallback(timeoutHandler, timeoutRunner, this));
        } catch (Exception e) {
            timeoutHandler.removeCallbacks(timeoutRunner);
            ctx.onLocationChanged(getBestLastKnownLocation());
        }
    }

    public void requestLocationPermission() {
        if (!hasLocationPermission()) {
            // Request code 34 identifies this permission request; nothing is fetched until
            // permission exists, and if it is already granted the fetch starts at once.
            Log.i("ov0", "Requesting permission");
            MainActivity ctx = (MainActivity) this.activity;
            String[] permissions = new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            };
            PermissionHelper.requestPermissions(ctx, permissions, 34);
        } else {
            fetchLocation();
        }
    }

    public void fetchLocation() {
        MainActivity ctx = (MainActivity) this.activity;
        if (!hasLocationPermission()) {
            ctx.onLocationChanged(null);
            return;
        }

        FusedLocationClient fusedLocationClient = (FusedLocationClient) this.fusedClient;
        if (fusedLocationClient != null) {
            // Single current-location request with CurrentLocationOptions.instance and method key
            // 2414; LocationCallbackImpl is attached as the success callback.
            CurrentLocationRequestBuilder builder = CurrentLocationRequestBuilder.create();
            builder.operation = CurrentLocationOptions.instance;
            builder.methodKey = 2414;

            CancelToken task = fusedLocationClient.execute(0, builder.build());
            LocationCallbackImpl locationCb = new LocationCallbackImpl(this);
            TaskExecutor executors = TaskExecutorHolder.instance;

            TaskCallbackRunner runner = new TaskCallbackRunner((Executor) executors, (SuccessCallback) locationCb);
            task.listeners.add(runner);
            TaskHooks.forActivity(ctx).register(runner);
            task.notifyListeners();
        } else if ((LocationManager) this.locationManager != null) {
            Location fallback = getBestLastKnownLocation();
            if (!isInvalidLocation(fallback)) {
                ctx.onLocationChanged(fallback);
            } else {
                requestSingleUpdate();
            }
        }
    }

    public void setPurchaseListening(boolean active) {
        IntentFilter iapFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
        IntentFilter localPurchaseFilter = new IntentFilter(
                "com.android.vending.billing.LOCAL_BROADCAST_PURCHASES_UPDATED");
        localPurchaseFilter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING");

        // Purchase-form only: callback and handler must hold the PurchaseReceivers made by the
        // Context constructor.
        this.active = active;
        PurchaseReceiver localReceiver = (PurchaseReceiver) this.callback;
        Context ctx = (Context) this.activity;
        // The second receiver is registered on every call with the local and alternative-billing
        // actions.
        localReceiver.register(ctx, localPurchaseFilter);

        if (this.active) {
            PurchaseReceiver iapReceiver = (PurchaseReceiver) this.handler;
            // Locking the receiver and checking its registered flag means repeated calls register
            // it only once.
            synchronized (iapReceiver) {
                if (!iapReceiver.registered) {
                    if (Build.VERSION.SDK_INT >= 33) {
                        // API 33 and above pass flag 2 for a receiver marked exported and 4
                        // otherwise; older versions require broadcasters to hold the given
                        // permission, and a null handler runs delivery on the main thread.
                        int flags = iapReceiver.exported ? 2 : 4;
                        ReceiverRegistry.registerReceiver(ctx, iapReceiver, iapFilter, flags);
                    } else {
                        String permission = "com.google.android.finsky.permission.PLAY_BILLING_LIBRARY_BROADCAST";
                        ctx.registerReceiver(iapReceiver, iapFilter, permission, null);
                    }
                    iapReceiver.registered = true;
                }
            }
        } else {
            ((PurchaseReceiver) this.handler).register(ctx, iapFilter);
        }
    }

    /**
     * Service-host form: only deliver and deliverToListener are meant for it; the location fields
     * stay null.
     */
    public LocationTracker(ServiceHost serviceHost, ContextHolder contextHolder,
                           ListenerKey listenerKey) {
        this.callback = serviceHost;
        this.locationManager = null;
        this.handler = null;
        this.active = false;
        this.activity = contextHolder;
        this.fusedClient = listenerKey;
    }

    /**
     * Purchase form: the two PurchaseReceivers are built with true and false and are used by
     * setPurchaseListening.
     */
    public LocationTracker(Context context, PurchaseUpdateHandler purchaseUpdateHandler,
                           ClientSettingsBuilder clientSettingsBuilder) {
        this.activity = context;
        this.fusedClient = purchaseUpdateHandler;
        this.locationManager = clientSettingsBuilder;
        this.handler = new PurchaseReceiver(this, true);
        this.callback = new PurchaseReceiver(this, false);
    }

    /**
     * Map form, used by findEntry through the activity field.
     */
    public LocationTracker(Map activityMap, Map clientMap, Map managerMap, Map handlerMap, Map callbackMap,
                           boolean active) {
        this.activity = activityMap;
        this.fusedClient = clientMap;
        this.locationManager = managerMap;
        this.handler = handlerMap;
        this.callback = callbackMap;
        this.active = active;
    }

    /**
     * Posting a ResultDelivery to the host's handler moves result handling off the caller's thread
     * onto that handler's thread.
     */
    @Override
    public void deliver(LocationResult2 result) {
        ((ServiceHost) this.callback).handler.post(new ResultDelivery(this, result, (byte) 13, false));
    }

    public void deliverToListener(LocationResult2 result) {
        // Looks the client up by this tracker's ListenerKey; if no entry exists, the result is
        // dropped.
        ClientEntry clientEntry = (ClientEntry) ((ServiceHost) this.callback).clients.get((ListenerKey) this.fusedClient);
        if (clientEntry != null) {
            clientEntry.handleResult(result);
        }
    }
}
