/*
 * Binds the views of the activity_other_service_donate layout: a LinearLayout root holding a
 * ListView and an ImageButton. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or pass an already inflated root to bind directly. bind looks
 * up each child by id and either returns a holder with every field set or throws, so no field of a
 * built instance is null.
 */
package com.elvania.easymobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvania.easymobile.R;

public final class ActivityOtherServiceDonateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView donateListView;

  @NonNull
  public final ImageButton imgGoBack;

  private ActivityOtherServiceDonateBinding(@NonNull LinearLayout rootView,
      @NonNull ListView donateListView, @NonNull ImageButton imgGoBack) {
    this.rootView = rootView;
    this.donateListView = donateListView;
    this.imgGoBack = imgGoBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtherServiceDonateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtherServiceDonateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build layout params for root; attaching is left to the
    // next step, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_other_service_donate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtherServiceDonateBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing; id then names it.
    int id;
    missingId: {
      // Checked first, so when both views are missing the message names donate_list_view.
      id = R.id.donate_list_view;
      ListView donateListView = ViewBindings.findChildViewById(rootView, id);
      if (donateListView == null) {
        break missingId;
      }

      id = R.id.imgGoBack;
      ImageButton imgGoBack = ViewBindings.findChildViewById(rootView, id);
      if (imgGoBack == null) {
        break missingId;
      }

      return new ActivityOtherServiceDonateBinding((LinearLayout) rootView, donateListView,
          imgGoBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
