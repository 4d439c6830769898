/*
 * Wraps the activity_app_update_dialog layout, exposing its detail text, accept button and top and
 * bottom containers as typed fields. inflate builds the view tree and hands it to bind, which
 * finds the four required children and builds the binding only when all are present; otherwise it
 * throws with the name of the first one missing.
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

public final class ActivityAppUpdateDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bottomFragment;

  @NonNull
  public final Button buttonAccept;

  @NonNull
  public final TextView textViewDetail;

  @NonNull
  public final FrameLayout topFragment;

  /**
   * Reached only from bind, after every view has been found, so each field is non-null for the
   * life of the object.
   */
  private ActivityAppUpdateDialogBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityAppUpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind can run on the root alone; adding to the parent happens
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_app_update_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppUpdateDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order and stop at the first failure; id keeps that failed resource id
    // for the error message below.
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

      // The cast holds only while the layout's root is a RelativeLayout; a different root type
      // gives ClassCastException instead of the missing-view error.
      return new ActivityAppUpdateDialogBinding((RelativeLayout) rootView, bottomFragment,
          buttonAccept, textViewDetail, topFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
