/*
 * Turns the whats_new layout, whose root is a ConstraintLayout holding a WebView, into typed
 * fields. inflate inflates the layout detached, adds it to the parent if asked, and then calls
 * bind. bind finds the WebView by id and wraps both views, or throws a NullPointerException naming
 * the id when the WebView is absent.
 */
package com.zenlanix.weatherstation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlanix.weatherstation.R;

public final class WhatsNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView whatsNewWebView;

  private WhatsNewBinding(@NonNull ConstraintLayout rootView, @NonNull WebView whatsNewWebView) {
    this.rootView = rootView;
    this.whatsNewWebView = whatsNewWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhatsNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the returned root is not attached to any
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhatsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.whats_new, parent, false);
    // parent must not be null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhatsNewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id of the view not found.
    int id;
    missingId: {
      id = R.id.whats_new_web_view;
      WebView whatsNewWebView = ViewBindings.findChildViewById(rootView, id);
      if (whatsNewWebView == null) {
        break missingId;
      }

      // The cast requires the root view to be a ConstraintLayout, and getRoot later returns this
      // same instance.
      return new WhatsNewBinding((ConstraintLayout) rootView, whatsNewWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
