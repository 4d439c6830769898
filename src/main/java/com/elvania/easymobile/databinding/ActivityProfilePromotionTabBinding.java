/*
 * Binds the promotion tab layout: one LinearLayout root holding three TextViews for a description,
 * a SIM name and a SIM type. inflate builds the tree and hands it to bind. bind builds the binding
 * only when all three views are found, and otherwise throws a NullPointerException that names the
 * first missing id.
 */
package com.elvania.easymobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvania.easymobile.R;

public final class ActivityProfilePromotionTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView txtSimName;

  @NonNull
  public final TextView txtSimType;

  /**
   * Only bind calls this, and only with views it has already found.
   */
  private ActivityProfilePromotionTabBinding(@NonNull LinearLayout rootView,
      @NonNull TextView descriptionTextView, @NonNull TextView txtSimName,
      @NonNull TextView txtSimType) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.txtSimName = txtSimName;
    this.txtSimType = txtSimType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfilePromotionTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfilePromotionTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, so the parent can supply layout params. Attaching is left
    // to the check below.
    View root = inflater.inflate(R.layout.activity_profile_promotion_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfilePromotionTabBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      // txtSimName is searched only under this rootView, so the same id in another layout does not
      // clash with it.
      id = R.id.txtSimName;
      TextView txtSimName = ViewBindings.findChildViewById(rootView, id);
      if (txtSimName == null) {
        break missingId;
      }

      id = R.id.txtSimType;
      TextView txtSimType = ViewBindings.findChildViewById(rootView, id);
      if (txtSimType == null) {
        break missingId;
      }

      // This cast needs the inflated root to be a LinearLayout.
      return new ActivityProfilePromotionTabBinding((LinearLayout) rootView, descriptionTextView,
          txtSimName, txtSimType);
    }
    // If descriptionTextView is missing, the message names that id and the other two are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
