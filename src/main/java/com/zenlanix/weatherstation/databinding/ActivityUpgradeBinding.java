/*
 * Gives typed access to the views of the activity_upgrade layout, which has the activity_upgrade2
 * set plus OK and cancel buttons, a buy-pro container, an in-app container, a manage-subscriptions
 * link and a please-wait progress bar. inflate builds the view tree and hands it to bind; bind
 * resolves twelve views by id, reuses the root itself for linearLayoutCompat, and throws on the
 * first id it cannot find, so a returned instance has every field non-null.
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

public final class ActivityUpgradeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView availableUpgradesTitle;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonOk;

  /**
   * Looked up by id under the root, unlike linearLayoutCompat, so it is a nested container
   * distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout buyProContainer;

  @NonNull
  public final Button fixPurchasesButton;

  @NonNull
  public final ProgressBar fixPurchasesLoadingIndicator;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final ConstraintLayout inAppContainer;

  /**
   * Refers to the same ConstraintLayout as rootView and getRoot, so hiding or restyling it affects
   * the whole screen.
   */
  @NonNull
  public final ConstraintLayout linearLayoutCompat;

  @NonNull
  public final TextView manageSubscriptionsLink;

  @NonNull
  public final ProgressBar pleaseWait;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textBillingNotSupported;

  private ActivityUpgradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView availableUpgradesTitle, @NonNull Button buttonCancel,
      @NonNull Button buttonOk, @NonNull ConstraintLayout buyProContainer,
      @NonNull Button fixPurchasesButton, @NonNull ProgressBar fixPurchasesLoadingIndicator,
      @NonNull HorizontalScrollView horizontalScrollView, @NonNull ConstraintLayout inAppContainer,
      @NonNull ConstraintLayout linearLayoutCompat, @NonNull TextView manageSubscriptionsLink,
      @NonNull ProgressBar pleaseWait, @NonNull ScrollView scrollView,
      @NonNull TextView textBillingNotSupported) {
    this.rootView = rootView;
    this.availableUpgradesTitle = availableUpgradesTitle;
    this.buttonCancel = buttonCancel;
    this.buttonOk = buttonOk;
    this.buyProContainer = buyProContainer;
    this.fixPurchasesButton = fixPurchasesButton;
    this.fixPurchasesLoadingIndicator = fixPurchasesLoadingIndicator;
    this.horizontalScrollView = horizontalScrollView;
    this.inAppContainer = inAppContainer;
    this.linearLayoutCompat = linearLayoutCompat;
    this.manageSubscriptionsLink = manageSubscriptionsLink;
    this.pleaseWait = pleaseWait;
    this.scrollView = scrollView;
    this.textBillingNotSupported = textBillingNotSupported;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML have no container to build layout
    // params against and are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView below, so that combination must not
    // be used.
    View root = inflater.inflate(R.layout.activity_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpgradeBinding bind(@NonNull View rootView) {
    // Set before each required lookup so the error path after the block reports the view that
    // failed.
    int id;
    // Lookups run in alphabetical id order and stop at the first null; later views are not
    // searched in that case.
    missingId: {
      id = R.id.available_upgrades_title;
      AppCompatTextView availableUpgradesTitle = ViewBindings.findChildViewById(rootView, id);
      if (availableUpgradesTitle == null) {
        break missingId;
      }

      id = R.id.button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_ok;
      Button buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.buy_pro_container;
      ConstraintLayout buyProContainer = ViewBindings.findChildViewById(rootView, id);
      if (buyProContainer == null) {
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

      id = R.id.in_app_container;
      ConstraintLayout inAppContainer = ViewBindings.findChildViewById(rootView, id);
      if (inAppContainer == null) {
        break missingId;
      }

      // No id is assigned because this step does no search: the root is cast directly, so it
      // cannot be missed.
      ConstraintLayout linearLayoutCompat = (ConstraintLayout) rootView;

      id = R.id.manage_subscriptions_link;
      TextView manageSubscriptionsLink = ViewBindings.findChildViewById(rootView, id);
      if (manageSubscriptionsLink == null) {
        break missingId;
      }

      id = R.id.please_wait;
      ProgressBar pleaseWait = ViewBindings.findChildViewById(rootView, id);
      if (pleaseWait == null) {
        break missingId;
      }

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

      // The ConstraintLayout cast of the root matches getRoot's return type; an inflated root of
      // any other type throws ClassCastException here.
      return new ActivityUpgradeBinding((ConstraintLayout) rootView, availableUpgradesTitle,
          buttonCancel, buttonOk, buyProContainer, fixPurchasesButton, fixPurchasesLoadingIndicator,
          horizontalScrollView, inAppContainer, linearLayoutCompat, manageSubscriptionsLink,
          pleaseWait, scrollView, textBillingNotSupported);
    }
    // Example: with please_wait absent, the nine lookups before it succeed, id stays
    // R.id.please_wait, and a NullPointerException naming that resource is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
