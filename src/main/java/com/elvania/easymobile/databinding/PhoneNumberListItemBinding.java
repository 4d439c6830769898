/*
 * Wraps the phone_number_list_item layout: a LinearLayout root with three ImageViews and two
 * TextViews exposed as typed fields. Both inflate overloads hand the new tree to bind, which looks
 * up all five children by id in a fixed order and calls the private constructor only if every one
 * is found, so no field can be null. The first absent child ends binding with a
 * NullPointerException whose message is that view's resource name.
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
public final class PhoneNumberListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mainPhoneNumberImageView;

  @NonNull
  public final TextView mainPhoneNumberTextView;

  @NonNull
  public final TextView phoneNumberTextView;

  @NonNull
  public final ImageView phoneTypeImageView;

  @NonNull
  public final ImageView viewPhoneNumberImageView;

  private PhoneNumberListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView mainPhoneNumberImageView, @NonNull TextView mainPhoneNumberTextView,
      @NonNull TextView phoneNumberTextView, @NonNull ImageView phoneTypeImageView,
      @NonNull ImageView viewPhoneNumberImageView) {
    this.rootView = rootView;
    this.mainPhoneNumberImageView = mainPhoneNumberImageView;
    this.mainPhoneNumberTextView = mainPhoneNumberTextView;
    this.phoneNumberTextView = phoneNumberTextView;
    this.phoneTypeImageView = phoneTypeImageView;
    this.viewPhoneNumberImageView = viewPhoneNumberImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneNumberListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneNumberListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the root gets layout params from the parent without being
    // added; addView below attaches it on request, and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.phone_number_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneNumberListItemBinding bind(@NonNull View rootView) {
    int id;
    // The five lookups share one id variable that is overwritten before each search; a null result
    // breaks out with id still on that view, so later views are not searched and only the first
    // gap is reported.
    missingId: {
      // The resource ids use underscores, so an error reads, for example,
      // main_phone_number_image_view rather than the field's camelCase name.
      id = R.id.main_phone_number_image_view;
      ImageView mainPhoneNumberImageView = ViewBindings.findChildViewById(rootView, id);
      if (mainPhoneNumberImageView == null) {
        break missingId;
      }

      id = R.id.main_phone_number_text_view;
      TextView mainPhoneNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (mainPhoneNumberTextView == null) {
        break missingId;
      }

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

      id = R.id.view_phone_number_image_view;
      ImageView viewPhoneNumberImageView = ViewBindings.findChildViewById(rootView, id);
      if (viewPhoneNumberImageView == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; another type fails with
      // ClassCastException before any instance is made.
      return new PhoneNumberListItemBinding((LinearLayout) rootView, mainPhoneNumberImageView,
          mainPhoneNumberTextView, phoneNumberTextView, phoneTypeImageView, viewPhoneNumberImageView);
    }
    // getResourceName converts the int id kept from the failed step into a readable name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
