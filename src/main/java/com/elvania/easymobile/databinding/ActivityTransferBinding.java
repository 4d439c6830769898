/*
 * Binds the activity_transfer layout to fourteen child views: a collapsible section and its toggle
 * image, account and phone images, a money grid, a phone-number list, phone and PIN inputs, two
 * request buttons, and the user detail rows with their text. Callers either inflate the layout or
 * pass an existing root to bind. bind verifies each child before any field is set, so a returned
 * binding never holds a null view. The collapsible section is typed as the expandablelayout
 * library's ExpandableRelativeLayout, so the view under that ID must be of that class.
 */
package com.elvania.easymobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.aakira.expandablelayout.ExpandableRelativeLayout;
import com.elvania.easymobile.R;

public final class ActivityTransferBinding implements ViewBinding {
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
  public final GridView listMoneyRefillGridView;

  @NonNull
  public final ListView phoneNumberListView;

  /**
   * Unlike in the refill bindings, phoneText here is an EditText, so the layout must place an
   * editable view under this ID.
   */
  @NonNull
  public final EditText phoneText;

  @NonNull
  public final TextView phoneTextContent;

  @NonNull
  public final EditText pinText;

  @NonNull
  public final Button requestButton;

  @NonNull
  public final Button requestPinButton;

  @NonNull
  public final LinearLayout userDetailBar;

  @NonNull
  public final LinearLayout userDetailRow;

  @NonNull
  public final TextView usernameTextContent;

  private ActivityTransferBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView expandNumberImageView, @NonNull ExpandableRelativeLayout expandableLayout,
      @NonNull ImageView imageViewAccount, @NonNull ImageView imageViewPhone,
      @NonNull GridView listMoneyRefillGridView, @NonNull ListView phoneNumberListView,
      @NonNull EditText phoneText, @NonNull TextView phoneTextContent, @NonNull EditText pinText,
      @NonNull Button requestButton, @NonNull Button requestPinButton,
      @NonNull LinearLayout userDetailBar, @NonNull LinearLayout userDetailRow,
      @NonNull TextView usernameTextContent) {
    this.rootView = rootView;
    this.expandNumberImageView = expandNumberImageView;
    this.expandableLayout = expandableLayout;
    this.imageViewAccount = imageViewAccount;
    this.imageViewPhone = imageViewPhone;
    this.listMoneyRefillGridView = listMoneyRefillGridView;
    this.phoneNumberListView = phoneNumberListView;
    this.phoneText = phoneText;
    this.phoneTextContent = phoneTextContent;
    this.pinText = pinText;
    this.requestButton = requestButton;
    this.requestPinButton = requestPinButton;
    this.userDetailBar = userDetailBar;
    this.userDetailRow = userDetailRow;
    this.usernameTextContent = usernameTextContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the transfer layout's root for bind to
    // check. Attaching is a separate addView call that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransferBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.expandNumberImageView;
      // The order of checks is fixed by this method, not by where views sit in the layout. For
      // example, if both pinText and userDetailRow are missing, pinText is reported because it is
      // checked first.
      ImageView expandNumberImageView = ViewBindings.findChildViewById(rootView, id);
      if (expandNumberImageView == null) {
        break missingId;
      }

      id = R.id.expandableLayout;
      // The lookup result is cast to ExpandableRelativeLayout on assignment. A view of another
      // class under this ID therefore throws ClassCastException rather than taking the
      // missing-view path.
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

      id = R.id.listMoneyRefillGridView;
      GridView listMoneyRefillGridView = ViewBindings.findChildViewById(rootView, id);
      if (listMoneyRefillGridView == null) {
        break missingId;
      }

      id = R.id.phone_number_list_view;
      ListView phoneNumberListView = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberListView == null) {
        break missingId;
      }

      id = R.id.phoneText;
      EditText phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.phone_text_content;
      TextView phoneTextContent = ViewBindings.findChildViewById(rootView, id);
      if (phoneTextContent == null) {
        break missingId;
      }

      id = R.id.pinText;
      EditText pinText = ViewBindings.findChildViewById(rootView, id);
      if (pinText == null) {
        break missingId;
      }

      id = R.id.requestButton;
      Button requestButton = ViewBindings.findChildViewById(rootView, id);
      if (requestButton == null) {
        break missingId;
      }

      id = R.id.requestPinButton;
      Button requestPinButton = ViewBindings.findChildViewById(rootView, id);
      if (requestPinButton == null) {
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

      // All fourteen lookups have passed by this point; the root itself must also be a
      // LinearLayout for this cast to hold.
      return new ActivityTransferBinding((LinearLayout) rootView, expandNumberImageView,
          expandableLayout, imageViewAccount, imageViewPhone, listMoneyRefillGridView,
          phoneNumberListView, phoneText, phoneTextContent, pinText, requestButton,
          requestPinButton, userDetailBar, userDetailRow, usernameTextContent);
    }
    // id names whichever lookup broke out of the block. For example, a missing requestPinButton
    // yields its resource name, and the user detail views after it are left unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
