/*
 * Turns the activity_block layout into typed fields. Either inflate method inflates the layout
 * without attaching it and passes the root to bind. bind looks up the button and text view by
 * resource id and builds the binding, or throws if either is absent. Callers then use getRoot as
 * the content view and read buttonExitAndroid4Only and textAndroid4Only directly.
 */
package com.zenlanix.weatherstation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlanix.weatherstation.R;

public final class ActivityBlockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonExitAndroid4Only;

  @NonNull
  public final TextView textAndroid4Only;

  private ActivityBlockBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonExitAndroid4Only, @NonNull TextView textAndroid4Only) {
    this.rootView = rootView;
    this.buttonExitAndroid4Only = buttonExitAndroid4Only;
    this.textAndroid4Only = textAndroid4Only;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlockBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false applies no parent layout params and leaves the view
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and added afterwards, so bind works on the layout
    // root itself; with attachToParent true a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlockBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id of the first one not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the shared error path, with id left
    // at the view that was missing.
    missingId: {
      id = R.id.button_exit_android4_only;
      Button buttonExitAndroid4Only = ViewBindings.findChildViewById(rootView, id);
      if (buttonExitAndroid4Only == null) {
        break missingId;
      }

      id = R.id.text_android4_only;
      TextView textAndroid4Only = ViewBindings.findChildViewById(rootView, id);
      if (textAndroid4Only == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root
      // throws ClassCastException.
      return new ActivityBlockBinding((ConstraintLayout) rootView, buttonExitAndroid4Only,
          textAndroid4Only);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric id into its package:type/entry name so the message shows
    // which view was missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
