/*
 * Keeps references to the views of the activity_profile_usage_history_dialog layout: two frame
 * layouts, a cancel button, a submit button and a text field, all under a RelativeLayout root.
 * inflate builds the tree and passes its root to bind. bind looks up each of the five ids in turn
 * and either returns a complete binding or throws, naming the first id it could not find.
 */
package com.elvania.easymobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvania.easymobile.R;

public final class ActivityProfileUsageHistoryDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bottomFragment;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final EditText citizenIdEditText;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final FrameLayout topFragment;

  /**
   * Only bind calls this, after all five lookups succeeded. The two FrameLayout and two Button
   * parameters share types, so their order must match the call in bind.
   */
  private ActivityProfileUsageHistoryDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bottomFragment, @NonNull Button cancelButton,
      @NonNull EditText citizenIdEditText, @NonNull Button submitButton,
      @NonNull FrameLayout topFragment) {
    this.rootView = rootView;
    this.bottomFragment = bottomFragment;
    this.cancelButton = cancelButton;
    this.citizenIdEditText = citizenIdEditText;
    this.submitButton = submitButton;
    this.topFragment = topFragment;
  }

  /**
   * Returns the RelativeLayout type, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileUsageHistoryDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, since addView is then
   * called on it.
   */
  @NonNull
  public static ActivityProfileUsageHistoryDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so parent only supplies layout params. bind therefore
    // always gets the dialog's own root and never the parent.
    View root = inflater.inflate(R.layout.activity_profile_usage_history_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileUsageHistoryDialogBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block to the throw. id keeps the value of the lookup that
    // failed, so with several ids missing the first in this order is named.
    missingId: {
      id = R.id.bottomFragment;
      FrameLayout bottomFragment = ViewBindings.findChildViewById(rootView, id);
      if (bottomFragment == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.citizenIdEditText;
      EditText citizenIdEditText = ViewBindings.findChildViewById(rootView, id);
      if (citizenIdEditText == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.topFragment;
      FrameLayout topFragment = ViewBindings.findChildViewById(rootView, id);
      if (topFragment == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityProfileUsageHistoryDialogBinding((RelativeLayout) rootView, bottomFragment,
          cancelButton, citizenIdEditText, submitButton, topFragment);
    }
    // Resolves the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
