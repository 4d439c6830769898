/*
 * Binds the profile screen layout, giving typed access to a back button, a list view and several
 * text views. The inflate methods build the tree from the layout resource and delegate to bind.
 * bind looks up all seven children in a fixed order and passes them to the private constructor
 * only if none is missing; otherwise it throws, naming the first missing id.
 */
package com.elvania.easymobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvania.easymobile.R;

public final class ActivityHomeProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton imgGoBack;

  @NonNull
  public final ListView phoneNumberListView;

  @NonNull
  public final TextView profileAddNumber;

  /**
   * Typed as plain View, so any view class under this id passes the lookup; only its presence is
   * checked.
   */
  @NonNull
  public final View profileAddNumberLine;

  @NonNull
  public final TextView profileDateOpen;

  @NonNull
  public final TextView profileEmail;

  @NonNull
  public final TextView profilePhoneNumber;

  /**
   * Stores references only; bind has already ensured that none is null.
   */
  private ActivityHomeProfileBinding(@NonNull LinearLayout rootView, @NonNull ImageButton imgGoBack,
      @NonNull ListView phoneNumberListView, @NonNull TextView profileAddNumber,
      @NonNull View profileAddNumberLine, @NonNull TextView profileDateOpen,
      @NonNull TextView profileEmail, @NonNull TextView profilePhoneNumber) {
    this.rootView = rootView;
    this.imgGoBack = imgGoBack;
    this.phoneNumberListView = phoneNumberListView;
    this.profileAddNumber = profileAddNumber;
    this.profileAddNumberLine = profileAddNumberLine;
    this.profileDateOpen = profileDateOpen;
    this.profileEmail = profileEmail;
    this.profilePhoneNumber = profilePhoneNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching happens separately below,
    // and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_home_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeProfileBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // Unlike the home layout binding, no field here aliases the root, and the LinearLayout cast
      // runs only at the return. A root of another class therefore passes every lookup first and
      // then fails with ClassCastException.
      id = R.id.imgGoBack;
      ImageButton imgGoBack = ViewBindings.findChildViewById(rootView, id);
      if (imgGoBack == null) {
        break missingId;
      }

      // Example: if imgGoBack is present but the list view is absent, the break leaves with id set
      // to R.id.phone_number_list_view, and the remaining five lookups never run.
      id = R.id.phone_number_list_view;
      ListView phoneNumberListView = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberListView == null) {
        break missingId;
      }

      id = R.id.profile_add_number;
      TextView profileAddNumber = ViewBindings.findChildViewById(rootView, id);
      if (profileAddNumber == null) {
        break missingId;
      }

      id = R.id.profile_add_number_line;
      View profileAddNumberLine = ViewBindings.findChildViewById(rootView, id);
      if (profileAddNumberLine == null) {
        break missingId;
      }

      id = R.id.profile_date_open;
      TextView profileDateOpen = ViewBindings.findChildViewById(rootView, id);
      if (profileDateOpen == null) {
        break missingId;
      }

      id = R.id.profile_email;
      TextView profileEmail = ViewBindings.findChildViewById(rootView, id);
      if (profileEmail == null) {
        break missingId;
      }

      id = R.id.profile_phone_number;
      TextView profilePhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (profilePhoneNumber == null) {
        break missingId;
      }

      return new ActivityHomeProfileBinding((LinearLayout) rootView, imgGoBack, phoneNumberListView,
          profileAddNumber, profileAddNumberLine, profileDateOpen, profileEmail,
          profilePhoneNumber);
    }
    // Reached only through a break; getResourceName may itself throw Resources.NotFoundException
    // for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
