/*
 * Holds the two ImageViews of the pager_image_item layout under its FrameLayout root. Inflating
 * calls bind, which resolves closeImageView and then imageView by id and builds the instance only
 * when both are found. If either is missing, a NullPointerException names the first id that
 * failed.
 */
package com.elvania.easymobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvania.easymobile.R;

/**
 * ViewBinding，布局文件名字首字母大写，删除下划线，驼峰式命名，加Binding为名
 */
public final class PagerImageItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final ImageView imageView;

  private PagerImageItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeImageView,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.closeImageView = closeImageView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, since attach is false; addView below does the
    // attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.pager_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerImageItemBinding bind(@NonNull View rootView) {
    int id;
    // Because id is assigned before each lookup, a break from this block reports whichever
    // ImageView was found missing first; with both absent, only closeImageView is named.
    missingId: {
      id = R.id.closeImageView;
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Casting to FrameLayout ties this class to a layout whose top view is a FrameLayout; any
      // other type throws ClassCastException.
      return new PagerImageItemBinding((FrameLayout) rootView, closeImageView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
