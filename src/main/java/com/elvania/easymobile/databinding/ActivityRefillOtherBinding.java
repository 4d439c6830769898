/*
 * Binds a refill layout whose ScrollView root has no child views to look up. The binding holds
 * only that root, and bind does no more than reject null and cast.
 */
package com.elvania.easymobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvania.easymobile.R;

public final class ActivityRefillOtherBinding implements ViewBinding {
  /**
   * Typed ScrollView because bind casts the root to it; a different top element throws
   * ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  private ActivityRefillOtherBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRefillOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRefillOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the ScrollView root for bind; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_refill_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRefillOtherBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only place a null root is caught; it throws
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast succeeds only when the layout's top element is a ScrollView.
    return new ActivityRefillOtherBinding((ScrollView) rootView);
  }
}
