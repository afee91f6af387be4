/*
 * Gives typed access to the root RelativeLayout of the semi transparent daily forecast layout; no
 * child views are looked up. The one-argument inflate delegates with no parent, the three-argument
 * form inflates detached and adds to parent only when asked, and both finish in bind, which
 * null-checks and casts the root.
 */
package com.zenlanix.weatherstation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenlanix.weatherstation.R;

public final class WidgetDailyForecastSemiTransparentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private WidgetDailyForecastSemiTransparentBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDailyForecastSemiTransparentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDailyForecastSemiTransparentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it supply layout parameters without attaching;
    // attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.widget_daily_forecast_semi_transparent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDailyForecastSemiTransparentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given root is not a RelativeLayout.
    return new WidgetDailyForecastSemiTransparentBinding((RelativeLayout) rootView);
  }
}
