/*
 * Connects the activity_donation layout to typed fields. inflate builds the view tree from
 * R.layout.activity_donation and hands its root to bind. bind finds each required child by id and
 * passes them to the private constructor, or throws if one is absent. Callers then reach the child
 * views through the public final fields and the root through getRoot().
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
import com.zenlanix.weatherstation.promo.PromoView;

/**
 * Instances come only from bind or the inflate overloads, because the constructor is private; a
 * returned binding therefore has every field non-null.
 */
public final class ActivityDonationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView andGet;

  @NonNull
  public final ImageView appstoreBadge;

  @NonNull
  public final TextView buyText;

  @NonNull
  public final PromoView promoFeatures;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it is the same object as
   * rootView and as getRoot().
   */
  @NonNull
  public final ConstraintLayout relativeLayout;

  @NonNull
  public final TextView supportText;

  @NonNull
  public final TextView textView;

  /**
   * Only bind calls this, after every lookup has succeeded; arguments map to fields purely by
   * position.
   */
  private ActivityDonationBinding(@NonNull ConstraintLayout rootView, @NonNull TextView andGet,
      @NonNull ImageView appstoreBadge, @NonNull TextView buyText,
      @NonNull PromoView promoFeatures, @NonNull ConstraintLayout relativeLayout,
      @NonNull TextView supportText, @NonNull TextView textView) {
    this.rootView = rootView;
    this.andGet = andGet;
    this.appstoreBadge = appstoreBadge;
    this.buyText = buyText;
    this.promoFeatures = promoFeatures;
    this.relativeLayout = relativeLayout;
    this.supportText = supportText;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDonationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to build LayoutParams from, so the root
    // element's layout attributes are not turned into params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDonationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build suitable LayoutParams for the root.
    // Attaching is left to the step below, so inflate returns the layout's own root rather than
    // parent, and that root is what bind needs.
    View root = inflater.inflate(R.layout.activity_donation, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDonationBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // Lookups run in this order, so when several views are absent only the first in this order is
    // reported, and later ones are not searched.
    missingId: {
      id = R.id.and_get;
      TextView andGet = ViewBindings.findChildViewById(rootView, id);
      if (andGet == null) {
        break missingId;
      }

      id = R.id.appstore_badge;
      ImageView appstoreBadge = ViewBindings.findChildViewById(rootView, id);
      if (appstoreBadge == null) {
        break missingId;
      }

      id = R.id.buy_text;
      TextView buyText = ViewBindings.findChildViewById(rootView, id);
      if (buyText == null) {
        break missingId;
      }

      id = R.id.promo_features;
      PromoView promoFeatures = ViewBindings.findChildViewById(rootView, id);
      if (promoFeatures == null) {
        break missingId;
      }

      // No lookup or null check here: the root is cast directly, so a root that is not a
      // ConstraintLayout fails with ClassCastException before support_text and textView are
      // searched.
      ConstraintLayout relativeLayout = (ConstraintLayout) rootView;

      id = R.id.support_text;
      TextView supportText = ViewBindings.findChildViewById(rootView, id);
      if (supportText == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast again for rootView, giving two parameters that hold the same object.
      return new ActivityDonationBinding((ConstraintLayout) rootView, andGet, appstoreBadge,
          buyText, promoFeatures, relativeLayout, supportText, textView);
    }
    // Turns the numeric id into its full resource name in package:type/entry form for the message.
    // The label and this local share the name missingId, which Java allows because labels and
    // variables are kept apart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
