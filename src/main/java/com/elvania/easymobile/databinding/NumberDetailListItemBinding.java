/*
 * Binds the number_detail_list_item layout to a LinearLayout root, a Button and a TextView. Each
 * inflate overload passes the new tree to bind, which finds both children by id before
 * constructing, so the fields are never null. A missing child throws a NullPointerException naming
 * its resource id.
 */
package com.elvania.easymobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
public final class NumberDetailListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button donateButton;

  @NonNull
  public final TextView titleTextView;

  private NumberDetailListItemBinding(@NonNull LinearLayout rootView,
      @NonNull Button donateButton, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.donateButton = donateButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NumberDetailListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NumberDetailListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call; the root receives the parent's layout params and is
    // added only by addView below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.number_detail_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NumberDetailListItemBinding bind(@NonNull View rootView) {
    int id;
    // The button is looked up first, then the title; id is set before each step, so a break leaves
    // it on the first view that was not found and the second is never searched.
    missingId: {
      id = R.id.donateButton;
      // R.id.donateButton and R.id.titleTextView are also used in DonateListItemBinding; the
      // search is limited to this root, so each layout resolves only its own views.
      Button donateButton = ViewBindings.findChildViewById(rootView, id);
      if (donateButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout at the top of the layout; any other type fails with
      // ClassCastException.
      return new NumberDetailListItemBinding((LinearLayout) rootView, donateButton,
          titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
