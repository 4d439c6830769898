/*
 * Connects the activity_buy_topping_group layout to typed fields for its list view and two linear
 * layouts under a LinearLayout root. inflate builds the tree and passes it to bind. bind finds the
 * three children in order and either returns a binding or throws an exception that names the first
 * one missing.
 */
package com.elvania.easymobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvania.easymobile.R;

public final class ActivityBuyToppingGroupBinding implements ViewBinding {
  @NonNull
  public final ListView buyToppingListView;

  @NonNull
  public final LinearLayout contentFrame;

  @NonNull
  public final LinearLayout mainContentFrame;

  @NonNull
  private final LinearLayout rootView;

  private ActivityBuyToppingGroupBinding(@NonNull LinearLayout rootView,
      @NonNull ListView buyToppingListView, @NonNull LinearLayout contentFrame,
      @NonNull LinearLayout mainContentFrame) {
    this.rootView = rootView;
    this.buyToppingListView = buyToppingListView;
    this.contentFrame = contentFrame;
    this.mainContentFrame = mainContentFrame;
  }

  @NonNull
  public static ActivityBuyToppingGroupBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // The labeled block lets each failed lookup break straight to the throw below, skipping the
    // return. The block only ends normally through that return, so reaching the code after it
    // always means a view was missing.
    missingId: {
      id = R.id.buy_topping_list_view;
      ListView buyToppingListView = ViewBindings.findChildViewById(rootView, id);
      if (buyToppingListView == null) {
        break missingId;
      }

      id = R.id.content_frame;
      LinearLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.main_content_frame;
      LinearLayout mainContentFrame = ViewBindings.findChildViewById(rootView, id);
      if (mainContentFrame == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout here, so a root of another type throws ClassCastException
      // even when all three children exist.
      return new ActivityBuyToppingGroupBinding((LinearLayout) rootView, buyToppingListView,
          contentFrame, mainContentFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityBuyToppingGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuyToppingGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching happens below. When attachToParent
    // is true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_buy_topping_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
