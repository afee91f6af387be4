/*
 * Binds the whats_new_view layout, whose ConstraintLayout root holds a single RecyclerView.
 * inflate creates the tree and calls bind. bind returns a binding only if whats_new_recycler_view
 * is found, and otherwise throws NullPointerException naming that id.
 */
package com.zenlanix.weatherstation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlanix.weatherstation.R;

public final class WhatsNewViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child this binding resolves; nothing here sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView whatsNewRecyclerView;

  private WhatsNewViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView whatsNewRecyclerView) {
    this.rootView = rootView;
    this.whatsNewRecyclerView = whatsNewRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhatsNewViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, attachToParent must be false, since true would call addView on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhatsNewViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.whats_new_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhatsNewViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.whats_new_recycler_view;
      RecyclerView whatsNewRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (whatsNewRecyclerView == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root other than ConstraintLayout throws
      // ClassCastException even when the RecyclerView is found.
      return new WhatsNewViewBinding((ConstraintLayout) rootView, whatsNewRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
