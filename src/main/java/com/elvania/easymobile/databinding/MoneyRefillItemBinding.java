/*
 * Wraps the money_refill_item layout as a LinearLayout root plus one Button. Inflating creates the
 * tree and calls bind, which finds the Button by id and only then builds the instance; if the
 * Button is absent, a NullPointerException names its id.
 */
package com.elvania.easymobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvania.easymobile.R;

/**
 * ViewBinding，布局文件名字首字母大写，删除下划线，驼峰式命名，加Binding为名
 */
public final class MoneyRefillItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button moneyRefillButton;

  private MoneyRefillItemBinding(@NonNull LinearLayout rootView,
      @NonNull Button moneyRefillButton) {
    this.rootView = rootView;
    this.moneyRefillButton = moneyRefillButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoneyRefillItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoneyRefillItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params only, because attach is false here; addView below
    // attaches it and needs parent to be non-null.
    View root = inflater.inflate(R.layout.money_refill_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoneyRefillItemBinding bind(@NonNull View rootView) {
    int id;
    // The label block has a single step: when the Button lookup returns null, control skips the
    // return and id is still R.id.moneyRefillButton for the message.
    missingId: {
      id = R.id.moneyRefillButton;
      Button moneyRefillButton = ViewBindings.findChildViewById(rootView, id);
      if (moneyRefillButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout must have that type at the top.
      return new MoneyRefillItemBinding((LinearLayout) rootView, moneyRefillButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
