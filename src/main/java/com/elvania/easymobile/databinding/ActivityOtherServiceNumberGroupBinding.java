/*
 * Binds the activity_other_service_number_group layout, which has a LinearLayout root and one
 * required child, a ListView. The inflate methods inflate the layout and then delegate to bind;
 * bind returns the holder or throws when the list view is absent.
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

public final class ActivityOtherServiceNumberGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView numberListView;

  private ActivityOtherServiceNumberGroupBinding(@NonNull LinearLayout rootView,
      @NonNull ListView numberListView) {
    this.rootView = rootView;
    this.numberListView = numberListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtherServiceNumberGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form for inflating the layout on its own, with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtherServiceNumberGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_other_service_number_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtherServiceNumberGroupBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing; id then names it.
    int id;
    missingId: {
      // With a single required view, a failure here is the only way to reach the exception, so the
      // message always names number_list_view.
      id = R.id.number_list_view;
      ListView numberListView = ViewBindings.findChildViewById(rootView, id);
      if (numberListView == null) {
        break missingId;
      }

      // As in the other bindings, the cast assumes the root is a LinearLayout.
      return new ActivityOtherServiceNumberGroupBinding((LinearLayout) rootView, numberListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
