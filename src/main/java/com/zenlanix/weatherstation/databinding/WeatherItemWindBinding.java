/*
 * Binds the weather_item_wind layout to typed fields: a wind icon, an arrow ImageView, a label and
 * a result TextView, with the root LinearLayout also exposed as windLayout. inflate builds the
 * tree and delegates to bind. bind resolves the four children in the order arrow, icon, label,
 * result, and builds the binding only if all of them exist. Otherwise it throws
 * NullPointerException naming the first missing id.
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

public final class WeatherItemWindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView windArrow;

  @NonNull
  public final ImageView windIcon;

  @NonNull
  public final TextView windLabel;

  @NonNull
  public final LinearLayout windLayout;

  @NonNull
  public final TextView windResult;

  private WeatherItemWindBinding(@NonNull LinearLayout rootView, @NonNull ImageView windArrow,
      @NonNull ImageView windIcon, @NonNull TextView windLabel, @NonNull LinearLayout windLayout,
      @NonNull TextView windResult) {
    this.rootView = rootView;
    this.windArrow = windArrow;
    this.windIcon = windIcon;
    this.windLabel = windLabel;
    this.windLayout = windLayout;
    this.windResult = windResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Same object as windLayout; the root is the only bound view not found by id lookup.
    return rootView;
  }

  @NonNull
  public static WeatherItemWindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherItemWindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.weather_item_wind, parent, false);
    // parent is dereferenced only when attachToParent is true, so the single-argument inflate,
    // which passes null and false, never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherItemWindBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order decides which id is reported. If both wind_icon and wind_result are absent, the
    // break at wind_icon fires first and only that name appears in the message.
    missingId: {
      id = R.id.wind_arrow;
      ImageView windArrow = ViewBindings.findChildViewById(rootView, id);
      if (windArrow == null) {
        break missingId;
      }

      id = R.id.wind_icon;
      ImageView windIcon = ViewBindings.findChildViewById(rootView, id);
      if (windIcon == null) {
        break missingId;
      }

      id = R.id.wind_label;
      TextView windLabel = ViewBindings.findChildViewById(rootView, id);
      if (windLabel == null) {
        break missingId;
      }

      LinearLayout windLayout = (LinearLayout) rootView;

      id = R.id.wind_result;
      TextView windResult = ViewBindings.findChildViewById(rootView, id);
      if (windResult == null) {
        break missingId;
      }

      return new WeatherItemWindBinding((LinearLayout) rootView, windArrow, windIcon, windLabel,
          windLayout, windResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
