/*
 * Binds the change_promotion_list_item layout, which has a LinearLayout root, to a promotion name
 * text and an image. inflate builds the item, and bind verifies both children in order. bind then
 * returns a binding or throws with the resource name of the first one absent.
 */
package com.elvania.easymobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvania.easymobile.R;

public final class ChangePromotionListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView promotionNameTextView;

  @NonNull
  public final ImageView viewPromotionImageView;

  private ChangePromotionListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView promotionNameTextView, @NonNull ImageView viewPromotionImageView) {
    this.rootView = rootView;
    this.promotionNameTextView = promotionNameTextView;
    this.viewPromotionImageView = viewPromotionImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePromotionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePromotionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The item is inflated detached, so the result is its own root. parent, if given, contributes
    // layout parameters, and a true attachToParent then needs it to be non-null.
    View root = inflater.inflate(R.layout.change_promotion_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePromotionListItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.promotion_name_text_view;
      TextView promotionNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (promotionNameTextView == null) {
        break missingId;
      }

      id = R.id.view_promotion_image_view;
      ImageView viewPromotionImageView = ViewBindings.findChildViewById(rootView, id);
      if (viewPromotionImageView == null) {
        break missingId;
      }

      // Both lookups succeeded; the root must also be a LinearLayout for the cast to hold.
      return new ChangePromotionListItemBinding((LinearLayout) rootView, promotionNameTextView,
          viewPromotionImageView);
    }
    // If the name text is missing, view_promotion_image_view is never checked, and only
    // promotion_name_text_view appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
