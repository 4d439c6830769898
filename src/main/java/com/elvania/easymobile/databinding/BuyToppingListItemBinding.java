/*
 * Binds the buy_topping_list_item layout, a RelativeLayout with one image, so callers reach
 * toppingPromotionImageView without their own lookup. inflate builds the item and passes it to
 * bind for the check.
 */
package com.elvania.easymobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvania.easymobile.R;

public final class BuyToppingListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView toppingPromotionImageView;

  private BuyToppingListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView toppingPromotionImageView) {
    this.rootView = rootView;
    this.toppingPromotionImageView = toppingPromotionImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyToppingListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyToppingListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the item root. Attaching through addView is a
    // separate step and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.buy_topping_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyToppingListItemBinding bind(@NonNull View rootView) {
    // A missing required view is reported by its ID.
    int id;
    missingId: {
      id = R.id.toppingPromotionImageView;
      ImageView toppingPromotionImageView = ViewBindings.findChildViewById(rootView, id);
      if (toppingPromotionImageView == null) {
        break missingId;
      }

      // Reached only when the image is present; a root that is not a RelativeLayout fails this
      // cast.
      return new BuyToppingListItemBinding((RelativeLayout) rootView, toppingPromotionImageView);
    }
    // The only ID ever assigned is R.id.toppingPromotionImageView, so that is the name this
    // message always reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
