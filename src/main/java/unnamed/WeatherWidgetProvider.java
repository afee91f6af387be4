/*
 * Shared base for home-screen weather widget providers. onReceive handles two custom broadcast
 * actions before the platform's own: UPDATE_ALL reruns onUpdate for every widget of the running
 * subclass, and UPDATE_ONE rebinds one widget's refresh tap targets and schedules work through
 * WidgetScheduler. Updates and option changes are handed to WidgetUpdateRunner as task objects,
 * onEnabled schedules work, and onDisabled cancels the unique work named after the subclass.
 */
package unnamed;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.RemoteViews;

import com.zenlanix.weatherstation.R;

import java.util.Iterator;

public abstract class WeatherWidgetProvider extends AppWidgetProvider {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Each of the four tap targets gets a broadcast intent aimed at the concrete subclass, via
     * getClass() rather than this base, carrying UPDATE_ONE and the widget id; passing widgetId as
     * the request code keeps one widget's PendingIntent from replacing another's, since intents
     * that differ only in extras would otherwise match.
     */
    public void setRefreshClickHandlers(Context context, AppWidgetManager appWidgetManager, int widgetId) {
        RemoteViews buildWidgetViews = UniversalWidgetUpdater.buildViews(context, appWidgetManager, widgetId);
        Iterator it = ArrayUtil.listOf(new Integer[]{Integer.valueOf(R.id.widget_refresh_icon_bottom), Integer.valueOf(R.id.widget_refresh_icon_top), Integer.valueOf(R.id.widget_last_updated_bottom), Integer.valueOf(R.id.widget_last_updated_top)}).iterator();
        while (it.hasNext()) {
            int intValue = ((Number) it.next()).intValue();
            Intent intent = new Intent(context, (Class<?>) getClass());
            intent.setAction("com.example.weatherstation.widget.action.UPDATE_ONE");
            intent.putExtra("appWidgetId", widgetId);
            buildWidgetViews.setOnClickPendingIntent(intValue, PendingIntent.getBroadcast(context, widgetId, intent, 201326592));
        }
    }

    @Override // android.appwidget.AppWidgetProvider
    public final void onReceive(Context context, Intent intent) {
        context.getClass();
        intent.getClass();
        Log.d("q0", "onReceive with action " + intent.getAction());
        String action = intent.getAction();
        if (action != null) {
            // Hash codes are compared first and equals confirms the match; a null action, an
            // action whose hash collides but whose text differs, or any other action falls through
            // to super.onReceive, which handles the standard widget broadcasts.
            int hashCode = action.hashCode();
            if (hashCode != "com.example.weatherstation.widget.action.UPDATE_ALL".hashCode()) {
                if (hashCode == "com.example.weatherstation.widget.action.UPDATE_ONE".hashCode() && action.equals("com.example.weatherstation.widget.action.UPDATE_ONE")) {
                    // A missing extra yields widget id 0.
                    int intExtra = intent.getIntExtra("appWidgetId", 0);
                    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                    appWidgetManager.getClass();
                    setRefreshClickHandlers(context, appWidgetManager, intExtra);
                    WidgetScheduler.schedule(context, getClass());
                    return;
                }
            } else if (action.equals("com.example.weatherstation.widget.action.UPDATE_ALL")) {
                AppWidgetManager appWidgetManager2 = AppWidgetManager.getInstance(context);
                // The ComponentName is built from the runtime class name, so only widgets
                // belonging to this subclass are refreshed.
                int[] appWidgetIds = appWidgetManager2.getAppWidgetIds(new ComponentName(context.getPackageName(), getClass().getName()));
                appWidgetIds.getClass();
                onUpdate(context, appWidgetManager2, appWidgetIds);
                return;
            }
        }
        super.onReceive(context, intent);
    }

    @Override // android.appwidget.AppWidgetProvider
    public final void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int widgetId, Bundle bundle) {
        context.getClass();
        appWidgetManager.getClass();
        bundle.getClass();
        // The work runs through WidgetUpdateRunner rather than inline; the task carries the
        // provider, manager, widget id and options bundle.
        WidgetUpdateRunner.INSTANCE.run(context, new OptionsChangedTask(this, context, appWidgetManager, widgetId, bundle));
    }

    @Override // android.appwidget.AppWidgetProvider
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        context.getClass();
        appWidgetManager.getClass();
        appWidgetIds.getClass();
        StringBuilder sb = new StringBuilder();
        ((StringBuilder) sb).append((CharSequence) "");
        int length = appWidgetIds.length;
        int i = 0;
        int i2 = 0;
        // Builds the id list for the log: i2 counts ids so a separator precedes all but the first,
        // e.g. {3, 7} logs "3, 7" and an empty array logs nothing after the prefix.
        while (i != length) {
            int i3 = appWidgetIds[i];
            i++;
            i2++;
            if (i2 > 1) {
                ((StringBuilder) sb).append((CharSequence) ", ");
            }
            sb.append(String.valueOf(i3));
        }
        ((StringBuilder) sb).append((CharSequence) "");
        Log.d("q0", "onUpdate ALL with widget IDs " + ((Object) sb));
        WidgetUpdateRunner.INSTANCE.run(context, new UpdateWidgetsTask(appWidgetIds, this, context, appWidgetManager));
    }

    @Override // android.appwidget.AppWidgetProvider
    public final void onEnabled(Context context) {
        context.getClass();
        Log.d("q0", "onEnabled called for " + getClass());
        WidgetScheduler.schedule(context, getClass());
    }

    @Override // android.appwidget.AppWidgetProvider
    public final void onDisabled(Context context) {
        context.getClass();
        Log.d("q0", "onDisabled called for " + getClass());
        Class<?> cls = getClass();
        // Cancellation targets the unique work named by the subclass's simple name, so a subclass
        // called DailyWidget cancels work named "DailyWidget"; the operation runs on the
        // controller's serial executor under a tracing name prefixed CancelWorkByName_.
        Log.i("x32", "Cancelling UniqueWork with name ".concat(cls.getSimpleName()));
        WorkController workController = WorkController.getInstance(context);
        String simpleName = cls.getSimpleName();
        TraceHandle tracer = workController.configuration.tracer;
        String operationName = "CancelWorkByName_".concat(simpleName);
        BackgroundExecutor executor = (BackgroundExecutor) workController.taskExecutor.serialExecutor;
        executor.getClass();
        OperationLauncher.launch(tracer, operationName, executor, new WorkAction(simpleName, workController, (byte) 2));
    }
}
