/*
 * Schedules and triggers home-screen widget refreshes. schedulePeriodicUpdate reads the refresh
 * interval from shared preferences, turns it into a periodic work request whose input data carries
 * a numeric widget type, and enqueues it as unique work named after the widget class.
 * sendUpdateBroadcast asks a widget class to refresh at once. getWidgetSize picks the width and
 * height that fit the orientation, and casObjectField is a compare-and-swap helper.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.zenlanix.weatherstation.widget.BigWidget;
import com.zenlanix.weatherstation.widget.DailyForecastWidget;
import com.zenlanix.weatherstation.widget.MiddleWidget;
import com.zenlanix.weatherstation.widget.MinimalWidget;
import com.zenlanix.weatherstation.widget.WidgetUpdateWorker;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import sun.misc.Unsafe;

public abstract class WidgetScheduler {
  public abstract void onIoError(IOException exception);
  public final static int NONE = 0;
  /**
   * Retries the swap for as long as the field still holds expected. It returns true once a swap
   * succeeds and false as soon as another value is seen in the field.
   */
  public static boolean casObjectField(Unsafe unsafe, FieldHolder holder, long offset, Object expected, Object update) {
    do
    {
      if (unsafe.compareAndSwapObject(holder, offset, expected, update))
      {
        return true;
      }
    }
    while ((unsafe.getObject(holder, offset) == expected) || (unsafe.getObject(holder, offset) == expected));
    return false;
  }
  /**
   * Portrait pairs the minimum width with the maximum height, and landscape pairs the maximum
   * width with the minimum height. A missing option key reads as 0.
   */
  public static WidgetSize getWidgetSize(boolean isPortrait, Bundle options) {
    int maxHeight;
    int maxWidth;
    int minHeight;
    int minWidth;
    maxHeight = options.getInt("appWidgetMaxHeight");
    maxWidth = options.getInt("appWidgetMaxWidth");
    minHeight = options.getInt("appWidgetMinHeight");
    minWidth = options.getInt("appWidgetMinWidth");
    if (isPortrait)
    {
      return new WidgetSize(minWidth, maxHeight);
    }
    else
    {
      return new WidgetSize(maxWidth, minHeight);
    }
  }
  public static void schedulePeriodicUpdate(Context context, Class<?> widget) {
    SharedPreferences prefs = context.getSharedPreferences(PreferencesKt.getPreferencesName(context), 0);
    int n;
    // The default interval in minutes is 15 in debug builds and 30 otherwise.
    if (AppConfig.isDebug)
    {
      n = 15;
    }
    else
    {
      n = 30;
    }
    // When the stored value is absent, the default is written back as an int. A value that fails
    // to parse leaves the default in place.
    String freqStr = prefs.getString("refresh_frequency_key", null);
    if (freqStr == null)
    {
      EditorUtil.saveInt(n, prefs.edit(), "refresh_frequency_key");
    }
    else
    {
      try
      {
        n = Integer.parseInt(freqStr);
      }
      catch (NumberFormatException e)
      {
        // keep the default frequency
      }
    }
    // the worker runs at twice the configured refresh interval
    int frequency = n * 2;
    long duration = frequency;
    TimeUnit timeUnit = TimeUnit.MINUTES;
    WorkRequestBuilder builder = new PeriodicWorkRequestBuilder(WidgetUpdateWorker.class, (byte) 1);
    WorkSpec workSpec = (WorkSpec) builder.workSpec;
    // With n = 30 the doubled value is 60 minutes, or 3,600,000 ms. That value is used as the
    // interval, the flex and the initial delay.
    long flexMillis = timeUnit.toMillis(duration);
    String tag = WorkSpec.TAG;
    long intervalMillis = 900000L;
    if (flexMillis < 900000L)
    {
      WorkLogger.get().warning(tag, "Interval duration lesser than minimum allowed value; Changed to 900000");
    }
    // The interval is the larger of the computed millis and the 15-minute floor. For example, n =
    // 5 gives 10 minutes (600,000 ms), which is raised to 900,000.
    if (flexMillis >= 900000L)
    {
      intervalMillis = flexMillis;
    }
    if (flexMillis < 900000L)
    {
      flexMillis = 900000L;
    }
    if (intervalMillis < 900000L)
    {
      WorkLogger.get().warning(tag, "Interval duration lesser than minimum allowed value; Changed to 900000");
    }
    workSpec.intervalDuration = intervalMillis < 900000L ? 900000L : intervalMillis;
    if (flexMillis < 300000L)
    {
      WorkLogger.get().warning(tag, "Flex duration lesser than minimum allowed value; Changed to 300000");
    }
    if (flexMillis > workSpec.intervalDuration)
    {
      WorkLogger.get().warning(tag, "Flex duration greater than interval duration; Changed to " + intervalMillis);
    }
    // After it is raised to at least 900,000, the flex is clamped between 300,000 and the
    // interval. Because the interval is never below the flex, the flex ends up equal to the
    // interval.
    workSpec.flexDuration = RangeUtil.coerceIn(flexMillis, 300000L, workSpec.intervalDuration);
    ((WorkSpec) builder.workSpec).initialDelay = timeUnit.toMillis(duration);
    // This guard keeps the initial delay added to the current time from overflowing a long.
    if (Long.MAX_VALUE - System.currentTimeMillis() > ((WorkSpec) builder.workSpec).initialDelay)
    {
      Object companion = NetworkRequestSpec.COMPANION;
      LinkedHashSet triggers = new LinkedHashSet<>();
      NetworkRequestSpec networkRequest = new NetworkRequestSpec(null);
      Set contentTriggers = Build.VERSION.SDK_INT >= 24 ? CollectionUtil.toSet(triggers) : EmptySets.INSTANCE;
      WorkConstraints constraints = new WorkConstraints(networkRequest, 2, false, false, true, false, -1L, -1L, contentTriggers);
      ((WorkSpec) builder.workSpec).constraints = constraints;
      // The widget type codes are 1 for Minimal, 2 for Middle, 3 for Big and 4 for DailyForecast.
      // Any other class gets 100.
      LinkedHashMap map = new LinkedHashMap<>();
      //widget type
      map.put("type", widget.equals(MinimalWidget.class) ? 1 : widget.equals(MiddleWidget.class) ? 2 : widget.equals(BigWidget.class) ? 3 : widget.equals(DailyForecastWidget.class) ? 4 : 100);
      WorkData inputData = new WorkData(map);
      WorkDataUtil.validate(inputData);
      ((WorkSpec) builder.workSpec).input = inputData;
      PeriodicRequest request = (PeriodicRequest) builder.build();
      Log.i("x32", "Scheduling PeriodicWorkRequest with name " + widget.getSimpleName() + " every " + frequency + " minutes");
      WorkManager workManager = WorkManager.getInstance(context);
      String name = widget.getSimpleName();
      List requests = Collections.singletonList(request);
      // The unique work name is the widget's simple class name, so each widget class keeps a
      // single periodic request under that name.
      new UniqueWorkEnqueuer(workManager, name, 2, requests, NONE).enqueue();
      return;
    }
    // This line is reached only when the initial delay is too large for the overflow guard above.
    Errors.illegalArgument("The given initial delay is too large and will cause an overflow!");
  }
  public static final void sendUpdateBroadcast(Context context, Class<?> widget) {
    // The explicit intent targets the given widget class, so only that receiver gets the
    // UPDATE_ALL action.
    Intent intent = new Intent(context, widget);
    intent.setAction("com.zenlanix.weatherstation.widget.action.UPDATE_ALL");
    context.sendBroadcast(intent);
  }
}
