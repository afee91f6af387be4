/*
 * Binds one item of the support request data list layout to a checkbox header and a text value.
 * The three-argument inflate is the central path: it inflates the item detached, adds it to parent
 * on request, and lets bind look up both views. bind throws a NullPointerException naming the
 * missing view rather than returning a partial binding.
 */
package com.zenlanix.weatherstation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlanix.weatherstation.R;

public final class SupportRequestDataListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Because the header is a CheckBox, the view found under this ID must be a CheckBox or a
   * subclass; any other view type fails the assignment in bind with ClassCastException.
   */
  @NonNull
  public final CheckBox supportRequestDataItemHeader;

  @NonNull
  public final TextView supportRequestDataItemValue;

  private SupportRequestDataListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox supportRequestDataItemHeader,
      @NonNull TextView supportRequestDataItemValue) {
    this.rootView = rootView;
    this.supportRequestDataItemHeader = supportRequestDataItemHeader;
    this.supportRequestDataItemValue = supportRequestDataItemValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportRequestDataListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportRequestDataListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false as the last argument means root is the item's own top view, which bind then
    // casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.support_request_data_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportRequestDataListItemBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds its resource ID after the break.
    int id;
    missingId: {
      id = R.id.support_request_data_item_header;
      CheckBox supportRequestDataItemHeader = ViewBindings.findChildViewById(rootView, id);
      if (supportRequestDataItemHeader == null) {
        break missingId;
      }

      id = R.id.support_request_data_item_value;
      TextView supportRequestDataItemValue = ViewBindings.findChildViewById(rootView, id);
      if (supportRequestDataItemValue == null) {
        break missingId;
      }

      return new SupportRequestDataListItemBinding((ConstraintLayout) rootView,
          supportRequestDataItemHeader, supportRequestDataItemValue);
    }
    // The labeled block ends only by return or break, so this line runs only after a failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
