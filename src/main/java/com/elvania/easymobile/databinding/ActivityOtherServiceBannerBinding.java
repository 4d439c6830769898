/*
 * Exposes the back button and the banner list of activity_other_service_banner through final
 * fields on a LinearLayout root. Instances come only from bind, which inflate also calls, so every
 * returned object has both views present.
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

public final class ActivityOtherServiceBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton imgGoBack;

  @NonNull
  public final ListView listBanner;

  private ActivityOtherServiceBannerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton imgGoBack, @NonNull ListView listBanner) {
    this.rootView = rootView;
    this.imgGoBack = imgGoBack;
    this.listBanner = listBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * For callers that place the root themselves: with no parent and no attachment, the root's
   * layout attributes are not turned into layout params until it is added somewhere.
   */
  @NonNull
  public static ActivityOtherServiceBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtherServiceBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_other_service_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtherServiceBannerBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // imgGoBack is looked up first, so a layout that lacks both views reports only imgGoBack.
    missingId: {
      id = R.id.imgGoBack;
      ImageButton imgGoBack = ViewBindings.findChildViewById(rootView, R.id.imgGoBack);
      if (imgGoBack == null) {
        break missingId;
      }

      id = R.id.listBanner;
      ListView listBanner = ViewBindings.findChildViewById(rootView, R.id.listBanner);
      if (listBanner == null) {
        break missingId;
      }

      return new ActivityOtherServiceBannerBinding((LinearLayout) rootView, imgGoBack, listBanner);
    }
    // Reached only through a break, with id holding the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
