/*
 * Wraps the pin_hotline_item layout as a LinearLayout root with an ImageButton and two TextViews.
 * Both inflate overloads pass the new tree to bind, which finds the children in turn and builds
 * the instance only when all three exist, so the fields are never null. The first child not found
 * causes a NullPointerException naming its id.
 */
package com.elvania.easymobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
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
public final class PinHotlineItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton hotLineImageButton;

  @NonNull
  public final TextView hotLineNameTextView;

  @NonNull
  public final TextView hotLineNumberTextView;

  private PinHotlineItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton hotLineImageButton, @NonNull TextView hotLineNameTextView,
      @NonNull TextView hotLineNumberTextView) {
    this.rootView = rootView;
    this.hotLineImageButton = hotLineImageButton;
    this.hotLineNameTextView = hotLineNameTextView;
    this.hotLineNumberTextView = hotLineNumberTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PinHotlineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinHotlineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only gives the root its layout params, since attach is false; addView below
    // attaches it on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.pin_hotline_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinHotlineItemBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each of the three lookups, so on a break it holds the first missing
    // view; with both TextViews absent, only hotLineNameTextView is reported.
    missingId: {
      id = R.id.hotLineImageButton;
      // The declared type is ImageButton, so this id must refer to an ImageButton in the layout.
      ImageButton hotLineImageButton = ViewBindings.findChildViewById(rootView, id);
      if (hotLineImageButton == null) {
        break missingId;
      }

      id = R.id.hotLineNameTextView;
      TextView hotLineNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (hotLineNameTextView == null) {
        break missingId;
      }

      id = R.id.hotLineNumberTextView;
      TextView hotLineNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (hotLineNumberTextView == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a LinearLayout; any other type throws
      // ClassCastException here.
      return new PinHotlineItemBinding((LinearLayout) rootView, hotLineImageButton,
          hotLineNameTextView, hotLineNumberTextView);
    }
    // getResourceName maps the failed id to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
