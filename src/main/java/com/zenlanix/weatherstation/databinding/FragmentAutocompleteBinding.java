/*
 * Binds fragment_autocomplete. inflate builds the tree, and bind finds the card, the
 * AutocompleteTextView and the progress bar by ID and throws for the first one absent. The private
 * constructor then stores them. The root ConstraintLayout is stored twice: as rootView behind
 * getRoot(), and as the public rootLayout.
 */
package com.zenlanix.weatherstation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlanix.weatherstation.R;
import com.zenlanix.weatherstation.location.AutocompleteTextView;

public final class FragmentAutocompleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AutocompleteTextView locationAutocomplete;

  @NonNull
  public final ProgressBar pbLoadingIndicator;

  /**
   * Same object that getRoot() returns. It is taken from the root by cast rather than by lookup,
   * so it cannot be absent, only of the wrong type.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  private FragmentAutocompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull AutocompleteTextView locationAutocomplete,
      @NonNull ProgressBar pbLoadingIndicator, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.locationAutocomplete = locationAutocomplete;
    this.pbLoadingIndicator = pbLoadingIndicator;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAutocompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAutocompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the inflater returns the new root, not parent. If attachToParent
    // is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_autocomplete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAutocompleteBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.location_autocomplete;
      // findChildViewById is generic, so a view under location_autocomplete that is not this
      // package's AutocompleteTextView throws ClassCastException at this assignment.
      AutocompleteTextView locationAutocomplete = ViewBindings.findChildViewById(rootView, id);
      if (locationAutocomplete == null) {
        break missingId;
      }

      id = R.id.pb_loading_indicator;
      ProgressBar pbLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingIndicator == null) {
        break missingId;
      }

      // No ID lookup here, because the root itself is the layout; a root of another type throws
      // ClassCastException at this cast.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new FragmentAutocompleteBinding((ConstraintLayout) rootView, cardView,
          locationAutocomplete, pbLoadingIndicator, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
