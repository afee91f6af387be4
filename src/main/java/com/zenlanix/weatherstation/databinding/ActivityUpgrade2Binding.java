/*
 * Gives typed access to the views of the activity_upgrade2 layout: an upgrades title, a
 * fix-purchases button with its loading indicator, horizontal and vertical scroll views, and a
 * billing-not-supported text. inflate creates the layout and passes it to bind, which fetches each
 * required view under the root and throws on the first one missing. The root is exposed twice, as
 * rootView and as linearLayoutCompat.
 */
package com.zenlanix.weatherstation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlanix.weatherstation.R;

public final class ActivityUpgrade2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView availableUpgradesTitle;

  @NonNull
  public final Button fixPurchasesButton;

  @NonNull
  public final ProgressBar fixPurchasesLoadingIndicator;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  /**
   * Holds the same object as rootView, since bind assigns it from the root instead of looking it
   * up; changes made through either field affect one view.
   */
  @NonNull
  public final ConstraintLayout linearLayoutCompat;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textBillingNotSupported;

  private ActivityUpgrade2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView availableUpgradesTitle, @NonNull Button fixPurchasesButton,
      @NonNull ProgressBar fixPurchasesLoadingIndicator,
      @NonNull HorizontalScrollView horizontalScrollView,
      @NonNull ConstraintLayout linearLayoutCompat, @NonNull ScrollView scrollView,
      @NonNull TextView textBillingNotSupported) {
    this.rootView = rootView;
    this.availableUpgradesTitle = availableUpgradesTitle;
    this.fixPurchasesButton = fixPurchasesButton;
    this.fixPurchasesLoadingIndicator = fixPurchasesLoadingIndicator;
    this.horizontalScrollView = horizontalScrollView;
    this.linearLayoutCompat = linearLayoutCompat;
    this.scrollView = scrollView;
    this.textBillingNotSupported = textBillingNotSupported;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpgrade2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpgrade2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached; when attachToParent is true it is added afterwards, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_upgrade2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpgrade2Binding bind(@NonNull View rootView) {
    int id;
    // Every null lookup breaks out of this block to the exception below, with id still set to the
    // id that failed.
    missingId: {
      id = R.id.available_upgrades_title;
      AppCompatTextView availableUpgradesTitle = ViewBindings.findChildViewById(rootView, id);
      if (availableUpgradesTitle == null) {
        break missingId;
      }

      id = R.id.fix_purchases_button;
      Button fixPurchasesButton = ViewBindings.findChildViewById(rootView, id);
      if (fixPurchasesButton == null) {
        break missingId;
      }

      id = R.id.fix_purchases_loading_indicator;
      ProgressBar fixPurchasesLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (fixPurchasesLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.horizontal_scroll_view;
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      // The id lookups search beneath the root, so the root-level container is taken from rootView
      // by cast; this step cannot miss and so does not set id.
      ConstraintLayout linearLayoutCompat = (ConstraintLayout) rootView;

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text_billing_not_supported;
      TextView textBillingNotSupported = ViewBindings.findChildViewById(rootView, id);
      if (textBillingNotSupported == null) {
        break missingId;
      }

      // Reaching here means all six looked-up views were found; the root cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityUpgrade2Binding((ConstraintLayout) rootView, availableUpgradesTitle,
          fixPurchasesButton, fixPurchasesLoadingIndicator, horizontalScrollView,
          linearLayoutCompat, scrollView, textBillingNotSupported);
    }
    // For example, a layout lacking scroll_view leaves id at R.id.scroll_view, and the thrown
    // message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
