/*
 * Gives typed access to the views of the weather_item_precip_minutely layout: an icon, a label and
 * an MPAndroidChart LineChart. Both inflate overloads end in bind, which finds every required
 * child once and passes them to the private constructor, so an instance exists only when all were
 * found. The root LinearLayout is also exposed as precipMinutelyLayout, the same object getRoot
 * returns.
 */
package com.zenlanix.weatherstation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.zenlanix.weatherstation.R;

public final class WeatherItemPrecipMinutelyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView precipMinutelyIcon;

  @NonNull
  public final TextView precipMinutelyLabel;

  @NonNull
  public final LinearLayout precipMinutelyLayout;

  @NonNull
  public final LineChart precipMinutelyResult;

  private WeatherItemPrecipMinutelyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView precipMinutelyIcon, @NonNull TextView precipMinutelyLabel,
      @NonNull LinearLayout precipMinutelyLayout, @NonNull LineChart precipMinutelyResult) {
    this.rootView = rootView;
    this.precipMinutelyIcon = precipMinutelyIcon;
    this.precipMinutelyLabel = precipMinutelyLabel;
    this.precipMinutelyLayout = precipMinutelyLayout;
    this.precipMinutelyResult = precipMinutelyResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherItemPrecipMinutelyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherItemPrecipMinutelyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only supplies layout params, and attaching
    // happens below through addView. If attachToParent is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.weather_item_precip_minutely, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherItemPrecipMinutelyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block to the error path, and id still holds the id
    // that failed. For example, with the icon found but precip_minutely_label absent, the
    // exception message names precip_minutely_label.
    missingId: {
      id = R.id.precip_minutely_icon;
      ImageView precipMinutelyIcon = ViewBindings.findChildViewById(rootView, id);
      if (precipMinutelyIcon == null) {
        break missingId;
      }

      id = R.id.precip_minutely_label;
      TextView precipMinutelyLabel = ViewBindings.findChildViewById(rootView, id);
      if (precipMinutelyLabel == null) {
        break missingId;
      }

      // The root itself is this layout rather than a looked-up child, so a root that is not a
      // LinearLayout throws ClassCastException instead of the missing-view error.
      LinearLayout precipMinutelyLayout = (LinearLayout) rootView;

      id = R.id.precip_minutely_result;
      LineChart precipMinutelyResult = ViewBindings.findChildViewById(rootView, id);
      if (precipMinutelyResult == null) {
        break missingId;
      }

      return new WeatherItemPrecipMinutelyBinding((LinearLayout) rootView, precipMinutelyIcon,
          precipMinutelyLabel, precipMinutelyLayout, precipMinutelyResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
