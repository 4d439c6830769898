/*
 * Binds the buy_topping_group_detail_list_item layout to eight children: two images, four text
 * views, a LinearLayout for the time row, and a detail button. inflate builds the item, and bind
 * resolves the eight IDs in a fixed order. bind returns a binding only when all of them exist;
 * otherwise it throws with the resource name of the first gap.
 */
package com.elvania.easymobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvania.easymobile.R;

public final class BuyToppingGroupDetailListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView applyImageView;

  @NonNull
  public final TextView internetTextView;

  @NonNull
  public final ImageView proTypeImageView;

  @NonNull
  public final TextView subTitleTextView;

  /**
   * timeLinearLayout and timeTextView come from separate lookups, so the binding does not depend
   * on one being nested in the other.
   */
  @NonNull
  public final LinearLayout timeLinearLayout;

  @NonNull
  public final TextView timeTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final Button viewDetailButton;

  private BuyToppingGroupDetailListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView applyImageView, @NonNull TextView internetTextView,
      @NonNull ImageView proTypeImageView, @NonNull TextView subTitleTextView,
      @NonNull LinearLayout timeLinearLayout, @NonNull TextView timeTextView,
      @NonNull TextView titleTextView, @NonNull Button viewDetailButton) {
    this.rootView = rootView;
    this.applyImageView = applyImageView;
    this.internetTextView = internetTextView;
    this.proTypeImageView = proTypeImageView;
    this.subTitleTextView = subTitleTextView;
    this.timeLinearLayout = timeLinearLayout;
    this.timeTextView = timeTextView;
    this.titleTextView = titleTextView;
    this.viewDetailButton = viewDetailButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyToppingGroupDetailListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyToppingGroupDetailListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The item is inflated detached, with parent used only for layout parameters. Adding it to
    // parent is a separate step taken only when attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.buy_topping_group_detail_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyToppingGroupDetailListItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.applyImageView;
      // Checks run in this order: applyImageView, internet text, pro-type image, subtitle, time
      // layout, time text, title, then the button. For example, if both title_text_view and
      // internet_text_view are missing, internet_text_view is the one reported.
      ImageView applyImageView = ViewBindings.findChildViewById(rootView, id);
      if (applyImageView == null) {
        break missingId;
      }

      id = R.id.internet_text_view;
      TextView internetTextView = ViewBindings.findChildViewById(rootView, id);
      if (internetTextView == null) {
        break missingId;
      }

      id = R.id.pro_type_image_view;
      ImageView proTypeImageView = ViewBindings.findChildViewById(rootView, id);
      if (proTypeImageView == null) {
        break missingId;
      }

      id = R.id.sub_title_text_view;
      TextView subTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTextView == null) {
        break missingId;
      }

      id = R.id.time_linear_layout;
      LinearLayout timeLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLinearLayout == null) {
        break missingId;
      }

      id = R.id.time_text_view;
      TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.viewDetailButton;
      Button viewDetailButton = ViewBindings.findChildViewById(rootView, id);
      if (viewDetailButton == null) {
        break missingId;
      }

      // All eight views were found; the cast also needs the item's root to be a LinearLayout.
      return new BuyToppingGroupDetailListItemBinding((LinearLayout) rootView, applyImageView,
          internetTextView, proTypeImageView, subTitleTextView, timeLinearLayout, timeTextView,
          titleTextView, viewDetailButton);
    }
    // getResourceName turns the failing integer ID into its full package:type/entry name. For
    // example, it gives the name of viewDetailButton when only the button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
