/*
 * Binds the phone_number_top_menu_list_item layout to a LinearLayout root, a TextView and an
 * ImageView. Inflating always ends in bind, which finds both children by id before constructing
 * the instance, so both fields are non-null. If either child is absent, bind throws a
 * NullPointerException naming that id.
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
public final class PhoneNumberTopMenuListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView phoneNumberTextView;

  @NonNull
  public final ImageView phoneTypeImageView;

  private PhoneNumberTopMenuListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView phoneNumberTextView, @NonNull ImageView phoneTypeImageView) {
    this.rootView = rootView;
    this.phoneNumberTextView = phoneNumberTextView;
    this.phoneTypeImageView = phoneTypeImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneNumberTopMenuListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneNumberTopMenuListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false in this call, so the parent only sets the root's layout params; addView
    // below attaches it and needs parent to be non-null.
    View root = inflater.inflate(R.layout.phone_number_top_menu_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneNumberTopMenuListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // R.id.phone_number_text_view and R.id.phone_type_image_view are also looked up in
      // PhoneNumberListItemBinding; the search is limited to this root, so only this layout's
      // views are returned.
      id = R.id.phone_number_text_view;
      TextView phoneNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberTextView == null) {
        break missingId;
      }

      id = R.id.phone_type_image_view;
      ImageView phoneTypeImageView = ViewBindings.findChildViewById(rootView, id);
      if (phoneTypeImageView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout must use that type at the top or a
      // ClassCastException is thrown.
      return new PhoneNumberTopMenuListItemBinding((LinearLayout) rootView, phoneNumberTextView,
          phoneTypeImageView);
    }
    // id still holds the lookup that failed, and getResourceName turns it into the name shown in
    // the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
