/*
 * Binds the profile detail layout: several rows with their separators, two switches, a back
 * button, the phone number text and a phone type image. The inflate methods build the tree from
 * the layout resource and pass it to bind. bind checks thirteen child ids in a fixed order, then
 * either builds the binding with all of them or throws for the first one absent. Callers read and
 * change the switch and row views through the public fields; the binding itself keeps no switch
 * state, only final references.
 */
package com.elvania.easymobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvania.easymobile.R;

public final class ActivityHomeProfileDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout disableNumberRow;

  @NonNull
  public final TextView disableNumberText;

  /**
   * The separator fields are typed View, so any view class under their ids is accepted, while the
   * row fields must be LinearLayout or the lookup fails with ClassCastException.
   */
  @NonNull
  public final View disableSeparatorRow;

  @NonNull
  public final LinearLayout enableNumberRow;

  /**
   * Both switches use the framework Switch class, so a view of an unrelated class under these ids
   * fails the typed lookup with ClassCastException.
   */
  @NonNull
  public final Switch enableNumberSwitch;

  @NonNull
  public final ImageButton imgGoBack;

  @NonNull
  public final LinearLayout mainNumberRow;

  @NonNull
  public final View mainNumberSeparatorRow;

  @NonNull
  public final Switch mainPhoneNumberSwitch;

  @NonNull
  public final TextView phoneNumberTextView;

  @NonNull
  public final ImageView phoneTypeImageView;

  @NonNull
  public final LinearLayout viewRow;

  @NonNull
  public final View viewSeparatorRow;

  /**
   * Several parameters share the View or LinearLayout type and sit next to each other, so the
   * argument order in bind must match exactly; a swap would compile and quietly bind the wrong
   * view to a field.
   */
  private ActivityHomeProfileDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout disableNumberRow, @NonNull TextView disableNumberText,
      @NonNull View disableSeparatorRow, @NonNull LinearLayout enableNumberRow,
      @NonNull Switch enableNumberSwitch, @NonNull ImageButton imgGoBack,
      @NonNull LinearLayout mainNumberRow, @NonNull View mainNumberSeparatorRow,
      @NonNull Switch mainPhoneNumberSwitch, @NonNull TextView phoneNumberTextView,
      @NonNull ImageView phoneTypeImageView, @NonNull LinearLayout viewRow,
      @NonNull View viewSeparatorRow) {
    this.rootView = rootView;
    this.disableNumberRow = disableNumberRow;
    this.disableNumberText = disableNumberText;
    this.disableSeparatorRow = disableSeparatorRow;
    this.enableNumberRow = enableNumberRow;
    this.enableNumberSwitch = enableNumberSwitch;
    this.imgGoBack = imgGoBack;
    this.mainNumberRow = mainNumberRow;
    this.mainNumberSeparatorRow = mainNumberSeparatorRow;
    this.mainPhoneNumberSwitch = mainPhoneNumberSwitch;
    this.phoneNumberTextView = phoneNumberTextView;
    this.phoneTypeImageView = phoneTypeImageView;
    this.viewRow = viewRow;
    this.viewSeparatorRow = viewSeparatorRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeProfileDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeProfileDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout's own root; the parent,
    // if any, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_home_profile_detail, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeProfileDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each break leaves this block with id holding the lookup that just failed. Lookups run in
    // alphabetical order of the id names, and that order decides which id is reported when several
    // are missing.
    missingId: {
      id = R.id.disable_number_row;
      LinearLayout disableNumberRow = ViewBindings.findChildViewById(rootView, id);
      if (disableNumberRow == null) {
        break missingId;
      }

      id = R.id.disable_number_text;
      TextView disableNumberText = ViewBindings.findChildViewById(rootView, id);
      if (disableNumberText == null) {
        break missingId;
      }

      id = R.id.disable_separator_row;
      View disableSeparatorRow = ViewBindings.findChildViewById(rootView, id);
      if (disableSeparatorRow == null) {
        break missingId;
      }

      id = R.id.enable_number_row;
      LinearLayout enableNumberRow = ViewBindings.findChildViewById(rootView, id);
      if (enableNumberRow == null) {
        break missingId;
      }

      id = R.id.enable_number_switch;
      Switch enableNumberSwitch = ViewBindings.findChildViewById(rootView, id);
      if (enableNumberSwitch == null) {
        break missingId;
      }

      // The same id name appears in the profile layout; each lookup searches only below the root
      // it is given, so the two bindings never see each other's button.
      id = R.id.imgGoBack;
      ImageButton imgGoBack = ViewBindings.findChildViewById(rootView, id);
      if (imgGoBack == null) {
        break missingId;
      }

      id = R.id.main_number_row;
      LinearLayout mainNumberRow = ViewBindings.findChildViewById(rootView, id);
      if (mainNumberRow == null) {
        break missingId;
      }

      id = R.id.main_number_separator_row;
      View mainNumberSeparatorRow = ViewBindings.findChildViewById(rootView, id);
      if (mainNumberSeparatorRow == null) {
        break missingId;
      }

      // Example: if every row and the first switch are present but this switch is missing, id
      // holds R.id.main_phone_number_switch, the last four lookups are skipped, and the message
      // names this resource.
      id = R.id.main_phone_number_switch;
      Switch mainPhoneNumberSwitch = ViewBindings.findChildViewById(rootView, id);
      if (mainPhoneNumberSwitch == null) {
        break missingId;
      }

      id = R.id.phone_number_text_view;
      TextView phoneNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberTextView == null) {
        break missingId;
      }

      id = R.id.phone_type_image_view;
      ImageView phoneTypeImageView = ViewBindings.findChildViewById(rootView, id);
      if (phoneTypeImageView == null) {
        break missingId;
      }

      id = R.id.view_row;
      LinearLayout viewRow = ViewBindings.findChildViewById(rootView, id);
      if (viewRow == null) {
        break missingId;
      }

      id = R.id.view_separator_row;
      View viewSeparatorRow = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparatorRow == null) {
        break missingId;
      }

      // The LinearLayout cast on the root runs only here, after all thirteen lookups, so a root of
      // another class fails with ClassCastException rather than with the missing-view message.
      return new ActivityHomeProfileDetailBinding((LinearLayout) rootView, disableNumberRow,
          disableNumberText, disableSeparatorRow, enableNumberRow, enableNumberSwitch, imgGoBack,
          mainNumberRow, mainNumberSeparatorRow, mainPhoneNumberSwitch, phoneNumberTextView,
          phoneTypeImageView, viewRow, viewSeparatorRow);
    }
    // getResourceName yields the full package:type/entry name of the failed id and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
