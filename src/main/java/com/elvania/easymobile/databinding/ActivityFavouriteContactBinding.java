/*
 * Binds the favourite-contact screen, whose layout nests scroll, frame and row containers around
 * two list views, a user detail bar with icons and text, and an expandable section. The inflate
 * overloads build the view tree and pass its root to bind. bind can also wrap a root created by
 * other code. bind looks up fourteen children by ID in a fixed order and creates the binding only
 * if every lookup succeeds. The first null ends the search and raises an error naming that ID. The
 * root must be a LinearLayout. Fields named in camel case map to resource IDs written with
 * underscores, for example contentFrame to content_frame.
 */
package com.elvania.easymobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.aakira.expandablelayout.ExpandableRelativeLayout;
import com.elvania.easymobile.R;

/**
 * The private constructor is reached only from bind, so all fourteen view fields and the root are
 * non-null for any binding a caller holds.
 */
public final class ActivityFavouriteContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonAdd;

  @NonNull
  public final LinearLayout contentFrame;

  @NonNull
  public final ImageView expandNumberImageView;

  /**
   * Declared as the ExpandableRelativeLayout type from the com.github.aakira expandable layout
   * library, so code using it can call that class's methods without casting.
   */
  @NonNull
  public final ExpandableRelativeLayout expandableLayout;

  @NonNull
  public final ListView favContactListView;

  @NonNull
  public final ImageView imageViewAccount;

  @NonNull
  public final ImageView imageViewPhone;

  @NonNull
  public final LinearLayout mainContentFrame;

  @NonNull
  public final ScrollView mainContentScroll;

  @NonNull
  public final ListView phoneNumberListView;

  @NonNull
  public final TextView phoneTextContent;

  @NonNull
  public final LinearLayout userDetailBar;

  @NonNull
  public final LinearLayout userDetailRow;

  @NonNull
  public final TextView usernameTextContent;

  private ActivityFavouriteContactBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonAdd, @NonNull LinearLayout contentFrame,
      @NonNull ImageView expandNumberImageView, @NonNull ExpandableRelativeLayout expandableLayout,
      @NonNull ListView favContactListView, @NonNull ImageView imageViewAccount,
      @NonNull ImageView imageViewPhone, @NonNull LinearLayout mainContentFrame,
      @NonNull ScrollView mainContentScroll, @NonNull ListView phoneNumberListView,
      @NonNull TextView phoneTextContent, @NonNull LinearLayout userDetailBar,
      @NonNull LinearLayout userDetailRow, @NonNull TextView usernameTextContent) {
    this.rootView = rootView;
    this.buttonAdd = buttonAdd;
    this.contentFrame = contentFrame;
    this.expandNumberImageView = expandNumberImageView;
    this.expandableLayout = expandableLayout;
    this.favContactListView = favContactListView;
    this.imageViewAccount = imageViewAccount;
    this.imageViewPhone = imageViewPhone;
    this.mainContentFrame = mainContentFrame;
    this.mainContentScroll = mainContentScroll;
    this.phoneNumberListView = phoneNumberListView;
    this.phoneTextContent = phoneTextContent;
    this.userDetailBar = userDetailBar;
    this.userDetailRow = userDetailRow;
    this.usernameTextContent = usernameTextContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that contains every bound child, ready for setContentView.
    return rootView;
  }

  @NonNull
  public static ActivityFavouriteContactBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout parameters and no attaching; the caller places
    // getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavouriteContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root that bind needs.
    // Attaching happens separately below so that the parent is never passed to bind.
    View root = inflater.inflate(R.layout.activity_favourite_contact, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails at addView. The one-argument overload never
      // reaches this branch.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavouriteContactBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.buttonAdd;
      Button buttonAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdd == null) {
        break missingId;
      }

      // The resource ID uses an underscore while the local and field use camel case; code outside
      // refers to the field name contentFrame.
      id = R.id.content_frame;
      LinearLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.expandNumberImageView;
      ImageView expandNumberImageView = ViewBindings.findChildViewById(rootView, id);
      if (expandNumberImageView == null) {
        break missingId;
      }

      id = R.id.expandableLayout;
      // findChildViewById returns the type of the variable it is assigned to. If the layout puts
      // some other view class under this ID, assigning it here throws a ClassCastException instead
      // of reporting the view as missing.
      ExpandableRelativeLayout expandableLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandableLayout == null) {
        break missingId;
      }

      id = R.id.fav_contact_list_view;
      ListView favContactListView = ViewBindings.findChildViewById(rootView, id);
      if (favContactListView == null) {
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

      id = R.id.main_content_frame;
      LinearLayout mainContentFrame = ViewBindings.findChildViewById(rootView, id);
      if (mainContentFrame == null) {
        break missingId;
      }

      id = R.id.main_content_scroll;
      ScrollView mainContentScroll = ViewBindings.findChildViewById(rootView, id);
      if (mainContentScroll == null) {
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

      // The arguments must follow the constructor's parameter order. Several share a type (four
      // LinearLayouts including the root, three ImageViews, two ListViews, two TextViews), so
      // swapping two of the same type still compiles but wires the wrong view to a field.
      return new ActivityFavouriteContactBinding((LinearLayout) rootView, buttonAdd, contentFrame,
          expandNumberImageView, expandableLayout, favContactListView, imageViewAccount,
          imageViewPhone, mainContentFrame, mainContentScroll, phoneNumberListView, phoneTextContent,
          userDetailBar, userDetailRow, usernameTextContent);
    }
    // id holds the last ID tried. For example, if user_detail_row is absent, twelve lookups
    // succeed and the error names R.id.user_detail_row.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
