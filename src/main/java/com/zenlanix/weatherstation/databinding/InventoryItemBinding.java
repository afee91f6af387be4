/*
 * Binds inventory_item, whose root is a CardView. bind looks up the guideline and then the
 * description, price and title text views, and throws naming the first absent ID. Otherwise it
 * passes them with the cast root to the private constructor. Both inflate overloads end in bind.
 */
package com.zenlanix.weatherstation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlanix.weatherstation.R;

public final class InventoryItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * A layout guide, not a visible view, yet still required: without guideline3 in the layout, bind
   * throws as it would for any other absent child.
   */
  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final AppCompatTextView skuDescription;

  @NonNull
  public final AppCompatTextView skuPrice;

  @NonNull
  public final AppCompatTextView skuTitle;

  private InventoryItemBinding(@NonNull CardView rootView, @NonNull Guideline guideline3,
      @NonNull AppCompatTextView skuDescription, @NonNull AppCompatTextView skuPrice,
      @NonNull AppCompatTextView skuTitle) {
    this.rootView = rootView;
    this.guideline3 = guideline3;
    this.skuDescription = skuDescription;
    this.skuPrice = skuPrice;
    this.skuTitle = skuTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static InventoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InventoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the call returns the card itself. An attachToParent of true with a
    // null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.inventory_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InventoryItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Example: a layout without guideline3 fails on this first check, and the exception names
      // guideline3 even if the three text views are also absent.
      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.sku_description;
      AppCompatTextView skuDescription = ViewBindings.findChildViewById(rootView, id);
      if (skuDescription == null) {
        break missingId;
      }

      id = R.id.sku_price;
      AppCompatTextView skuPrice = ViewBindings.findChildViewById(rootView, id);
      if (skuPrice == null) {
        break missingId;
      }

      id = R.id.sku_title;
      AppCompatTextView skuTitle = ViewBindings.findChildViewById(rootView, id);
      if (skuTitle == null) {
        break missingId;
      }

      // rootView must be a CardView; any other root throws ClassCastException here, after all four
      // lookups have passed.
      return new InventoryItemBinding((CardView) rootView, guideline3, skuDescription, skuPrice,
          skuTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
