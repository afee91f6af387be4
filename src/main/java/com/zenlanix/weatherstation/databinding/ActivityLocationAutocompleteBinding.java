/*
 * Connects the activity_location_autocomplete layout to a binding with one required child, a
 * FragmentContainerView. inflate builds the ConstraintLayout tree and hands it to bind. bind finds
 * the container by id and casts the root, or throws naming the absent id. Callers reach the
 * container through placeholderForAutocompleteFragment.
 */
package com.zenlanix.weatherstation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlanix.weatherstation.R;

public final class ActivityLocationAutocompleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled only by the bind lookup, and non-null because bind throws rather than build a binding
   * without it.
   */
  @NonNull
  public final FragmentContainerView placeholderForAutocompleteFragment;

  private ActivityLocationAutocompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView placeholderForAutocompleteFragment) {
    this.rootView = rootView;
    this.placeholderForAutocompleteFragment = placeholderForAutocompleteFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationAutocompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationAutocompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the layout root, not parent, comes back and reaches
    // bind. parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_location_autocomplete, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationAutocompleteBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      // The only lookup, so a break always leaves id equal to this container's id.
      id = R.id.placeholder_for_autocomplete_fragment;
      FragmentContainerView placeholderForAutocompleteFragment =
          ViewBindings.findChildViewById(rootView, id);
      if (placeholderForAutocompleteFragment == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds; a root of another type throws
      // ClassCastException here.
      return new ActivityLocationAutocompleteBinding((ConstraintLayout) rootView,
          placeholderForAutocompleteFragment);
    }
    // Resolves the id to its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
