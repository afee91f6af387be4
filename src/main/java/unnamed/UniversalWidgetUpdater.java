/*
 * Builds the RemoteViews for a universal weather widget and starts an asynchronous fill of its
 * content. Per-widget preferences choose the layout, the refresh-time flag and the location,
 * falling back to a shared location. The views get click targets, and then a WeatherWidgetUpdater
 * is launched on a scope whose context combines a fresh job with the main dispatcher. As a
 * MessageFactory, the class accepts no classes at all.
 */
package unnamed;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.zenlanix.weatherstation.MainActivity;
import com.zenlanix.weatherstation.R;
import com.zenlanix.weatherstation.widget.UniversalWidgetConfigActivity;

import java.util.Date;

public final class UniversalWidgetUpdater implements MessageFactory {
    /**
     * A null tendency hides the icon with View.GONE (8). Otherwise the icon is made visible (0)
     * and shows an arrow bitmap rotated by f degrees.
     */
    public static void setTendencyIcon(RemoteViews remoteViews, Context context, Float f) {
        if (f == null) {
            remoteViews.setViewVisibility(R.id.widget_pressure_tendency_icon, 8);
            return;
        }
        remoteViews.setViewVisibility(R.id.widget_pressure_tendency_icon, 0);
        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();
        ThreadLocal localResources = ThreadLocalHolder.TEMP_VALUE;
        Drawable drawable = resources.getDrawable(R.drawable.ic_baseline_arrow_right_24, theme);
        // If the drawable cannot be loaded, the icon stays visible with whatever image it already
        // had.
        if (drawable != null) {
            Integer[] values = WidgetArrays.VALUES;
            float f1 = f;
            Bitmap pressureProvider = CoroutineUtils.toBitmap(drawable);
            // Rotate the arrow by the tendency angle
            Matrix source = new Matrix();
            source.postRotate(f1);
            // The rotation matrix is applied over the full bitmap with filtering on, so odd angles
            // are smoothed.
            Bitmap sourceFromMergeables = Bitmap.createBitmap(pressureProvider, 0, 0, pressureProvider.getWidth(), pressureProvider.getHeight(), source, true);
            remoteViews.setImageViewBitmap(R.id.widget_pressure_tendency_icon, sourceFromMergeables);
        }
    }

    public static RemoteViews buildWidgetViews(Context context, AppWidgetManager manager, int widgetId) {
        Integer[] values = WidgetArrays.VALUES;
        SharedPreferences mobile = context.getSharedPreferences(PrefsNameProvider.getName(context), 0);
        // Keys are suffixed with the widget id, so each widget keeps its own setting. Value 0
        // selects the transparent layout, 2 the opaque one, and anything else, including the
        // default 1, the semi-transparent one.
        int i = mobile.getInt("widget_transparency" + widgetId, 1);
        int layoutId = i != 0 ? i != 2 ? R.layout.widget_universal_semi_transparent : R.layout.widget_universal_not_transparent : R.layout.widget_universal_transparent;
        RemoteViews remoteViews2 = new RemoteViews(context.getPackageName(), layoutId);
        Bundle options = manager.getAppWidgetOptions(widgetId);
        // The pair depends on the widget options and the portrait resource flag; its two ints are
        // later passed to the updater as second then first.
        IconAndLabel resize = WidgetScheduler.b(context.getResources().getBoolean(R.bool.portrait), options);
        int first = ((Number) resize.first).intValue();
        int second = ((Number) resize.second).intValue();
        LocationData profile = CoroutineUtils.readLocation(mobile, String.valueOf(widgetId));
        // The per-widget location comes first, then the one stored under the empty key. If neither
        // exists, the bare layout is returned with no click handlers and no update started.
        if (profile == null) {
            // Fall back to the default location
            profile = CoroutineUtils.readLocation(mobile, "");
            if (profile == null) {
                return remoteViews2;
            }
        }
        int drawable2 = mobile.getInt("widget_show_refresh_time" + widgetId, 0);
        Location location = profile.toLocation();
        double frameRate = location.getLatitude();
        double mediaSource = location.getLongitude();
        // Day or night is worked out from the current time and the location's latitude and
        // longitude.
        boolean name = DayNightUtils.isDay(new Date(), frameRate, mediaSource);
        NetatmoClient netatmoClient = new NetatmoClient(context);
        WeatherSource source = new WeatherSource(context, location, profile.name, netatmoClient, 376);
        int i1 = WeatherWidgetProvider.DEFAULT_VALUE;
        // The PendingIntent opens MainActivity when the weather icon is tapped, and the same
        // intent is also handed to the updater.
        PendingIntent l0 = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), 201326592);
        remoteViews2.setOnClickPendingIntent(R.id.widget_weather_icon, l0);
        WidgetViewBase.setConfigIntent(context, remoteViews2, widgetId, UniversalWidgetConfigActivity.class);
        JobHandle job = ScopeUtilsKt.newJob();
        DispatcherBase dispatcher = DispatcherHolder.DEFAULT;
        // A new job per call, combined with the main dispatcher, scopes the updater.
        ScopeHandle scope = ScopeFactory.create(CompareUtils.combine(job, MainDispatchers.main));
        // The updater gets the views, widget id and manager along with every computed input; this
        // method returns the views right after handing it to LaunchHelper.launch.
        WeatherWidgetUpdater updater = new WeatherWidgetUpdater(source, netatmoClient, remoteViews2, context, name, mobile, l0, profile, source.state, second, first, drawable2, widgetId, manager, location, null);
        LaunchHelper.launch(scope, null, null, updater, 3);
        return remoteViews2;
    }

    @Override
    public RawMessageInfo create(Class factories) {
        throw new IllegalStateException("This should never be called.");
    }

    @Override
    public boolean canCreate(Class imageProvider) {
        // This factory reports that it can create no class, so create is not expected to be
        // reached.
        return false;
    }
}
