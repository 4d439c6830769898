/*
 * Gives typed access to the 24 named views of activity_other_service, whose root is a
 * LinearLayout. bind resolves 23 of them by ID in declaration order and stops at the first null.
 * LayoutContainer is not looked up but taken as the root itself, so it and getRoot return the same
 * object. Every instance is built by bind, so all fields are non-null. The layout's underscore IDs
 * such as content_frame are mapped to camel-case fields inside bind.
 */
package com.elvania.easymobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class ActivityOtherServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same instance as rootView; bind assigns it from the root cast, not from a lookup.
   */
  @NonNull
  public final LinearLayout LayoutContainer;

  @NonNull
  public final Button buttonAddNumber;

  @NonNull
  public final Button buttonCheckMobile;

  @NonNull
  public final Button buttonContact;

  @NonNull
  public final Button buttonDonate;

  @NonNull
  public final Button buttonMnp;

  @NonNull
  public final Button buttonPr;

  @NonNull
  public final Button buttonServiceNumber;

  @NonNull
  public final Button buttonSetting;

  @NonNull
  public final Button buttonShortcode;

  @NonNull
  public final Button buttonSpeedTest;

  @NonNull
  public final Button buttonSuggestion;

  @NonNull
  public final LinearLayout contentFrame;

  @NonNull
  public final ImageView expandNumberImageView;

  /**
   * The view with ID expandableLayout must be an ExpandableRelativeLayout from the
   * expandablelayout library, or its assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ExpandableRelativeLayout expandableLayout;

  @NonNull
  public final ImageView imageViewAccount;

  @NonNull
  public final ImageView imageViewBanner;

  @NonNull
  public final ImageView imageViewPhone;

  @NonNull
  public final LinearLayout mainContentFrame;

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

  /**
   * Takes 25 parameters in field order; bind is the only caller and passes the root twice, once as
   * rootView and once as LayoutContainer.
   */
  private ActivityOtherServiceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LayoutContainer, @NonNull Button buttonAddNumber,
      @NonNull Button buttonCheckMobile, @NonNull Button buttonContact, @NonNull Button buttonDonate,
      @NonNull Button buttonMnp, @NonNull Button buttonPr, @NonNull Button buttonServiceNumber,
      @NonNull Button buttonSetting, @NonNull Button buttonShortcode, @NonNull Button buttonSpeedTest,
      @NonNull Button buttonSuggestion, @NonNull LinearLayout contentFrame,
      @NonNull ImageView expandNumberImageView, @NonNull ExpandableRelativeLayout expandableLayout,
      @NonNull ImageView imageViewAccount, @NonNull ImageView imageViewBanner,
      @NonNull ImageView imageViewPhone, @NonNull LinearLayout mainContentFrame,
      @NonNull ListView phoneNumberListView, @NonNull TextView phoneTextContent,
      @NonNull LinearLayout userDetailBar, @NonNull LinearLayout userDetailRow,
      @NonNull TextView usernameTextContent) {
    this.rootView = rootView;
    this.LayoutContainer = LayoutContainer;
    this.buttonAddNumber = buttonAddNumber;
    this.buttonCheckMobile = buttonCheckMobile;
    this.buttonContact = buttonContact;
    this.buttonDonate = buttonDonate;
    this.buttonMnp = buttonMnp;
    this.buttonPr = buttonPr;
    this.buttonServiceNumber = buttonServiceNumber;
    this.buttonSetting = buttonSetting;
    this.buttonShortcode = buttonShortcode;
    this.buttonSpeedTest = buttonSpeedTest;
    this.buttonSuggestion = buttonSuggestion;
    this.contentFrame = contentFrame;
    this.expandNumberImageView = expandNumberImageView;
    this.expandableLayout = expandableLayout;
    this.imageViewAccount = imageViewAccount;
    this.imageViewBanner = imageViewBanner;
    this.imageViewPhone = imageViewPhone;
    this.mainContentFrame = mainContentFrame;
    this.phoneNumberListView = phoneNumberListView;
    this.phoneTextContent = phoneTextContent;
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
  public static ActivityOtherServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtherServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be built for it; attaching afterwards keeps
    // the returned root as the inflated LinearLayout.
    View root = inflater.inflate(R.layout.activity_other_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtherServiceBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // The root cast comes first, so a root of the wrong type throws ClassCastException before any
    // child lookup runs.
    missingId: {
      // No ID is recorded here because this step needs no lookup and cannot yield null.
      LinearLayout LayoutContainer = (LinearLayout) rootView;

      // Lookups follow field order: the eleven buttons, then the frames, images, list and text
      // views. If buttonDonate is missing, id holds R.id.buttonDonate and the 19 lookups after it
      // are skipped.
      id = R.id.buttonAddNumber;
      Button buttonAddNumber = ViewBindings.findChildViewById(rootView, R.id.buttonAddNumber);
      if (buttonAddNumber == null) {
        break missingId;
      }

      id = R.id.buttonCheckMobile;
      Button buttonCheckMobile = ViewBindings.findChildViewById(rootView, R.id.buttonCheckMobile);
      if (buttonCheckMobile == null) {
        break missingId;
      }

      id = R.id.buttonContact;
      Button buttonContact = ViewBindings.findChildViewById(rootView, R.id.buttonContact);
      if (buttonContact == null) {
        break missingId;
      }

      id = R.id.buttonDonate;
      Button buttonDonate = ViewBindings.findChildViewById(rootView, R.id.buttonDonate);
      if (buttonDonate == null) {
        break missingId;
      }

      id = R.id.buttonMnp;
      Button buttonMnp = ViewBindings.findChildViewById(rootView, R.id.buttonMnp);
      if (buttonMnp == null) {
        break missingId;
      }

      id = R.id.buttonPr;
      Button buttonPr = ViewBindings.findChildViewById(rootView, R.id.buttonPr);
      if (buttonPr == null) {
        break missingId;
      }

      id = R.id.buttonServiceNumber;
      Button buttonServiceNumber = ViewBindings.findChildViewById(rootView, R.id.buttonServiceNumber);
      if (buttonServiceNumber == null) {
        break missingId;
      }

      id = R.id.buttonSetting;
      Button buttonSetting = ViewBindings.findChildViewById(rootView, R.id.buttonSetting);
      if (buttonSetting == null) {
        break missingId;
      }

      id = R.id.buttonShortcode;
      Button buttonShortcode = ViewBindings.findChildViewById(rootView, R.id.buttonShortcode);
      if (buttonShortcode == null) {
        break missingId;
      }

      id = R.id.buttonSpeedTest;
      Button buttonSpeedTest = ViewBindings.findChildViewById(rootView, R.id.buttonSpeedTest);
      if (buttonSpeedTest == null) {
        break missingId;
      }

      id = R.id.buttonSuggestion;
      Button buttonSuggestion = ViewBindings.findChildViewById(rootView, R.id.buttonSuggestion);
      if (buttonSuggestion == null) {
        break missingId;
      }

      // The ID content_frame maps to the field contentFrame, and a failure message uses the ID's
      // name, not the field's.
      id = R.id.content_frame;
      LinearLayout contentFrame = ViewBindings.findChildViewById(rootView, R.id.content_frame);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.expandNumberImageView;
      ImageView expandNumberImageView = ViewBindings.findChildViewById(rootView, R.id.expandNumberImageView);
      if (expandNumberImageView == null) {
        break missingId;
      }

      id = R.id.expandableLayout;
      ExpandableRelativeLayout expandableLayout = ViewBindings.findChildViewById(rootView, R.id.expandableLayout);
      if (expandableLayout == null) {
        break missingId;
      }

      id = R.id.imageViewAccount;
      ImageView imageViewAccount = ViewBindings.findChildViewById(rootView, R.id.imageViewAccount);
      if (imageViewAccount == null) {
        break missingId;
      }

      id = R.id.imageViewBanner;
      ImageView imageViewBanner = ViewBindings.findChildViewById(rootView, R.id.imageViewBanner);
      if (imageViewBanner == null) {
        break missingId;
      }

      id = R.id.imageViewPhone;
      ImageView imageViewPhone = ViewBindings.findChildViewById(rootView, R.id.imageViewPhone);
      if (imageViewPhone == null) {
        break missingId;
      }

      // main_content_frame is a separate view from content_frame, and each must be present for
      // bind to succeed.
      id = R.id.main_content_frame;
      LinearLayout mainContentFrame = ViewBindings.findChildViewById(rootView, R.id.main_content_frame);
      if (mainContentFrame == null) {
        break missingId;
      }

      // The list must be a ListView or a subclass, or this assignment throws ClassCastException.
      id = R.id.phone_number_list_view;
      ListView phoneNumberListView = ViewBindings.findChildViewById(rootView, R.id.phone_number_list_view);
      if (phoneNumberListView == null) {
        break missingId;
      }

      id = R.id.phone_text_content;
      TextView phoneTextContent = ViewBindings.findChildViewById(rootView, R.id.phone_text_content);
      if (phoneTextContent == null) {
        break missingId;
      }

      // user_detail_bar and user_detail_row are both required LinearLayouts; a missing one stops
      // the chain before the last lookup.
      id = R.id.user_detail_bar;
      LinearLayout userDetailBar = ViewBindings.findChildViewById(rootView, R.id.user_detail_bar);
      if (userDetailBar == null) {
        break missingId;
      }

      id = R.id.user_detail_row;
      LinearLayout userDetailRow = ViewBindings.findChildViewById(rootView, R.id.user_detail_row);
      if (userDetailRow == null) {
        break missingId;
      }

      id = R.id.username_text_content;
      TextView usernameTextContent = ViewBindings.findChildViewById(rootView, R.id.username_text_content);
      if (usernameTextContent == null) {
        break missingId;
      }

      // Reached only after all 23 lookups succeed; the first two arguments are the same root
      // object, cast once here and once above.
      return new ActivityOtherServiceBinding((LinearLayout) rootView, LayoutContainer,
          buttonAddNumber, buttonCheckMobile, buttonContact, buttonDonate, buttonMnp, buttonPr,
          buttonServiceNumber, buttonSetting, buttonShortcode, buttonSpeedTest, buttonSuggestion,
          contentFrame, expandNumberImageView, expandableLayout, imageViewAccount, imageViewBanner,
          imageViewPhone, mainContentFrame, phoneNumberListView, phoneTextContent, userDetailBar,
          userDetailRow, usernameTextContent);
    }
    // Builds the message from the last recorded ID; a missing username_text_content is reported
    // under a resource name ending in id/username_text_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
