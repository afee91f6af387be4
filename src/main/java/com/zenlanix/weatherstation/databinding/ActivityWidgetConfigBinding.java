/*
 * Binds the activity_widget_config layout, which holds two radio groups with their options,
 * location controls, a fragment container and an attention icon and label. Both inflate overloads
 * end in bind, which looks up each of the eighteen children by ID and builds the binding only when
 * all are present, so callers can use every field without null checks. Unlike the login bindings,
 * the root is not also exposed as a named child, and its cast to ConstraintLayout happens only
 * after the lookups succeed. Fields are final, so a binding tracks one inflated tree for its
 * lifetime.
 */
package com.zenlanix.weatherstation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlanix.weatherstation.R;

public final class ActivityWidgetConfigBinding implements ViewBinding {
  /**
   * Private root, reachable only through getRoot; no public field aliases it in this binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final TextView currentLocation;

  @NonNull
  public final TextView currentLocationLabel;

  /**
   * Holds only the container view; any fragment placed in it is not referenced by this binding.
   */
  @NonNull
  public final FragmentContainerView placeholderForAutocompleteFragment;

  @NonNull
  public final Button refreshButton;

  /**
   * The group and each of its options are bound separately; the binding does not record which
   * button belongs to which group.
   */
  @NonNull
  public final RadioGroup refreshTimeRadioGroup;

  @NonNull
  public final RadioButton refreshTimeRadioLowerRight;

  @NonNull
  public final RadioButton refreshTimeRadioNowhere;

  @NonNull
  public final TextView refreshTimeRadioTitle;

  @NonNull
  public final RadioButton refreshTimeRadioUpperRight;

  @NonNull
  public final RadioGroup transparencyRadioGroup;

  @NonNull
  public final RadioButton transparencyRadioNotTransparent;

  @NonNull
  public final RadioButton transparencyRadioSemiTransparent;

  @NonNull
  public final TextView transparencyRadioTitle;

  @NonNull
  public final RadioButton transparencyRadioTransparent;

  @NonNull
  public final Button useCurrentLocationButton;

  @NonNull
  public final AppCompatImageView widgetAttentionIcon;

  @NonNull
  public final TextView widgetAttentionLabel;

  /**
   * Private and called only from bind, after all eighteen views were found.
   */
  private ActivityWidgetConfigBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonOk,
      @NonNull TextView currentLocation, @NonNull TextView currentLocationLabel,
      @NonNull FragmentContainerView placeholderForAutocompleteFragment,
      @NonNull Button refreshButton, @NonNull RadioGroup refreshTimeRadioGroup,
      @NonNull RadioButton refreshTimeRadioLowerRight,
      @NonNull RadioButton refreshTimeRadioNowhere, @NonNull TextView refreshTimeRadioTitle,
      @NonNull RadioButton refreshTimeRadioUpperRight,
      @NonNull RadioGroup transparencyRadioGroup,
      @NonNull RadioButton transparencyRadioNotTransparent,
      @NonNull RadioButton transparencyRadioSemiTransparent,
      @NonNull TextView transparencyRadioTitle, @NonNull RadioButton transparencyRadioTransparent,
      @NonNull Button useCurrentLocationButton, @NonNull AppCompatImageView widgetAttentionIcon,
      @NonNull TextView widgetAttentionLabel) {
    this.rootView = rootView;
    this.buttonOk = buttonOk;
    this.currentLocation = currentLocation;
    this.currentLocationLabel = currentLocationLabel;
    this.placeholderForAutocompleteFragment = placeholderForAutocompleteFragment;
    this.refreshButton = refreshButton;
    this.refreshTimeRadioGroup = refreshTimeRadioGroup;
    this.refreshTimeRadioLowerRight = refreshTimeRadioLowerRight;
    this.refreshTimeRadioNowhere = refreshTimeRadioNowhere;
    this.refreshTimeRadioTitle = refreshTimeRadioTitle;
    this.refreshTimeRadioUpperRight = refreshTimeRadioUpperRight;
    this.transparencyRadioGroup = transparencyRadioGroup;
    this.transparencyRadioNotTransparent = transparencyRadioNotTransparent;
    this.transparencyRadioSemiTransparent = transparencyRadioSemiTransparent;
    this.transparencyRadioTitle = transparencyRadioTitle;
    this.transparencyRadioTransparent = transparencyRadioTransparent;
    this.useCurrentLocationButton = useCurrentLocationButton;
    this.widgetAttentionIcon = widgetAttentionIcon;
    this.widgetAttentionLabel = widgetAttentionLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root element's layout attributes have no container to build layout params
   * from, and the caller must place getRoot() itself.
   */
  @NonNull
  public static ActivityWidgetConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWidgetConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Third argument is false on purpose: inflating with attach true would return the parent,
    // while bind needs the layout's own root; the parent, when given, still supplies layout
    // params.
    View root = inflater.inflate(R.layout.activity_widget_config, parent, false);
    // parent must be non-null when this flag is true, since addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWidgetConfigBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to report its ID.
    int id;
    // Any failed lookup breaks out here with id holding the failing ID; only the return at the end
    // of the block leaves the method normally.
    missingId: {
      // No cast precedes the lookups in this binding, so a missing child is reported even if the
      // root is of another type.
      id = R.id.button_ok;
      Button buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.current_location;
      TextView currentLocation = ViewBindings.findChildViewById(rootView, id);
      if (currentLocation == null) {
        break missingId;
      }

      id = R.id.current_location_label;
      TextView currentLocationLabel = ViewBindings.findChildViewById(rootView, id);
      if (currentLocationLabel == null) {
        break missingId;
      }

      id = R.id.placeholder_for_autocomplete_fragment;
      // The result type is inferred from the variable, so a view with this ID but of another class
      // fails with ClassCastException at this assignment rather than yielding null.
      FragmentContainerView placeholderForAutocompleteFragment = ViewBindings.findChildViewById(rootView, id);
      if (placeholderForAutocompleteFragment == null) {
        break missingId;
      }

      id = R.id.refresh_button;
      Button refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.refresh_time_radio_group;
      RadioGroup refreshTimeRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (refreshTimeRadioGroup == null) {
        break missingId;
      }

      // Radio buttons are searched from the root, not from their group, so they are found at any
      // depth below the root, and a button moved out of its group still binds.
      id = R.id.refresh_time_radio_lower_right;
      RadioButton refreshTimeRadioLowerRight = ViewBindings.findChildViewById(rootView, id);
      if (refreshTimeRadioLowerRight == null) {
        break missingId;
      }

      id = R.id.refresh_time_radio_nowhere;
      RadioButton refreshTimeRadioNowhere = ViewBindings.findChildViewById(rootView, id);
      if (refreshTimeRadioNowhere == null) {
        break missingId;
      }

      id = R.id.refresh_time_radio_title;
      TextView refreshTimeRadioTitle = ViewBindings.findChildViewById(rootView, id);
      if (refreshTimeRadioTitle == null) {
        break missingId;
      }

      id = R.id.refresh_time_radio_upper_right;
      RadioButton refreshTimeRadioUpperRight = ViewBindings.findChildViewById(rootView, id);
      if (refreshTimeRadioUpperRight == null) {
        break missingId;
      }

      id = R.id.transparency_radio_group;
      RadioGroup transparencyRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (transparencyRadioGroup == null) {
        break missingId;
      }

      // Example of order: if the transparency group and all three of its buttons were removed, the
      // error names transparency_radio_group, the first of them checked.
      id = R.id.transparency_radio_not_transparent;
      RadioButton transparencyRadioNotTransparent = ViewBindings.findChildViewById(rootView, id);
      if (transparencyRadioNotTransparent == null) {
        break missingId;
      }

      id = R.id.transparency_radio_semi_transparent;
      RadioButton transparencyRadioSemiTransparent = ViewBindings.findChildViewById(rootView, id);
      if (transparencyRadioSemiTransparent == null) {
        break missingId;
      }

      id = R.id.transparency_radio_title;
      TextView transparencyRadioTitle = ViewBindings.findChildViewById(rootView, id);
      if (transparencyRadioTitle == null) {
        break missingId;
      }

      id = R.id.transparency_radio_transparent;
      RadioButton transparencyRadioTransparent = ViewBindings.findChildViewById(rootView, id);
      if (transparencyRadioTransparent == null) {
        break missingId;
      }

      id = R.id.use_current_location_button;
      Button useCurrentLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (useCurrentLocationButton == null) {
        break missingId;
      }

      id = R.id.widget_attention_icon;
      AppCompatImageView widgetAttentionIcon = ViewBindings.findChildViewById(rootView, id);
      if (widgetAttentionIcon == null) {
        break missingId;
      }

      id = R.id.widget_attention_label;
      TextView widgetAttentionLabel = ViewBindings.findChildViewById(rootView, id);
      if (widgetAttentionLabel == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeded, so a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new ActivityWidgetConfigBinding((ConstraintLayout) rootView, buttonOk, currentLocation,
          currentLocationLabel, placeholderForAutocompleteFragment, refreshButton,
          refreshTimeRadioGroup, refreshTimeRadioLowerRight, refreshTimeRadioNowhere,
          refreshTimeRadioTitle, refreshTimeRadioUpperRight, transparencyRadioGroup,
          transparencyRadioNotTransparent, transparencyRadioSemiTransparent,
          transparencyRadioTitle, transparencyRadioTransparent, useCurrentLocationButton,
          widgetAttentionIcon, widgetAttentionLabel);
    }
    // id is the last ID attempted, which is the one that failed; getResourceName renders it as
    // package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Surfaces as NullPointerException, so recovery code for a mismatched layout has to catch that
    // type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
