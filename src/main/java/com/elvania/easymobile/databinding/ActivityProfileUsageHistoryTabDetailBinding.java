/*
 * Keeps references to the two views of the activity_profile_usage_history_tab_detail layout, a
 * ProgressBar and a WebView, under a LinearLayout root. inflate builds the tree and passes its
 * root to bind, which either finds both ids and returns a binding or throws, naming the missing
 * one.
 */
package com.elvania.easymobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvania.easymobile.R;

public final class ActivityProfileUsageHistoryTabDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webViewContent;

  private ActivityProfileUsageHistoryTabDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull WebView webViewContent) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.webViewContent = webViewContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileUsageHistoryTabDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileUsageHistoryTabDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so bind gets this layout's root; the optional addView below
    // then attaches it to parent, which must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_profile_usage_history_tab_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileUsageHistoryTabDetailBinding bind(@NonNull View rootView) {
    int id;
    // progressBar is looked up first, so if both views are absent the error names progressBar.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.webViewContent;
      WebView webViewContent = ViewBindings.findChildViewById(rootView, id);
      if (webViewContent == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; otherwise the cast throws ClassCastException.
      return new ActivityProfileUsageHistoryTabDetailBinding((LinearLayout) rootView, progressBar,
          webViewContent);
    }
    // Converts the id that failed into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
