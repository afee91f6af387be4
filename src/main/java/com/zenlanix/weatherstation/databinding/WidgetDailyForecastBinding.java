/*
 * Holds direct references to the views of the daily forecast layout, so callers can set text and
 * images without repeated id lookups. bind walks a fixed list of required ids under a root view,
 * stops at the first id it cannot find and throws with that resource name, and otherwise passes
 * every found view to the private constructor, which stores them in final fields. inflate first
 * inflates the layout into the given parent and then binds the parent itself, so getRoot returns
 * that parent rather than a separate layout root. The instance keeps no other state, and its
 * fields never change after construction.
 */
package com.zenlanix.weatherstation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlanix.weatherstation.R;

/**
 * Exposes fifty-six numbered views, fourteen each of day containers, temperature texts, time texts
 * and weather icons, plus five views for the last-updated text, the menu button and the refresh
 * icons, all required by bind.
 */
public final class WidgetDailyForecastBinding implements ViewBinding {
  /**
   * The view bind was given; after inflate this is the caller's parent, so its type is plain View
   * rather than a layout class.
   */
  @NonNull
  private final View rootView;

  /**
   * Each numbered group runs from 1 to 14, but fields are declared in string order (1, then 10 to
   * 14, then 2 to 9), and the constructor parameters and the lookups in bind follow that same
   * order.
   */
  @NonNull
  public final RelativeLayout day1;

  @NonNull
  public final RelativeLayout day10;

  @NonNull
  public final RelativeLayout day11;

  @NonNull
  public final RelativeLayout day12;

  @NonNull
  public final RelativeLayout day13;

  @NonNull
  public final RelativeLayout day14;

  @NonNull
  public final RelativeLayout day2;

  @NonNull
  public final RelativeLayout day3;

  @NonNull
  public final RelativeLayout day4;

  @NonNull
  public final RelativeLayout day5;

  @NonNull
  public final RelativeLayout day6;

  @NonNull
  public final RelativeLayout day7;

  @NonNull
  public final RelativeLayout day8;

  @NonNull
  public final RelativeLayout day9;

  /**
   * Same 1 to 14 numbering and declaration order as the day containers; bind finds these under
   * R.id.temperature1 to R.id.temperature14.
   */
  @NonNull
  public final TextView temperature1;

  @NonNull
  public final TextView temperature10;

  @NonNull
  public final TextView temperature11;

  @NonNull
  public final TextView temperature12;

  @NonNull
  public final TextView temperature13;

  @NonNull
  public final TextView temperature14;

  @NonNull
  public final TextView temperature2;

  @NonNull
  public final TextView temperature3;

  @NonNull
  public final TextView temperature4;

  @NonNull
  public final TextView temperature5;

  @NonNull
  public final TextView temperature6;

  @NonNull
  public final TextView temperature7;

  @NonNull
  public final TextView temperature8;

  @NonNull
  public final TextView temperature9;

  /**
   * Found under R.id.time1 to R.id.time14, in the same string order as the other numbered groups.
   */
  @NonNull
  public final TextView time1;

  @NonNull
  public final TextView time10;

  @NonNull
  public final TextView time11;

  @NonNull
  public final TextView time12;

  @NonNull
  public final TextView time13;

  @NonNull
  public final TextView time14;

  @NonNull
  public final TextView time2;

  @NonNull
  public final TextView time3;

  @NonNull
  public final TextView time4;

  @NonNull
  public final TextView time5;

  @NonNull
  public final TextView time6;

  @NonNull
  public final TextView time7;

  @NonNull
  public final TextView time8;

  @NonNull
  public final TextView time9;

  /**
   * The fields are camel case, but bind finds them under the snake_case ids R.id.weather_icon1 to
   * R.id.weather_icon14.
   */
  @NonNull
  public final ImageView weatherIcon1;

  @NonNull
  public final ImageView weatherIcon10;

  @NonNull
  public final ImageView weatherIcon11;

  @NonNull
  public final ImageView weatherIcon12;

  @NonNull
  public final ImageView weatherIcon13;

  @NonNull
  public final ImageView weatherIcon14;

  @NonNull
  public final ImageView weatherIcon2;

  @NonNull
  public final ImageView weatherIcon3;

  @NonNull
  public final ImageView weatherIcon4;

  @NonNull
  public final ImageView weatherIcon5;

  @NonNull
  public final ImageView weatherIcon6;

  @NonNull
  public final ImageView weatherIcon7;

  @NonNull
  public final ImageView weatherIcon8;

  @NonNull
  public final ImageView weatherIcon9;

  /**
   * Top and bottom variants of the last-updated text; both are required, so bind throws if the
   * layout lacks either one.
   */
  @NonNull
  public final TextView widgetLastUpdatedBottom;

  @NonNull
  public final TextView widgetLastUpdatedTop;

  /**
   * Held as an ImageView, so callers get an image view rather than a button type.
   */
  @NonNull
  public final ImageView widgetMenuButton;

  /**
   * Paired with widgetRefreshIconTop below; as with the last-updated texts, both positions must
   * exist in the layout.
   */
  @NonNull
  public final ImageView widgetRefreshIconBottom;

  @NonNull
  public final ImageView widgetRefreshIconTop;

  /**
   * Takes the root plus sixty-one views by position; most neighbouring parameters share a type, so
   * the argument order in bind must match this list exactly or views would be wired to the wrong
   * fields without any compile error.
   */
  private WidgetDailyForecastBinding(@NonNull View rootView, @NonNull RelativeLayout day1,
      @NonNull RelativeLayout day10, @NonNull RelativeLayout day11, @NonNull RelativeLayout day12,
      @NonNull RelativeLayout day13, @NonNull RelativeLayout day14, @NonNull RelativeLayout day2,
      @NonNull RelativeLayout day3, @NonNull RelativeLayout day4, @NonNull RelativeLayout day5,
      @NonNull RelativeLayout day6, @NonNull RelativeLayout day7, @NonNull RelativeLayout day8,
      @NonNull RelativeLayout day9, @NonNull TextView temperature1, @NonNull TextView temperature10,
      @NonNull TextView temperature11, @NonNull TextView temperature12,
      @NonNull TextView temperature13, @NonNull TextView temperature14,
      @NonNull TextView temperature2, @NonNull TextView temperature3, @NonNull TextView temperature4,
      @NonNull TextView temperature5, @NonNull TextView temperature6, @NonNull TextView temperature7,
      @NonNull TextView temperature8, @NonNull TextView temperature9, @NonNull TextView time1,
      @NonNull TextView time10, @NonNull TextView time11, @NonNull TextView time12,
      @NonNull TextView time13, @NonNull TextView time14, @NonNull TextView time2,
      @NonNull TextView time3, @NonNull TextView time4, @NonNull TextView time5,
      @NonNull TextView time6, @NonNull TextView time7, @NonNull TextView time8,
      @NonNull TextView time9, @NonNull ImageView weatherIcon1, @NonNull ImageView weatherIcon10,
      @NonNull ImageView weatherIcon11, @NonNull ImageView weatherIcon12,
      @NonNull ImageView weatherIcon13, @NonNull ImageView weatherIcon14,
      @NonNull ImageView weatherIcon2, @NonNull ImageView weatherIcon3,
      @NonNull ImageView weatherIcon4, @NonNull ImageView weatherIcon5,
      @NonNull ImageView weatherIcon6, @NonNull ImageView weatherIcon7,
      @NonNull ImageView weatherIcon8, @NonNull ImageView weatherIcon9,
      @NonNull TextView widgetLastUpdatedBottom, @NonNull TextView widgetLastUpdatedTop,
      @NonNull ImageView widgetMenuButton, @NonNull ImageView widgetRefreshIconBottom,
      @NonNull ImageView widgetRefreshIconTop) {
    this.rootView = rootView;
    this.day1 = day1;
    this.day10 = day10;
    this.day11 = day11;
    this.day12 = day12;
    this.day13 = day13;
    this.day14 = day14;
    this.day2 = day2;
    this.day3 = day3;
    this.day4 = day4;
    this.day5 = day5;
    this.day6 = day6;
    this.day7 = day7;
    this.day8 = day8;
    this.day9 = day9;
    this.temperature1 = temperature1;
    this.temperature10 = temperature10;
    this.temperature11 = temperature11;
    this.temperature12 = temperature12;
    this.temperature13 = temperature13;
    this.temperature14 = temperature14;
    this.temperature2 = temperature2;
    this.temperature3 = temperature3;
    this.temperature4 = temperature4;
    this.temperature5 = temperature5;
    this.temperature6 = temperature6;
    this.temperature7 = temperature7;
    this.temperature8 = temperature8;
    this.temperature9 = temperature9;
    this.time1 = time1;
    this.time10 = time10;
    this.time11 = time11;
    this.time12 = time12;
    this.time13 = time13;
    this.time14 = time14;
    this.time2 = time2;
    this.time3 = time3;
    this.time4 = time4;
    this.time5 = time5;
    this.time6 = time6;
    this.time7 = time7;
    this.time8 = time8;
    this.time9 = time9;
    this.weatherIcon1 = weatherIcon1;
    this.weatherIcon10 = weatherIcon10;
    this.weatherIcon11 = weatherIcon11;
    this.weatherIcon12 = weatherIcon12;
    this.weatherIcon13 = weatherIcon13;
    this.weatherIcon14 = weatherIcon14;
    this.weatherIcon2 = weatherIcon2;
    this.weatherIcon3 = weatherIcon3;
    this.weatherIcon4 = weatherIcon4;
    this.weatherIcon5 = weatherIcon5;
    this.weatherIcon6 = weatherIcon6;
    this.weatherIcon7 = weatherIcon7;
    this.weatherIcon8 = weatherIcon8;
    this.weatherIcon9 = weatherIcon9;
    this.widgetLastUpdatedBottom = widgetLastUpdatedBottom;
    this.widgetLastUpdatedTop = widgetLastUpdatedTop;
    this.widgetMenuButton = widgetMenuButton;
    this.widgetRefreshIconBottom = widgetRefreshIconBottom;
    this.widgetRefreshIconTop = widgetRefreshIconTop;
  }

  /**
   * Returns the view passed to bind; after inflate that is the caller's parent, not a view this
   * class created.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Always attaches: there is no attachToParent flag and no overload without a parent, unlike the
   * two single-root bindings that follow.
   */
  @NonNull
  public static WidgetDailyForecastBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front with a message naming it, because the layout is both attached
    // to parent and searched from it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, LayoutInflater.inflate(int, ViewGroup) adds the inflated content to
    // parent; its return value is not needed because the search starts from parent.
    inflater.inflate(R.layout.widget_daily_forecast, parent);
    // Binding parent means the lookups run across all of parent's children, so an existing child
    // of parent that carries one of these ids can be matched ahead of the newly inflated one.
    return bind(parent);
  }

  /**
   * Requires every one of the sixty-one ids to be present under rootView; it either returns a
   * fully populated binding or throws, never a partial one.
   */
  @NonNull
  public static WidgetDailyForecastBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // A labeled block replaces nested ifs: each lookup assigns id before searching, so a break
    // leaves id holding exactly the view that was not found, and the code after the block is
    // reached only through a break because the block ends in a return.
    missingId: {
      // Checks run in declaration order, not numeric order. Example: if day2 and day11 are both
      // absent, day11 is reported, because its check comes before day2's.
      id = R.id.day1;
      // findChildViewById searches the descendants of rootView but not rootView itself, and
      // returns null instead of throwing when the id is absent or rootView has no children.
      RelativeLayout day1 = ViewBindings.findChildViewById(rootView, id);
      // A null result ends the search at once, so ids later in the list are not looked up.
      if (day1 == null) {
        break missingId;
      }

      id = R.id.day10;
      RelativeLayout day10 = ViewBindings.findChildViewById(rootView, id);
      if (day10 == null) {
        break missingId;
      }

      id = R.id.day11;
      RelativeLayout day11 = ViewBindings.findChildViewById(rootView, id);
      if (day11 == null) {
        break missingId;
      }

      id = R.id.day12;
      RelativeLayout day12 = ViewBindings.findChildViewById(rootView, id);
      if (day12 == null) {
        break missingId;
      }

      id = R.id.day13;
      RelativeLayout day13 = ViewBindings.findChildViewById(rootView, id);
      if (day13 == null) {
        break missingId;
      }

      id = R.id.day14;
      RelativeLayout day14 = ViewBindings.findChildViewById(rootView, id);
      if (day14 == null) {
        break missingId;
      }

      id = R.id.day2;
      RelativeLayout day2 = ViewBindings.findChildViewById(rootView, id);
      if (day2 == null) {
        break missingId;
      }

      id = R.id.day3;
      RelativeLayout day3 = ViewBindings.findChildViewById(rootView, id);
      if (day3 == null) {
        break missingId;
      }

      id = R.id.day4;
      RelativeLayout day4 = ViewBindings.findChildViewById(rootView, id);
      if (day4 == null) {
        break missingId;
      }

      id = R.id.day5;
      RelativeLayout day5 = ViewBindings.findChildViewById(rootView, id);
      if (day5 == null) {
        break missingId;
      }

      id = R.id.day6;
      RelativeLayout day6 = ViewBindings.findChildViewById(rootView, id);
      if (day6 == null) {
        break missingId;
      }

      id = R.id.day7;
      RelativeLayout day7 = ViewBindings.findChildViewById(rootView, id);
      if (day7 == null) {
        break missingId;
      }

      id = R.id.day8;
      RelativeLayout day8 = ViewBindings.findChildViewById(rootView, id);
      if (day8 == null) {
        break missingId;
      }

      id = R.id.day9;
      RelativeLayout day9 = ViewBindings.findChildViewById(rootView, id);
      if (day9 == null) {
        break missingId;
      }

      // Temperature text views start here, again in the order 1, 10 to 14, then 2 to 9.
      id = R.id.temperature1;
      TextView temperature1 = ViewBindings.findChildViewById(rootView, id);
      if (temperature1 == null) {
        break missingId;
      }

      id = R.id.temperature10;
      TextView temperature10 = ViewBindings.findChildViewById(rootView, id);
      if (temperature10 == null) {
        break missingId;
      }

      id = R.id.temperature11;
      TextView temperature11 = ViewBindings.findChildViewById(rootView, id);
      if (temperature11 == null) {
        break missingId;
      }

      id = R.id.temperature12;
      TextView temperature12 = ViewBindings.findChildViewById(rootView, id);
      if (temperature12 == null) {
        break missingId;
      }

      id = R.id.temperature13;
      TextView temperature13 = ViewBindings.findChildViewById(rootView, id);
      if (temperature13 == null) {
        break missingId;
      }

      id = R.id.temperature14;
      TextView temperature14 = ViewBindings.findChildViewById(rootView, id);
      if (temperature14 == null) {
        break missingId;
      }

      id = R.id.temperature2;
      TextView temperature2 = ViewBindings.findChildViewById(rootView, id);
      if (temperature2 == null) {
        break missingId;
      }

      id = R.id.temperature3;
      TextView temperature3 = ViewBindings.findChildViewById(rootView, id);
      if (temperature3 == null) {
        break missingId;
      }

      id = R.id.temperature4;
      TextView temperature4 = ViewBindings.findChildViewById(rootView, id);
      if (temperature4 == null) {
        break missingId;
      }

      id = R.id.temperature5;
      TextView temperature5 = ViewBindings.findChildViewById(rootView, id);
      if (temperature5 == null) {
        break missingId;
      }

      id = R.id.temperature6;
      TextView temperature6 = ViewBindings.findChildViewById(rootView, id);
      if (temperature6 == null) {
        break missingId;
      }

      id = R.id.temperature7;
      TextView temperature7 = ViewBindings.findChildViewById(rootView, id);
      if (temperature7 == null) {
        break missingId;
      }

      id = R.id.temperature8;
      TextView temperature8 = ViewBindings.findChildViewById(rootView, id);
      if (temperature8 == null) {
        break missingId;
      }

      id = R.id.temperature9;
      TextView temperature9 = ViewBindings.findChildViewById(rootView, id);
      if (temperature9 == null) {
        break missingId;
      }

      // Time text views follow the temperatures; a missing time view is reported only if every day
      // and temperature view was found.
      id = R.id.time1;
      TextView time1 = ViewBindings.findChildViewById(rootView, id);
      if (time1 == null) {
        break missingId;
      }

      id = R.id.time10;
      TextView time10 = ViewBindings.findChildViewById(rootView, id);
      if (time10 == null) {
        break missingId;
      }

      id = R.id.time11;
      TextView time11 = ViewBindings.findChildViewById(rootView, id);
      if (time11 == null) {
        break missingId;
      }

      id = R.id.time12;
      TextView time12 = ViewBindings.findChildViewById(rootView, id);
      if (time12 == null) {
        break missingId;
      }

      id = R.id.time13;
      TextView time13 = ViewBindings.findChildViewById(rootView, id);
      if (time13 == null) {
        break missingId;
      }

      id = R.id.time14;
      TextView time14 = ViewBindings.findChildViewById(rootView, id);
      if (time14 == null) {
        break missingId;
      }

      id = R.id.time2;
      TextView time2 = ViewBindings.findChildViewById(rootView, id);
      if (time2 == null) {
        break missingId;
      }

      id = R.id.time3;
      TextView time3 = ViewBindings.findChildViewById(rootView, id);
      if (time3 == null) {
        break missingId;
      }

      id = R.id.time4;
      TextView time4 = ViewBindings.findChildViewById(rootView, id);
      if (time4 == null) {
        break missingId;
      }

      id = R.id.time5;
      TextView time5 = ViewBindings.findChildViewById(rootView, id);
      if (time5 == null) {
        break missingId;
      }

      id = R.id.time6;
      TextView time6 = ViewBindings.findChildViewById(rootView, id);
      if (time6 == null) {
        break missingId;
      }

      id = R.id.time7;
      TextView time7 = ViewBindings.findChildViewById(rootView, id);
      if (time7 == null) {
        break missingId;
      }

      id = R.id.time8;
      TextView time8 = ViewBindings.findChildViewById(rootView, id);
      if (time8 == null) {
        break missingId;
      }

      id = R.id.time9;
      TextView time9 = ViewBindings.findChildViewById(rootView, id);
      if (time9 == null) {
        break missingId;
      }

      // The ids here are snake_case (weather_icon1) while the locals and fields are camel case, so
      // a search for the field name alone will not find the id.
      id = R.id.weather_icon1;
      ImageView weatherIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (weatherIcon1 == null) {
        break missingId;
      }

      id = R.id.weather_icon10;
      ImageView weatherIcon10 = ViewBindings.findChildViewById(rootView, id);
      if (weatherIcon10 == null) {
        break missingId;
      }

      id = R.id.weather_icon11;
      ImageView weatherIcon11 = ViewBindings.findChildViewById(rootView, id);
      if (weatherIcon11 == null) {
        break missingId;
      }

      id = R.id.weather_icon12;
      ImageView weatherIcon12 = ViewBindings.findChildViewById(rootView, id);
      if (weatherIcon12 == null) {
        break missingId;
      }

      id = R.id.weather_icon13;
      ImageView weatherIcon13 = ViewBindings.findChildViewById(rootView, id);
      if (weatherIcon13 == null) {
        break missingId;
      }

      id = R.id.weather_icon14;
      ImageView weatherIcon14 = ViewBindings.findChildViewById(rootView, id);
      if (weatherIcon14 == null) {
        break missingId;
      }

      id = R.id.weather_icon2;
      ImageView weatherIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (weatherIcon2 == null) {
        break missingId;
      }

      id = R.id.weather_icon3;
      ImageView weatherIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (weatherIcon3 == null) {
        break missingId;
      }

      id = R.id.weather_icon4;
      ImageView weatherIcon4 = ViewBindings.findChildViewById(rootView, id);
      if (weatherIcon4 == null) {
        break missingId;
      }

      id = R.id.weather_icon5;
      ImageView weatherIcon5 = ViewBindings.findChildViewById(rootView, id);
      if (weatherIcon5 == null) {
        break missingId;
      }

      id = R.id.weather_icon6;
      ImageView weatherIcon6 = ViewBindings.findChildViewById(rootView, id);
      if (weatherIcon6 == null) {
        break missingId;
      }

      id = R.id.weather_icon7;
      ImageView weatherIcon7 = ViewBindings.findChildViewById(rootView, id);
      if (weatherIcon7 == null) {
        break missingId;
      }

      id = R.id.weather_icon8;
      ImageView weatherIcon8 = ViewBindings.findChildViewById(rootView, id);
      if (weatherIcon8 == null) {
        break missingId;
      }

      id = R.id.weather_icon9;
      ImageView weatherIcon9 = ViewBindings.findChildViewById(rootView, id);
      if (weatherIcon9 == null) {
        break missingId;
      }

      // Header views are checked last, so a layout missing only these fails after all fifty-six
      // numbered views have been found.
      id = R.id.widget_last_updated_bottom;
      TextView widgetLastUpdatedBottom = ViewBindings.findChildViewById(rootView, id);
      if (widgetLastUpdatedBottom == null) {
        break missingId;
      }

      id = R.id.widget_last_updated_top;
      TextView widgetLastUpdatedTop = ViewBindings.findChildViewById(rootView, id);
      if (widgetLastUpdatedTop == null) {
        break missingId;
      }

      id = R.id.widget_menu_button;
      ImageView widgetMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (widgetMenuButton == null) {
        break missingId;
      }

      id = R.id.widget_refresh_icon_bottom;
      ImageView widgetRefreshIconBottom = ViewBindings.findChildViewById(rootView, id);
      if (widgetRefreshIconBottom == null) {
        break missingId;
      }

      id = R.id.widget_refresh_icon_top;
      ImageView widgetRefreshIconTop = ViewBindings.findChildViewById(rootView, id);
      if (widgetRefreshIconTop == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; each argument must stay in the constructor's
      // exact position because most neighbours share a type.
      return new WidgetDailyForecastBinding(rootView, day1, day10, day11, day12, day13, day14, day2,
          day3, day4, day5, day6, day7, day8, day9, temperature1, temperature10, temperature11,
          temperature12, temperature13, temperature14, temperature2, temperature3, temperature4,
          temperature5, temperature6, temperature7, temperature8, temperature9, time1, time10,
          time11, time12, time13, time14, time2, time3, time4, time5, time6, time7, time8, time9,
          weatherIcon1, weatherIcon10, weatherIcon11, weatherIcon12, weatherIcon13, weatherIcon14,
          weatherIcon2, weatherIcon3, weatherIcon4, weatherIcon5, weatherIcon6, weatherIcon7,
          weatherIcon8, weatherIcon9, widgetLastUpdatedBottom, widgetLastUpdatedTop,
          widgetMenuButton, widgetRefreshIconBottom, widgetRefreshIconTop);
    }
    // getResourceName returns the full package:type/entry form, so the message ends in something
    // like id/day10 rather than the bare number held in id.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here means the layout and this binding disagree, not that an argument
    // was null; only the first missing id is named, even when several are missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
