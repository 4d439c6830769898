/*
 * Binds the info dialog layout, whose root is a RelativeLayout holding two frame containers, an
 * accept button and a detail text view. inflate delegates to bind. bind finds the four children in
 * a fixed order and builds the binding only if all of them exist; otherwise it throws, naming the
 * first missing id.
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

public final class ActivityInfoDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Plain FrameLayout references; the binding only exposes these containers and puts nothing into
   * them.
   */
  @NonNull
  public final FrameLayout bottomFragment;

  @NonNull
  public final Button buttonAccept;

  @NonNull
  public final TextView textViewDetail;

  @NonNull
  public final FrameLayout topFragment;

  private ActivityInfoDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bottomFragment, @NonNull Button buttonAccept,
      @NonNull TextView textViewDetail, @NonNull FrameLayout topFragment) {
    this.rootView = rootView;
    this.bottomFragment = bottomFragment;
    this.buttonAccept = buttonAccept;
    this.textViewDetail = textViewDetail;
    this.topFragment = topFragment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout root; a true attachToParent
    // requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.activity_info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInfoDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Lookups follow the alphabetical order of the id names, and that order decides which id is
    // reported when more than one is missing.
    missingId: {
      id = R.id.bottomFragment;
      FrameLayout bottomFragment = ViewBindings.findChildViewById(rootView, id);
      if (bottomFragment == null) {
        break missingId;
      }

      id = R.id.button_accept;
      Button buttonAccept = ViewBindings.findChildViewById(rootView, id);
      if (buttonAccept == null) {
        break missingId;
      }

      // Example: with both earlier views present but no detail text, id holds R.id.textView_detail
      // when the break runs, and topFragment is never looked up.
      id = R.id.textView_detail;
      TextView textViewDetail = ViewBindings.findChildViewById(rootView, id);
      if (textViewDetail == null) {
        break missingId;
      }

      id = R.id.topFragment;
      FrameLayout topFragment = ViewBindings.findChildViewById(rootView, id);
      if (topFragment == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only here, so a root of another class fails with
      // ClassCastException, and only after all four children were found.
      return new ActivityInfoDialogBinding((RelativeLayout) rootView, bottomFragment, buttonAccept,
          textViewDetail, topFragment);
    }
    // Reached only after a break; the numeric id becomes its resource name for the message, and an
    // id unknown to these resources makes getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
