/*
 * Binds a single entry of the whats_new_entry layout: a bullet TextView and the entry text
 * TextView inside a root LinearLayout. inflate creates that tree and passes it to bind. bind
 * requires both children and otherwise throws NullPointerException naming whichever id was not
 * found first.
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

public final class WhatsNewEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView whatsNewBullet;

  @NonNull
  public final TextView whatsNewEntryText;

  private WhatsNewEntryBinding(@NonNull LinearLayout rootView, @NonNull TextView whatsNewBullet,
      @NonNull TextView whatsNewEntryText) {
    this.rootView = rootView;
    this.whatsNewBullet = whatsNewBullet;
    this.whatsNewEntryText = whatsNewEntryText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhatsNewEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached entry whose root has no parent layout params; callers add it to a
    // container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhatsNewEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.whats_new_entry, parent, false);
    // Attaching after inflation keeps root pointing at the entry itself, so bind receives the new
    // tree even when a parent is given.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhatsNewEntryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.whats_new_bullet;
      TextView whatsNewBullet = ViewBindings.findChildViewById(rootView, id);
      if (whatsNewBullet == null) {
        break missingId;
      }

      id = R.id.whats_new_entry_text;
      TextView whatsNewEntryText = ViewBindings.findChildViewById(rootView, id);
      if (whatsNewEntryText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new WhatsNewEntryBinding((LinearLayout) rootView, whatsNewBullet, whatsNewEntryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
