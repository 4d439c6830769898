/*
 * Wraps the activity_buy_topping layout: a LinearLayout root holding account and phone rows, an
 * expandable section with a phone number list, and tabs above a ViewPager with a page indicator.
 * Callers reach each view through a public final field. The inflate overloads both pass the
 * inflated root to bind, which resolves all twelve required children in a fixed order. It then
 * constructs the binding, or throws NullPointerException naming the first id not found, so a
 * returned instance always has every field set.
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

public final class ActivityBuyToppingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView expandNumberImageView;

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
   * Private, so instances come only from bind; the caller owns the views through these fields and
   * the binding only keeps references to them.
   */
  private ActivityBuyToppingBinding(@NonNull LinearLayout rootView,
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
  public static ActivityBuyToppingBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form gives no parent, so the root gets no container layout params and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuyToppingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater size the root from the container's
    // layout params without adding it yet; when attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_buy_topping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuyToppingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup writes id first and breaks out of the labeled block on null, so after a break
    // id holds the one view that was missing and the later lookups are skipped.
    missingId: {
      id = R.id.expandNumberImageView;
      ImageView expandNumberImageView = ViewBindings.findChildViewById(rootView, id);
      if (expandNumberImageView == null) {
        break missingId;
      }

      id = R.id.expandableLayout;
      // The lookup is generic, so the library's expandable layout is found the same way as
      // platform views; the result is typed by the variable it is assigned to.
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

      // XML ids with underscores map to camel-case fields, as phone_number_list_view to
      // phoneNumberListView.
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

      id = R.id.view_pager_indicator;
      ViewPagerIndicator viewPagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerIndicator == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the cast requires the layout's root to be a
      // LinearLayout, otherwise ClassCastException is thrown instead of the missing-view error.
      return new ActivityBuyToppingBinding((LinearLayout) rootView, expandNumberImageView,
          expandableLayout, imageViewAccount, imageViewPhone, pager, phoneNumberListView,
          phoneTextContent, tabs, userDetailBar, userDetailRow, usernameTextContent,
          viewPagerIndicator);
    }
    // Example: if tabs is missing, the earlier five checks have passed, id equals R.id.tabs, and
    // the message ends with that id's resource name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
