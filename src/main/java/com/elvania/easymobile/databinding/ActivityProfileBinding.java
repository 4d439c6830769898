/*
 * Binds the profile layout's twelve child views, among them a pager, tabs, an indicator and an
 * expandable section, to typed fields on one LinearLayout root. Either inflate overload builds the
 * tree and passes it to bind. bind looks up the children in a fixed order and builds the binding
 * only when all of them are present. The first missing id ends the lookup with a
 * NullPointerException that names that resource.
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

public final class ActivityProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field holds the child that bind found under the matching id. Underscored ids such
   * as phone_number_list_view map to camelCase fields such as phoneNumberListView.
   */
  @NonNull
  public final ImageView expandNumberImageView;

  /**
   * This field is typed as the library's ExpandableRelativeLayout. The view under this id must be
   * that class, or the assignment in bind fails.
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
   * Private so that only bind, after it has checked every lookup, can create an instance.
   */
  private ActivityProfileBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView expandNumberImageView, @NonNull ExpandableRelativeLayout expandableLayout,
      @NonNull ImageView imageViewAccount, @NonNull ImageView imageViewPhone,
      @NonNull ViewPager pager, @NonNull ListView phoneNumberListView,
      @NonNull TextView phoneTextContent, @NonNull TabLayout tabs,
      @NonNull LinearLayout userDetailBar, @NonNull LinearLayout userDetailRow,
      @NonNull TextView usernameTextContent, @NonNull ViewPagerIndicator viewPagerIndicator) {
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

  /**
   * The LinearLayout passed to bind; the caller sets it as the screen's content.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params. Attaching is done
    // separately, so inflate still returns the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    missingId: {
      // findChildViewById returns whatever type the variable expects. A view under this id that is
      // not an ImageView throws ClassCastException at this assignment, not the missing-view error
      // below.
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
      // pager, tabs and viewPagerIndicator are each looked up under their own id. The binding
      // holds the three views but does not link them to each other.
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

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

      // The cast requires rootView to be a LinearLayout, which matches the declared root field.
      return new ActivityProfileBinding((LinearLayout) rootView, expandNumberImageView,
          expandableLayout, imageViewAccount, imageViewPhone, pager, phoneNumberListView,
          phoneTextContent, tabs, userDetailBar, userDetailRow, usernameTextContent,
          viewPagerIndicator);
    }
    // id holds the lookup that broke out. For example, if only view_pager_indicator is absent,
    // eleven lookups succeed and the message names that twelfth id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
