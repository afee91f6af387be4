/*
 * Binds one row of this spinner layout to its three text views for city and country, distance and
 * name. inflate builds the row from its layout resource and hands it to bind; bind can also wrap a
 * row that was inflated elsewhere. Lookups run in a fixed order and stop at the first absent view.
 */
package com.zenlanix.weatherstation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlanix.weatherstation.R;

public final class SpinnerAdapterNetatmoStationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView netatmoStationCityCountry;

  @NonNull
  public final TextView netatmoStationDistance;

  @NonNull
  public final TextView netatmoStationName;

  private SpinnerAdapterNetatmoStationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView netatmoStationCityCountry, @NonNull TextView netatmoStationDistance,
      @NonNull TextView netatmoStationName) {
    this.rootView = rootView;
    this.netatmoStationCityCountry = netatmoStationCityCountry;
    this.netatmoStationDistance = netatmoStationDistance;
    this.netatmoStationName = netatmoStationName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerAdapterNetatmoStationBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers with no container: the row is neither attached nor given layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerAdapterNetatmoStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spinner_adapter_netatmo_station, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerAdapterNetatmoStationBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds its resource ID after the break.
    int id;
    // Each step sets id before its lookup so that, on a miss, the throw after the block reports
    // exactly that view.
    missingId: {
      id = R.id.netatmo_station_city_country;
      TextView netatmoStationCityCountry = ViewBindings.findChildViewById(rootView, id);
      if (netatmoStationCityCountry == null) {
        break missingId;
      }

      id = R.id.netatmo_station_distance;
      TextView netatmoStationDistance = ViewBindings.findChildViewById(rootView, id);
      if (netatmoStationDistance == null) {
        break missingId;
      }

      id = R.id.netatmo_station_name;
      TextView netatmoStationName = ViewBindings.findChildViewById(rootView, id);
      if (netatmoStationName == null) {
        break missingId;
      }

      return new SpinnerAdapterNetatmoStationBinding((LinearLayout) rootView,
          netatmoStationCityCountry, netatmoStationDistance, netatmoStationName);
    }
    // getResourceName returns the package, type and entry of the ID, so the message identifies
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
