/*
 * Holds typed references to the views of the day_refill_item layout: its root LinearLayout, an
 * inner LinearLayout and two TextViews. Both inflate overloads build the view tree and pass it to
 * bind, which finds every required child by id before calling the private constructor, so an
 * instance never holds a null view. If one of the ids is absent, bind throws a
 * NullPointerException that names it.
 */
package com.elvania.easymobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
public final class DayRefillItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dayRefillLinearLayout;

  @NonNull
  public final TextView dayTextView;

  @NonNull
  public final TextView priceTextView;

  private DayRefillItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dayRefillLinearLayout, @NonNull TextView dayTextView,
      @NonNull TextView priceTextView) {
    this.rootView = rootView;
    this.dayRefillLinearLayout = dayRefillLinearLayout;
    this.dayTextView = dayTextView;
    this.priceTextView = priceTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DayRefillItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DayRefillItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false in this call and is done by addView below instead, so the parent
    // only shapes the root's layout params; parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.day_refill_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DayRefillItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so leaving this block early keeps id on the first view
    // not found; with dayTextView absent, the error names R.id.dayTextView.
    missingId: {
      id = R.id.dayRefillLinearLayout;
      LinearLayout dayRefillLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (dayRefillLinearLayout == null) {
        break missingId;
      }

      id = R.id.dayTextView;
      TextView dayTextView = ViewBindings.findChildViewById(rootView, id);
      if (dayTextView == null) {
        break missingId;
      }

      id = R.id.priceTextView;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      // The cast expects the layout's top view to be a LinearLayout; any other root type fails
      // here with ClassCastException.
      return new DayRefillItemBinding((LinearLayout) rootView, dayRefillLinearLayout, dayTextView,
          priceTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
