/*
 * Binds the clock_view layout: time, seconds, AM/PM and date text views, a moon-phase image and an
 * inner ConstraintLayout. bind looks each up by ID and throws naming the first one absent, so a
 * constructed binding always holds all six children plus the root.
 */
package com.zenlanix.weatherstation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlanix.weatherstation.R;

public final class ClockViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView amPm;

  @NonNull
  public final AppCompatTextView currentDate;

  @NonNull
  public final AppCompatTextView mainTime;

  @NonNull
  public final AppCompatImageView moonPhase;

  @NonNull
  public final AppCompatTextView seconds;

  /**
   * Found by its own ID, so it is a descendant of rootView, not the root itself.
   */
  @NonNull
  public final ConstraintLayout timeLayout;

  /**
   * Private: bind is the only caller, and only after every lookup succeeded.
   */
  private ClockViewBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView amPm,
      @NonNull AppCompatTextView currentDate, @NonNull AppCompatTextView mainTime,
      @NonNull AppCompatImageView moonPhase, @NonNull AppCompatTextView seconds,
      @NonNull ConstraintLayout timeLayout) {
    this.rootView = rootView;
    this.amPm = amPm;
    this.currentDate = currentDate;
    this.mainTime = mainTime;
    this.moonPhase = moonPhase;
    this.seconds = seconds;
    this.timeLayout = timeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent; a caller embedding the clock in a container should use the
   * three-argument form to get that container's layout params.
   */
  @NonNull
  public static ClockViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClockViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; any attaching happens via addView below so bind receives the clock
    // layout's root rather than the parent.
    View root = inflater.inflate(R.layout.clock_view, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClockViewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // Lookups run in this order, so with both am_pm and seconds missing the message names am_pm.
      id = R.id.am_pm;
      AppCompatTextView amPm = ViewBindings.findChildViewById(rootView, id);
      if (amPm == null) {
        break missingId;
      }

      id = R.id.current_date;
      AppCompatTextView currentDate = ViewBindings.findChildViewById(rootView, id);
      if (currentDate == null) {
        break missingId;
      }

      id = R.id.main_time;
      AppCompatTextView mainTime = ViewBindings.findChildViewById(rootView, id);
      if (mainTime == null) {
        break missingId;
      }

      id = R.id.moon_phase;
      AppCompatImageView moonPhase = ViewBindings.findChildViewById(rootView, id);
      if (moonPhase == null) {
        break missingId;
      }

      id = R.id.seconds;
      AppCompatTextView seconds = ViewBindings.findChildViewById(rootView, id);
      if (seconds == null) {
        break missingId;
      }

      id = R.id.time_layout;
      ConstraintLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups; a non-ConstraintLayout root would throw
      // ClassCastException at this point.
      return new ClockViewBinding((ConstraintLayout) rootView, amPm, currentDate, mainTime,
          moonPhase, seconds, timeLayout);
    }
    // getResourceName turns id into package:type/entry so the message names the missing view, e.g.
    // one ending in id/moon_phase.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
