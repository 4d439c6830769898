/*
 * Wraps the load layout, a ConstraintLayout root containing one ProgressBar. Both inflate
 * overloads go through bind, which requires the ProgressBar to be present before building the
 * instance and otherwise throws a NullPointerException naming progressbar_view.
 */
package com.elvania.easymobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvania.easymobile.R;

/**
 * ViewBinding，布局文件名字首字母大写，删除下划线，驼峰式命名，加Binding为名
 */
public final class LoadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressbarView;

  private LoadBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progressbarView) {
    this.rootView = rootView;
    this.progressbarView = progressbarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is fixed at false so that the parent only provides layout params; attaching happens
    // through addView below and requires a non-null parent.
    View root = inflater.inflate(R.layout.load, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadBinding bind(@NonNull View rootView) {
    // The single lookup is checked directly; when it returns null the message below reports the
    // resource name of progressbar_view.
    ProgressBar progressbarView = ViewBindings.findChildViewById(rootView, R.id.progressbar_view);
    if (progressbarView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.progressbar_view);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Casting to ConstraintLayout assumes that is the layout's top view type; any other root fails
    // here.
    return new LoadBinding((ConstraintLayout) rootView, progressbarView);
  }
}
