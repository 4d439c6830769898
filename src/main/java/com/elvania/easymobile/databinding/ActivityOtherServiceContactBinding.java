/*
 * Holds the back button and two image views of activity_other_service_contact on a LinearLayout
 * root. bind looks up imgGoBack, imgInternet and imgRoaming in that order. It returns a filled
 * holder only if all three exist and otherwise throws with the resource name of the first missing
 * one. Both inflate overloads end in bind.
 */
package com.elvania.easymobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvania.easymobile.R;

public final class ActivityOtherServiceContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The views must be of these types or subclasses: ImageButton here and ImageView for the other
   * two, or the assignments in bind throw ClassCastException.
   */
  @NonNull
  public final ImageButton imgGoBack;

  @NonNull
  public final ImageView imgInternet;

  @NonNull
  public final ImageView imgRoaming;

  /**
   * bind is the only caller and always passes three non-null views.
   */
  private ActivityOtherServiceContactBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton imgGoBack, @NonNull ImageView imgInternet,
      @NonNull ImageView imgRoaming) {
    this.rootView = rootView;
    this.imgGoBack = imgGoBack;
    this.imgInternet = imgInternet;
    this.imgRoaming = imgRoaming;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtherServiceContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtherServiceContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_other_service_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtherServiceContactBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // A break from any of the three checks skips the return; with imgInternet absent, id is
    // R.id.imgInternet and imgRoaming is never looked up.
    missingId: {
      id = R.id.imgGoBack;
      ImageButton imgGoBack = ViewBindings.findChildViewById(rootView, R.id.imgGoBack);
      if (imgGoBack == null) {
        break missingId;
      }

      id = R.id.imgInternet;
      ImageView imgInternet = ViewBindings.findChildViewById(rootView, R.id.imgInternet);
      if (imgInternet == null) {
        break missingId;
      }

      id = R.id.imgRoaming;
      ImageView imgRoaming = ViewBindings.findChildViewById(rootView, R.id.imgRoaming);
      if (imgRoaming == null) {
        break missingId;
      }

      return new ActivityOtherServiceContactBinding((LinearLayout) rootView, imgGoBack, imgInternet,
          imgRoaming);
    }
    // getResourceName runs only on this failure path, so a successful bind does no name lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
