/*
 * Gathers the views of the confirm-call dialog layout into one object: two buttons, a message text
 * view, and three container views stacked as top, middle and bottom. The inflate overloads create
 * the layout and pass its root to bind. bind can also be called on a root that already exists,
 * such as a view set by an activity. bind looks up six children by ID and returns a binding only
 * when every one is found; otherwise it throws an error naming the first absent ID. The root has
 * to be a RelativeLayout because bind casts it.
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

/**
 * Only bind can call the private constructor, which guarantees that none of the public view fields
 * are null.
 */
public final class ActivityConfirmCallDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bottomFragment;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final RelativeLayout middleFragment;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final FrameLayout topFragment;

  private ActivityConfirmCallDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bottomFragment, @NonNull Button cancelButton,
      @NonNull TextView messageTextView, @NonNull RelativeLayout middleFragment,
      @NonNull Button submitButton, @NonNull FrameLayout topFragment) {
    this.rootView = rootView;
    this.bottomFragment = bottomFragment;
    this.cancelButton = cancelButton;
    this.messageTextView = messageTextView;
    this.middleFragment = middleFragment;
    this.submitButton = submitButton;
    this.topFragment = topFragment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout root that bind received. The fields point to children inside this
    // same tree.
    return rootView;
  }

  @NonNull
  public static ActivityConfirmCallDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is created detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmCallDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's root. Attaching with true would make
    // inflate return the parent, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.activity_confirm_call_dialog, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or addView fails; the single-argument
      // overload always passes false and skips this.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfirmCallDialogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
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

      id = R.id.messageTextView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.middleFragment;
      // middleFragment is typed as a RelativeLayout, unlike the two FrameLayout containers, so the
      // layout must use that class for this ID.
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

      // The cast assumes a RelativeLayout root. A different root type throws a ClassCastException
      // here, even though all six children were found.
      return new ActivityConfirmCallDialogBinding((RelativeLayout) rootView, bottomFragment,
          cancelButton, messageTextView, middleFragment, submitButton, topFragment);
    }
    // The ID left in id is the one whose lookup returned null. For example, a layout missing only
    // topFragment passes five lookups and reports R.id.topFragment's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
