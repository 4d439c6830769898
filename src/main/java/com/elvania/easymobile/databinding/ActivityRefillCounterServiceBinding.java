/*
 * Binds a refill layout whose LinearLayout root has no child views to look up. The binding
 * therefore holds only the root, and bind does nothing beyond a null check and a cast.
 */
package com.elvania.easymobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvania.easymobile.R;

public final class ActivityRefillCounterServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityRefillCounterServiceBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRefillCounterServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRefillCounterServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root for bind; parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_refill_counter_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRefillCounterServiceBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this explicit check is the only guard against a null root,
    // and it throws NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's top element must be a LinearLayout, or this cast throws ClassCastException.
    return new ActivityRefillCounterServiceBinding((LinearLayout) rootView);
  }
}
