/*
 * Binds the whats_new_item layout: a version TextView and a nested LinearLayout, version_entries,
 * inside the root LinearLayout. inflate produces the tree and calls bind. bind finds both
 * children, or throws NullPointerException with the missing id's resource name.
 */
package com.zenlanix.weatherstation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlanix.weatherstation.R;

public final class WhatsNewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child LinearLayout found by id, distinct from rootView; views added to it end up inside this
   * item.
   */
  @NonNull
  public final LinearLayout versionEntries;

  @NonNull
  public final TextView whatsNewVersion;

  private WhatsNewItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout versionEntries, @NonNull TextView whatsNewVersion) {
    this.rootView = rootView;
    this.versionEntries = versionEntries;
    this.whatsNewVersion = whatsNewVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhatsNewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhatsNewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false still gives the root layout params from
    // parent. When attachToParent is false, the root is left detached.
    View root = inflater.inflate(R.layout.whats_new_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhatsNewItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.version_entries;
      LinearLayout versionEntries = ViewBindings.findChildViewById(rootView, id);
      if (versionEntries == null) {
        break missingId;
      }

      id = R.id.whats_new_version;
      TextView whatsNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (whatsNewVersion == null) {
        break missingId;
      }

      return new WhatsNewItemBinding((LinearLayout) rootView, versionEntries, whatsNewVersion);
    }
    // Reached only through a break, so id is version_entries or whats_new_version, whichever
    // lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
