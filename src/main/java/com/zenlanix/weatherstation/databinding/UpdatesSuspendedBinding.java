/*
 * Binds the updates suspended layout to its image view and its text view, with a ConstraintLayout
 * root. Callers inflate it through inflate or wrap an existing tree with bind; both routes check
 * that the two views exist before building the binding.
 */
package com.zenlanix.weatherstation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlanix.weatherstation.R;

public final class UpdatesSuspendedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView updatesSuspendenText;

  private UpdatesSuspendedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull TextView updatesSuspendenText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.updatesSuspendenText = updatesSuspendenText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdatesSuspendedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params; the root is not added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdatesSuspendedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while never attaching through the inflater lets parent supply layout params,
    // while the return value stays the layout root that bind expects.
    View root = inflater.inflate(R.layout.updates_suspended, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdatesSuspendedBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds its resource ID after the break.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Checked only once imageView has been found, so a layout lacking both views reports
      // imageView.
      id = R.id.updatesSuspendenText;
      TextView updatesSuspendenText = ViewBindings.findChildViewById(rootView, id);
      if (updatesSuspendenText == null) {
        break missingId;
      }

      return new UpdatesSuspendedBinding((ConstraintLayout) rootView, imageView,
          updatesSuspendenText);
    }
    // Reached only through a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
