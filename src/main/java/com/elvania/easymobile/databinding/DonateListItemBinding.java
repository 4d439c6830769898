/*
 * Exposes the donate_list_item layout's LinearLayout root, three TextViews and a Button as typed
 * fields. An inflate overload creates the tree and calls bind, and bind checks that all four
 * children exist under the root before building the instance, so callers can use every field
 * without null checks. The first child that cannot be found stops binding with a
 * NullPointerException carrying its resource name.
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
public final class DonateListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amountTextView;

  @NonNull
  public final TextView detailTextView;

  @NonNull
  public final Button donateButton;

  @NonNull
  public final TextView titleTextView;

  private DonateListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView amountTextView,
      @NonNull TextView detailTextView, @NonNull Button donateButton,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.amountTextView = amountTextView;
    this.detailTextView = detailTextView;
    this.donateButton = donateButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DonateListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DonateListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent with attach set to false, so layout params come from the parent
    // but the root is added only by the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.donate_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DonateListItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order and id is overwritten before each one; a break leaves id on
    // the view that failed, and views after it are never searched.
    missingId: {
      id = R.id.amountTextView;
      TextView amountTextView = ViewBindings.findChildViewById(rootView, id);
      if (amountTextView == null) {
        break missingId;
      }

      id = R.id.detailTextView;
      TextView detailTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailTextView == null) {
        break missingId;
      }

      id = R.id.donateButton;
      // The declared type is Button, so this id must belong to a Button in the layout.
      Button donateButton = ViewBindings.findChildViewById(rootView, id);
      if (donateButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout whose top view has another type fails here.
      return new DonateListItemBinding((LinearLayout) rootView, amountTextView, detailTextView,
          donateButton, titleTextView);
    }
    // getResourceName maps the int id to its resource name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
