/*
 * Binds the back button and the WebView of activity_other_service_check_number to final fields
 * under a LinearLayout root. inflate delegates to bind. bind finds imgGoBack and then
 * webViewContent, and throws a NullPointerException naming the first one that is absent.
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

public final class ActivityOtherServiceCheckNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton imgGoBack;

  /**
   * Only a reference to the layout's view; this class sets nothing on it and loads no content.
   */
  @NonNull
  public final WebView webViewContent;

  private ActivityOtherServiceCheckNumberBinding(@NonNull LinearLayout rootView,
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
  public static ActivityOtherServiceCheckNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Same contract as the other bindings: the inflater never attaches, and a true attachToParent
   * with a null parent fails at addView.
   */
  @NonNull
  public static ActivityOtherServiceCheckNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_other_service_check_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtherServiceCheckNumberBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // A null from either lookup jumps past the return to the throw, with id naming that view.
    missingId: {
      id = R.id.imgGoBack;
      ImageButton imgGoBack = ViewBindings.findChildViewById(rootView, R.id.imgGoBack);
      if (imgGoBack == null) {
        break missingId;
      }

      id = R.id.webViewContent;
      WebView webViewContent = ViewBindings.findChildViewById(rootView, R.id.webViewContent);
      if (webViewContent == null) {
        break missingId;
      }

      // Both lookups passed here; the cast requires the layout's root to be a LinearLayout.
      return new ActivityOtherServiceCheckNumberBinding((LinearLayout) rootView, imgGoBack,
          webViewContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
