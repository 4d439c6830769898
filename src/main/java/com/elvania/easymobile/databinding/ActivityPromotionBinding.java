/*
 * Keeps references to the eleven child views of the activity_promotion layout under a LinearLayout
 * root. These are three image views, an ExpandableRelativeLayout, a ListView, a ViewPager with a
 * TabLayout, two linear layouts and two text views. inflate builds the tree from the layout
 * resource and hands its root to bind. bind resolves every id in a fixed order and returns a
 * binding only when all eleven exist; otherwise it throws, naming the first id it could not find.
 * The fields are final, so a binding always refers to the tree it was created from.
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

public final class ActivityPromotionBinding implements ViewBinding {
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

  /**
   * Only bind calls this, after all eleven lookups succeeded. Several parameters share a type
   * (three ImageViews, two TextViews, two LinearLayouts), so reordering them here or in the call
   * in bind would compile but attach fields to the wrong views.
   */
  private ActivityPromotionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView expandNumberImageView, @NonNull ExpandableRelativeLayout expandableLayout,
      @NonNull ImageView imageViewAccount, @NonNull ImageView imageViewPhone,
      @NonNull ViewPager pager, @NonNull ListView phoneNumberListView,
      @NonNull TextView phoneTextContent, @NonNull TabLayout tabs,
      @NonNull LinearLayout userDetailBar, @NonNull LinearLayout userDetailRow,
      @NonNull TextView usernameTextContent) {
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
  }

  /**
   * Returns the concrete LinearLayout type so callers avoid a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the returned root is detached and has no layout params from a container.
   */
  @NonNull
  public static ActivityPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, since addView is called on
   * it.
   */
  @NonNull
  public static ActivityPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent only supplies layout params and bind receives this
    // layout's root rather than the parent; attaching is done by the explicit addView.
    View root = inflater.inflate(R.layout.activity_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPromotionBinding bind(@NonNull View rootView) {
    int id;
    // A null result from any lookup breaks here to the throw, with id still holding the failed id.
    // For example, if pager and tabs are both absent, pager is checked first, so its name is
    // reported.
    missingId: {
      id = R.id.expandNumberImageView;
      ImageView expandNumberImageView = ViewBindings.findChildViewById(rootView, id);
      if (expandNumberImageView == null) {
        break missingId;
      }

      id = R.id.expandableLayout;
      // ExpandableRelativeLayout comes from a third-party library. A view with this id of another
      // class would make the cast inside this assignment throw ClassCastException instead of
      // taking the missing branch.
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

      // From here the ids mostly use underscores while the fields use camel case, such as
      // phone_number_list_view for phoneNumberListView.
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

      // Reached only when all eleven views were found. The root must be a LinearLayout or this
      // cast throws ClassCastException.
      return new ActivityPromotionBinding((LinearLayout) rootView, expandNumberImageView,
          expandableLayout, imageViewAccount, imageViewPhone, pager, phoneNumberListView,
          phoneTextContent, tabs, userDetailBar, userDetailRow, usernameTextContent);
    }
    // Resolves the failed numeric id to its resource name so the exception identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning a partial binding guarantees that every NonNull field of a
    // returned binding holds a view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
