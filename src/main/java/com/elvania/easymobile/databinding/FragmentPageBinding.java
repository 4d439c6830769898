/*
 * Wraps the fragment_page layout, whose root is a NestedScrollView holding one TextView. Inflating
 * calls bind, which looks the TextView up and then constructs the instance, or throws a
 * NullPointerException naming text_view if it is absent.
 */
package com.elvania.easymobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvania.easymobile.R;

/**
 * ViewBinding，布局文件名字首字母大写，删除下划线，驼峰式命名，加Binding为名
 */
public final class FragmentPageBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView textView;

  private FragmentPageBinding(@NonNull NestedScrollView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, since attach is false here; addView below attaches
    // it, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPageBinding bind(@NonNull View rootView) {
    // With a single required view, a plain null check is enough and no label block is needed to
    // track which id failed.
    TextView textView = ViewBindings.findChildViewById(rootView, R.id.text_view);
    if (textView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.text_view);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the layout's top view to be a NestedScrollView; any other type throws
    // ClassCastException.
    return new FragmentPageBinding((NestedScrollView) rootView, textView);
  }
}
