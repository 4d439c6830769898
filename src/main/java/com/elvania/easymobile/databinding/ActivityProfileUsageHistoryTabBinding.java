/*
 * Keeps references to the views of the activity_profile_usage_history_tab layout: two buttons, a
 * text view, a ViewPager and a TabLayout under a LinearLayout root. inflate turns the layout
 * resource into a view tree and passes its root to bind. bind looks up each of the five ids in
 * order and returns a binding only when all are present; otherwise it throws, naming the first
 * absent id.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.elvania.easymobile.R;

public final class ActivityProfileUsageHistoryTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCurrentMonth;

  @NonNull
  public final Button btnSelectDate;

  @NonNull
  public final TextView selectedDateTextView;

  @NonNull
  public final ViewPager usagePager;

  @NonNull
  public final TabLayout usageTabs;

  /**
   * Reached only from bind once every lookup returned a view. The two Button parameters come first
   * and must stay in the same order as in the call in bind.
   */
  private ActivityProfileUsageHistoryTabBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCurrentMonth, @NonNull Button btnSelectDate,
      @NonNull TextView selectedDateTextView, @NonNull ViewPager usagePager,
      @NonNull TabLayout usageTabs) {
    this.rootView = rootView;
    this.btnCurrentMonth = btnCurrentMonth;
    this.btnSelectDate = btnSelectDate;
    this.selectedDateTextView = selectedDateTextView;
    this.usagePager = usagePager;
    this.usageTabs = usageTabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root stays detached and without parent layout params.
   */
  @NonNull
  public static ActivityProfileUsageHistoryTabBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because addView is called
   * on it.
   */
  @NonNull
  public static ActivityProfileUsageHistoryTabBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only shapes the layout params and bind receives the tab's
    // own root; attaching happens through the explicit addView.
    View root = inflater.inflate(R.layout.activity_profile_usage_history_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileUsageHistoryTabBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the throw below with id still set to the id that failed.
    missingId: {
      id = R.id.btnCurrentMonth;
      Button btnCurrentMonth = ViewBindings.findChildViewById(rootView, id);
      if (btnCurrentMonth == null) {
        break missingId;
      }

      id = R.id.btnSelectDate;
      Button btnSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectDate == null) {
        break missingId;
      }

      // The ids from here on use underscores while the fields use camel case, for example
      // selected_date_text_view for selectedDateTextView.
      id = R.id.selected_date_text_view;
      TextView selectedDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectedDateTextView == null) {
        break missingId;
      }

      id = R.id.usage_pager;
      ViewPager usagePager = ViewBindings.findChildViewById(rootView, id);
      if (usagePager == null) {
        break missingId;
      }

      id = R.id.usage_tabs;
      TabLayout usageTabs = ViewBindings.findChildViewById(rootView, id);
      if (usageTabs == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root class throws ClassCastException.
      return new ActivityProfileUsageHistoryTabBinding((LinearLayout) rootView, btnCurrentMonth,
          btnSelectDate, selectedDateTextView, usagePager, usageTabs);
    }
    // The message carries the resource name of the first id in this sequence that had no matching
    // descendant.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
