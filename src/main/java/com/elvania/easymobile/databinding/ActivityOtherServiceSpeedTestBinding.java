/*
 * Binds the activity_other_service_speed_test layout, which holds an ImageButton and a WebView
 * under a LinearLayout root. The two inflate methods lead to bind, and bind either returns a
 * holder with both views set or throws a NullPointerException naming the missing view's id.
 */
package com.elvania.easymobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvania.easymobile.R;

public final class ActivityOtherServiceSpeedTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton imgGoBack;

  @NonNull
  public final WebView webViewContent;

  private ActivityOtherServiceSpeedTestBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton imgGoBack, @NonNull WebView webViewContent) {
    this.rootView = rootView;
    this.imgGoBack = imgGoBack;
    this.webViewContent = webViewContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtherServiceSpeedTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtherServiceSpeedTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, which may be null, is only consulted for layout params here; it becomes the view's
    // parent only if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_other_service_speed_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtherServiceSpeedTestBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.imgGoBack;
      ImageButton imgGoBack = ViewBindings.findChildViewById(rootView, id);
      if (imgGoBack == null) {
        break missingId;
      }

      // If imgGoBack was found but this lookup fails, id now holds R.id.webViewContent, so the
      // message names the WebView.
      id = R.id.webViewContent;
      WebView webViewContent = ViewBindings.findChildViewById(rootView, id);
      if (webViewContent == null) {
        break missingId;
      }

      // The root cast to LinearLayout matches the type getRoot declares.
      return new ActivityOtherServiceSpeedTestBinding((LinearLayout) rootView, imgGoBack,
          webViewContent);
    }
    // Only reached through break missingId; the successful path returns earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
