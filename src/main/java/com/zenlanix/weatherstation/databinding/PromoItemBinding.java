/*
 * Binds promo_item, a LinearLayoutCompat root with one required TextView, promoFeatureName.
 * inflate hands the new tree to bind, which either finds that view and builds the binding or
 * throws naming its ID.
 */
package com.zenlanix.weatherstation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlanix.weatherstation.R;

public final class PromoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView promoFeatureName;

  private PromoItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView promoFeatureName) {
    this.rootView = rootView;
    this.promoFeatureName = promoFeatureName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the root itself. Attaching with a null
    // parent would make addView throw NullPointerException.
    View root = inflater.inflate(R.layout.promo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // With a single lookup, the only ID the exception can name is promo_feature_name.
      id = R.id.promo_feature_name;
      TextView promoFeatureName = ViewBindings.findChildViewById(rootView, id);
      if (promoFeatureName == null) {
        break missingId;
      }

      // rootView must be a LinearLayoutCompat; a plain LinearLayout or any other root throws
      // ClassCastException here.
      return new PromoItemBinding((LinearLayoutCompat) rootView, promoFeatureName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
