/*
 * Gives typed access to the views of the items editor screen: OK, cancel and defaults buttons, a
 * font scale drop-down with its label, the RecyclerView of items, and two labels, labelEnabled and
 * labelNewLine, each with two plain View fields suffixed H and V. Either inflate overload creates
 * the layout and passes it to bind, which resolves all twelve views by id and throws on the first
 * missing one, so a returned binding has no null field.
 */
package com.zenlanix.weatherstation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlanix.weatherstation.R;

public final class ActivityWeatherItemsEditorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonDefaults;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final Spinner fontScaleDropDown;

  @NonNull
  public final TextView fontScaleLabel;

  @NonNull
  public final RecyclerView itemsEditor;

  @NonNull
  public final TextView labelEnabled;

  /**
   * Typed only as View, so bind accepts any widget class carrying this id; callers needing a
   * subtype must cast.
   */
  @NonNull
  public final View labelEnabledLineH;

  @NonNull
  public final View labelEnabledLineV;

  @NonNull
  public final TextView labelNewLine;

  @NonNull
  public final View labelNewLineH;

  @NonNull
  public final View labelNewLineV;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityWeatherItemsEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonDefaults, @NonNull Button buttonOk,
      @NonNull Spinner fontScaleDropDown, @NonNull TextView fontScaleLabel,
      @NonNull RecyclerView itemsEditor, @NonNull TextView labelEnabled,
      @NonNull View labelEnabledLineH, @NonNull View labelEnabledLineV,
      @NonNull TextView labelNewLine, @NonNull View labelNewLineH, @NonNull View labelNewLineV) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonDefaults = buttonDefaults;
    this.buttonOk = buttonOk;
    this.fontScaleDropDown = fontScaleDropDown;
    this.fontScaleLabel = fontScaleLabel;
    this.itemsEditor = itemsEditor;
    this.labelEnabled = labelEnabled;
    this.labelEnabledLineH = labelEnabledLineH;
    this.labelEnabledLineV = labelEnabledLineV;
    this.labelNewLine = labelNewLine;
    this.labelNewLineH = labelNewLineH;
    this.labelNewLineV = labelNewLineV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind received, which is either the view inflate created or
    // the one a caller passed to bind.
    return rootView;
  }

  @NonNull
  public static ActivityWeatherItemsEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeatherItemsEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding manually keeps attachment under this method's control; a
    // non-null parent is still used to create the root's layout params.
    View root = inflater.inflate(R.layout.activity_weather_items_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does the view lookups, so a layout missing any required id fails here with a
    // NullPointerException rather than later.
    return bind(root);
  }

  @NonNull
  public static ActivityWeatherItemsEditorBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the code after the labeled block can report which one
    // failed.
    int id;
    // A null from any lookup breaks out of this block, skipping the constructor; lookups go in
    // field order and none after the first miss is tried.
    missingId: {
      id = R.id.button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_defaults;
      Button buttonDefaults = ViewBindings.findChildViewById(rootView, id);
      if (buttonDefaults == null) {
        break missingId;
      }

      id = R.id.button_ok;
      Button buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.font_scale_drop_down;
      Spinner fontScaleDropDown = ViewBindings.findChildViewById(rootView, id);
      if (fontScaleDropDown == null) {
        break missingId;
      }

      id = R.id.font_scale_label;
      TextView fontScaleLabel = ViewBindings.findChildViewById(rootView, id);
      if (fontScaleLabel == null) {
        break missingId;
      }

      id = R.id.items_editor;
      RecyclerView itemsEditor = ViewBindings.findChildViewById(rootView, id);
      if (itemsEditor == null) {
        break missingId;
      }

      id = R.id.label_enabled;
      TextView labelEnabled = ViewBindings.findChildViewById(rootView, id);
      if (labelEnabled == null) {
        break missingId;
      }

      id = R.id.label_enabled_line_h;
      View labelEnabledLineH = ViewBindings.findChildViewById(rootView, id);
      if (labelEnabledLineH == null) {
        break missingId;
      }

      id = R.id.label_enabled_line_v;
      View labelEnabledLineV = ViewBindings.findChildViewById(rootView, id);
      if (labelEnabledLineV == null) {
        break missingId;
      }

      id = R.id.label_new_line;
      TextView labelNewLine = ViewBindings.findChildViewById(rootView, id);
      if (labelNewLine == null) {
        break missingId;
      }

      id = R.id.label_new_line_h;
      View labelNewLineH = ViewBindings.findChildViewById(rootView, id);
      if (labelNewLineH == null) {
        break missingId;
      }

      id = R.id.label_new_line_v;
      View labelNewLineV = ViewBindings.findChildViewById(rootView, id);
      if (labelNewLineV == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout; otherwise
      // ClassCastException is thrown even when all twelve views exist.
      return new ActivityWeatherItemsEditorBinding((ConstraintLayout) rootView, buttonCancel,
          buttonDefaults, buttonOk, fontScaleDropDown, fontScaleLabel, itemsEditor, labelEnabled,
          labelEnabledLineH, labelEnabledLineV, labelNewLine, labelNewLineH, labelNewLineV);
    }
    // Example: if label_enabled_line_v is missing, the first eight lookups succeed, id stays
    // R.id.label_enabled_line_v, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
