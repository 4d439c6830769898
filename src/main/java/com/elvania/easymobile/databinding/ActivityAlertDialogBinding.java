/*
 * Wraps the activity_alert_dialog layout so callers reach its message text, submit button and the
 * top, middle and bottom containers through typed fields. Both inflate overloads end in bind,
 * which looks up each required child once and passes them to the private constructor, so every
 * instance holds all five views, none null, from one view tree.
 */
package com.elvania.easymobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvania.easymobile.R;

public final class ActivityAlertDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bottomFragment;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final RelativeLayout middleFragment;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final FrameLayout topFragment;

  /**
   * Private, so bind is the only way to build an instance; the references are stored unchecked
   * because bind has already rejected any null.
   */
  private ActivityAlertDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bottomFragment, @NonNull TextView messageTextView,
      @NonNull RelativeLayout middleFragment, @NonNull Button submitButton,
      @NonNull FrameLayout topFragment) {
    this.rootView = rootView;
    this.bottomFragment = bottomFragment;
    this.messageTextView = messageTextView;
    this.middleFragment = middleFragment;
    this.submitButton = submitButton;
    this.topFragment = topFragment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root stays detached and gets no layout params from a container; the
    // caller attaches it, for example through setContentView(binding.getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done separately, so attachToParent true needs a non-null parent or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlertDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before searching, so when a lookup fails and the block breaks early, id
    // still holds the view that was missing; the order of the checks decides which missing view is
    // reported.
    missingId: {
      id = R.id.bottomFragment;
      FrameLayout bottomFragment = ViewBindings.findChildViewById(rootView, id);
      if (bottomFragment == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.middleFragment;
      RelativeLayout middleFragment = ViewBindings.findChildViewById(rootView, id);
      if (middleFragment == null) {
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

      return new ActivityAlertDialogBinding((RelativeLayout) rootView, bottomFragment,
          messageTextView, middleFragment, submitButton, topFragment);
    }
    // Example: if messageTextView is absent, id is R.id.messageTextView here and the message ends
    // with its resource name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
