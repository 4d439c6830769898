/*
 * Binds the refill screen. Its LinearLayout root holds twelve required views: an
 * ExpandableRelativeLayout from the aakira expandablelayout library, a Material TabLayout, a
 * ViewPager with a ViewPagerIndicator, a phone number ListView, and several image, text and row
 * views. inflate always hands the fresh root to bind. bind looks up the IDs in a fixed order and
 * throws a NullPointerException naming the first one absent, so a returned binding has every field
 * set. Callers reach the widgets through the public fields and the root through getRoot.
 */
package com.elvania.easymobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.github.aakira.expandablelayout.ExpandableRelativeLayout;
import com.google.android.material.tabs.TabLayout;
import com.elvania.easymobile.R;
import com.itsronald.widget.ViewPagerIndicator;

public final class ActivityRefillBinding implements ViewBinding {
  /**
   * Held as a LinearLayout because bind casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView expandNumberImageView;

  /**
   * A widget under expandableLayout's ID that is not an ExpandableRelativeLayout fails at bind
   * with ClassCastException, not NullPointerException.
   */
  @NonNull
  public final ExpandableRelativeLayout expandableLayout;

  @NonNull
  public final ImageView imageViewAccount;

  @NonNull
  public final ImageView imageViewPhone;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final ListView phoneNumberListView;

  @NonNull
  public final TextView phoneTextContent;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final LinearLayout userDetailBar;

  @NonNull
  public final LinearLayout userDetailRow;

  @NonNull
  public final TextView usernameTextContent;

  @NonNull
  public final ViewPagerIndicator viewPagerIndicator;

  /**
   * Private; only bind calls it, after every lookup has succeeded.
   */
  private ActivityRefillBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView expandNumberImageView,
      @NonNull ExpandableRelativeLayout expandableLayout, @NonNull ImageView imageViewAccount,
      @NonNull ImageView imageViewPhone, @NonNull ViewPager pager,
      @NonNull ListView phoneNumberListView, @NonNull TextView phoneTextContent,
      @NonNull TabLayout tabs, @NonNull LinearLayout userDetailBar,
      @NonNull LinearLayout userDetailRow, @NonNull TextView usernameTextContent,
      @NonNull ViewPagerIndicator viewPagerIndicator) {
    this.rootView = rootView;
    this.expandNumberImageView = expandNumberImageView;
    this.expandableLayout = expandableLayout;
    this.imageViewAccount = imageViewAccount;
    this.imageViewPhone = imageViewPhone;
    this.pager = pager;
    this.phoneNumberListView = phoneNumberListView;
    this.phoneTextContent = phoneTextContent;
    this.tabs = tabs;
    this.userDetailBar = userDetailBar;
    this.userDetailRow = userDetailRow;
    this.usernameTextContent = usernameTextContent;
    this.viewPagerIndicator = viewPagerIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRefillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false returns the layout's own root; parent only supplies layout
   * params and must be non-null when attachToParent is true.
   */
  @NonNull
  public static ActivityRefillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_refill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order the fields are declared, and the first null ends the search. If pager
   * and tabs were both missing, only pager would be reported.
   */
  @NonNull
  public static ActivityRefillBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // After a break, id is still the value set just before the failed lookup, and the throw below
    // uses it.
    missingId: {
      id = R.id.expandNumberImageView;
      ImageView expandNumberImageView = ViewBindings.findChildViewById(rootView, id);
      if (expandNumberImageView == null) {
        break missingId;
      }

      id = R.id.expandableLayout;
      ExpandableRelativeLayout expandableLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandableLayout == null) {
        break missingId;
      }

      id = R.id.imageViewAccount;
      ImageView imageViewAccount = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAccount == null) {
        break missingId;
      }

      id = R.id.imageViewPhone;
      ImageView imageViewPhone = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPhone == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // Several IDs here use snake_case names that differ from their camelCase fields, so any
      // change to the layout must keep these exact resource names.
      id = R.id.phone_number_list_view;
      ListView phoneNumberListView = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberListView == null) {
        break missingId;
      }

      id = R.id.phone_text_content;
      TextView phoneTextContent = ViewBindings.findChildViewById(rootView, id);
      if (phoneTextContent == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.user_detail_bar;
      LinearLayout userDetailBar = ViewBindings.findChildViewById(rootView, id);
      if (userDetailBar == null) {
        break missingId;
      }

      id = R.id.user_detail_row;
      LinearLayout userDetailRow = ViewBindings.findChildViewById(rootView, id);
      if (userDetailRow == null) {
        break missingId;
      }

      id = R.id.username_text_content;
      TextView usernameTextContent = ViewBindings.findChildViewById(rootView, id);
      if (usernameTextContent == null) {
        break missingId;
      }

      // The same ID name is used in ActivityPromotionTypeBinding. Each lookup searches only
      // beneath its own rootView, so the two layouts do not interfere.
      id = R.id.view_pager_indicator;
      ViewPagerIndicator viewPagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerIndicator == null) {
        break missingId;
      }

      // All twelve views are non-null here, so the constructor receives no nulls.
      return new ActivityRefillBinding((LinearLayout) rootView, expandNumberImageView,
          expandableLayout, imageViewAccount, imageViewPhone, pager, phoneNumberListView,
          phoneTextContent, tabs, userDetailBar, userDetailRow, usernameTextContent,
          viewPagerIndicator);
    }
    // Builds the message from the failed ID's full resource name, then throws
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
