/*
 * Binds the fav_contact_list_item layout to fields for its LinearLayout root, three TextViews and
 * one ImageView. Inflating goes through bind, which resolves each child by id in turn and
 * constructs the object only when all are present, so the fields are never null. A missing child
 * ends binding with a NullPointerException naming the resource id.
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

/**
 * ViewBinding，布局文件名字首字母大写，删除下划线，驼峰式命名，加Binding为名
 */
public final class FavContactListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView numberTextView;

  @NonNull
  public final TextView phoneTextView;

  @NonNull
  public final TextView promotionNameTextView;

  @NonNull
  public final ImageView viewPromotionImageView;

  private FavContactListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView numberTextView, @NonNull TextView phoneTextView,
      @NonNull TextView promotionNameTextView, @NonNull ImageView viewPromotionImageView) {
    this.rootView = rootView;
    this.numberTextView = numberTextView;
    this.phoneTextView = phoneTextView;
    this.promotionNameTextView = promotionNameTextView;
    this.viewPromotionImageView = viewPromotionImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavContactListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavContactListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately means the root is sized for the parent but
    // attached only on request; attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.fav_contact_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavContactListItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the value looked up last, so a break out of this block leaves it on the view
    // that was not found.
    missingId: {
      // The resource ids here use underscores while the fields are camelCase; the error message
      // shows the underscore form, such as number_text_view.
      id = R.id.number_text_view;
      TextView numberTextView = ViewBindings.findChildViewById(rootView, id);
      if (numberTextView == null) {
        break missingId;
      }

      id = R.id.phone_text_view;
      TextView phoneTextView = ViewBindings.findChildViewById(rootView, id);
      if (phoneTextView == null) {
        break missingId;
      }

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

      // Casting the root to LinearLayout assumes that type at the top of the layout; otherwise a
      // ClassCastException is thrown.
      return new FavContactListItemBinding((LinearLayout) rootView, numberTextView, phoneTextView,
          promotionNameTextView, viewPromotionImageView);
    }
    // getResourceName turns the int id into its name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
