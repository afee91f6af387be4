/*
 * Binds the weather_item_pressure layout, exposing a pressure icon, a result TextView and a
 * tendency icon as final fields. Callers either inflate, which creates the view tree and then
 * calls bind, or call bind on an existing tree. bind checks the children in a fixed order and
 * fails on the first absent one. pressureLayout and getRoot return the same root LinearLayout.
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

import com.zenlanix.weatherstation.R;

public final class WeatherItemPressureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView pressureIcon;

  @NonNull
  public final LinearLayout pressureLayout;

  @NonNull
  public final TextView pressureResult;

  @NonNull
  public final ImageView pressureTendencyIcon;

  private WeatherItemPressureBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView pressureIcon, @NonNull LinearLayout pressureLayout,
      @NonNull TextView pressureResult, @NonNull ImageView pressureTendencyIcon) {
    this.rootView = rootView;
    this.pressureIcon = pressureIcon;
    this.pressureLayout = pressureLayout;
    this.pressureResult = pressureResult;
    this.pressureTendencyIcon = pressureTendencyIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherItemPressureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and must be
    // added to a container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherItemPressureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root rather than parent, which bind needs.
    // attachToParent is honoured by the addView below instead.
    View root = inflater.inflate(R.layout.weather_item_pressure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherItemPressureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.pressure_icon;
      // findChildViewById searches below rootView. A view of a different type under this id would
      // fail with ClassCastException at this assignment, not with the missing-view error.
      ImageView pressureIcon = ViewBindings.findChildViewById(rootView, id);
      if (pressureIcon == null) {
        break missingId;
      }

      LinearLayout pressureLayout = (LinearLayout) rootView;

      id = R.id.pressure_result;
      TextView pressureResult = ViewBindings.findChildViewById(rootView, id);
      if (pressureResult == null) {
        break missingId;
      }

      id = R.id.pressure_tendency_icon;
      ImageView pressureTendencyIcon = ViewBindings.findChildViewById(rootView, id);
      if (pressureTendencyIcon == null) {
        break missingId;
      }

      return new WeatherItemPressureBinding((LinearLayout) rootView, pressureIcon, pressureLayout,
          pressureResult, pressureTendencyIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
