/*
 * Binds promo_layout, a LinearLayoutCompat root holding one RecyclerView. inflate builds the tree
 * and hands the root to bind. bind throws naming promo_recycler_view if it is absent, and
 * otherwise builds the binding through the private constructor.
 */
package com.zenlanix.weatherstation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlanix.weatherstation.R;

public final class PromoLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Only the view is held here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView promoRecyclerView;

  private PromoLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView promoRecyclerView) {
    this.rootView = rootView;
    this.promoRecyclerView = promoRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the inflater returns the root for bind. If attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.promo_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.promo_recycler_view;
      // The cast to RecyclerView happens at this assignment, so a view of another class under this
      // ID throws ClassCastException rather than reaching the null check.
      RecyclerView promoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (promoRecyclerView == null) {
        break missingId;
      }

      // rootView must be a LinearLayoutCompat, or this cast throws ClassCastException after the
      // lookup has passed.
      return new PromoLayoutBinding((LinearLayoutCompat) rootView, promoRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
