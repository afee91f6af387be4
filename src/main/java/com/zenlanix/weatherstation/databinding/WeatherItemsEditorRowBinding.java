/*
 * Binds one row of the weather_items_editor_row layout inside a ConstraintLayout: a drag
 * indicator, an item icon and label, and two AppCompatCheckBox views, item_enabled and
 * new_line_before. bind locates the five children in order and builds the instance only when every
 * one is present. Any absent child aborts with a NullPointerException carrying its resource name.
 * inflate is a thin wrapper that creates the tree first.
 */
package com.zenlanix.weatherstation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlanix.weatherstation.R;

public final class WeatherItemsEditorRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dragIndicator;

  @NonNull
  public final AppCompatCheckBox itemEnabled;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView itemLabel;

  /**
   * Holds the root ConstraintLayout itself, the same object getRoot returns, not a LinearLayout.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final AppCompatCheckBox newLineBefore;

  private WeatherItemsEditorRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dragIndicator, @NonNull AppCompatCheckBox itemEnabled,
      @NonNull ImageView itemIcon, @NonNull TextView itemLabel,
      @NonNull ConstraintLayout linearLayout, @NonNull AppCompatCheckBox newLineBefore) {
    this.rootView = rootView;
    this.dragIndicator = dragIndicator;
    this.itemEnabled = itemEnabled;
    this.itemIcon = itemIcon;
    this.itemLabel = itemLabel;
    this.linearLayout = linearLayout;
    this.newLineBefore = newLineBefore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherItemsEditorRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no container to build LayoutParams from, so the
    // root's XML layout_ attributes are dropped. The three-argument form avoids that.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherItemsEditorRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.weather_items_editor_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherItemsEditorRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so after a break it holds exactly the id that returned
    // null. For example, with the drag indicator and checkbox found but item_icon absent, the
    // message ends in item_icon.
    missingId: {
      id = R.id.drag_indicator;
      ImageView dragIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dragIndicator == null) {
        break missingId;
      }

      id = R.id.item_enabled;
      AppCompatCheckBox itemEnabled = ViewBindings.findChildViewById(rootView, id);
      if (itemEnabled == null) {
        break missingId;
      }

      id = R.id.item_icon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.item_label;
      TextView itemLabel = ViewBindings.findChildViewById(rootView, id);
      if (itemLabel == null) {
        break missingId;
      }

      // Taken from rootView by a cast rather than a lookup, since findChildViewById only searches
      // below the root.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      id = R.id.new_line_before;
      AppCompatCheckBox newLineBefore = ViewBindings.findChildViewById(rootView, id);
      if (newLineBefore == null) {
        break missingId;
      }

      return new WeatherItemsEditorRowBinding((ConstraintLayout) rootView, dragIndicator, itemEnabled,
          itemIcon, itemLabel, linearLayout, newLineBefore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
