/*
 * One three-argument function whose behavior is chosen by kind. Kind 0 rebuilds a daily forecast
 * widget's views, and kind 1 tests a throwable against a set of excluded failure types. Kind 2
 * tests whether a response status is in the 5xx range, and any other kind rebuilds a universal
 * widget's views. The widget branches return the shared vy1.a value; the other two return a
 * Boolean.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.Context;

import com.zenlanix.weatherstation.widget.DailyForecastWidget;
import com.zenlanix.weatherstation.widget.DailyForecastWidgetConfigActivity;
import com.zenlanix.weatherstation.widget.UniversalWidgetConfigActivity;

import java.net.SocketTimeoutException;
import java.util.concurrent.CancellationException;

public final class DispatchFunction implements ed0 {

    /**
     * Picks the branch in invoke. Values 0, 1 and 2 have their own cases, and every other value
     * falls through to the universal widget case.
     */
    public final byte kind;

    public DispatchFunction(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1, Object arg2) {
        final int appWidgetId;
        final Context context;
        vy1 unit = vy1.a;
        switch (kind) {
            case 0:
                context = (Context)arg0;
                final AppWidgetManager appWidgetManager = (AppWidgetManager)arg1;
                appWidgetId = (Integer)arg2;
                int dailyInitMarker = DailyForecastWidgetConfigActivity.INIT_MARKER;
                final Integer[] ids  = DailyForecastWidget.IDS;
                DailyForecastWidgetUpdater.buildWidgetViews(context, appWidgetManager, appWidgetId);
                return unit;
            case 1:
                dk0 context2 = (dk0)arg0;
                oj0 request = (oj0)arg1;
                final Throwable throwable = (Throwable)arg2;
                final q9 errorHandler = vj0.a;
                Throwable cause = in0.X(throwable);
                // True unless the cause found by in0.X is a wj0, mp or SocketTimeoutException, or
                // the original throwable is a CancellationException. The cancellation test looks
                // at throwable, not at cause.
                return !(cause instanceof wj0) && !(cause instanceof mp) && !(cause instanceof SocketTimeoutException) && !(throwable instanceof CancellationException);
            case 2:
                dk0 context3 = (dk0)arg0;
                nj0 request2 = (nj0)arg1;
                xj0 response = (xj0) arg2;
                int statusCode = response.g().e;
                // Half-open range 500 to 599: 503 gives true, while 499 and 600 give false.
                return 500 <= statusCode && statusCode < 600;
            // Covers kind 3 and every other byte value not matched above.
            default:
                context = (Context)arg0;
                final AppWidgetManager appWidgetManager2 = (AppWidgetManager)arg1;
                appWidgetId = (Integer)arg2;
                int universalInitMarker = UniversalWidgetConfigActivity.INIT_MARKER;
                final Integer[] widgetIds = UniversalWidgetInfo.IDS;
                UniversalWidgetUpdater.buildWidgetViews(context, appWidgetManager2, appWidgetId);
                return unit;
        }
    }
}
