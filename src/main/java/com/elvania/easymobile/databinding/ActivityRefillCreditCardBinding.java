/*
 * Binds the credit card refill screen. A LinearLayout root holds a GridView, a phone TextView, a
 * phone type ImageView and a request Button. inflate passes the new root to bind. bind looks up
 * the four views in a fixed order and throws a NullPointerException naming the first missing ID,
 * so callers get either a binding with every field set or an exception, never a partial binding.
 */
package com.elvania.easymobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvania.easymobile.R;

public final class ActivityRefillCreditCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The GridView's exact widget class must match, since findChildViewById's result is cast to this
   * type when bind assigns it.
   */
  @NonNull
  public final GridView listMoneyRefillGridView;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final ImageView phoneTypeImageView;

  @NonNull
  public final Button requestButton;

  private ActivityRefillCreditCardBinding(@NonNull LinearLayout rootView,
      @NonNull GridView listMoneyRefillGridView, @NonNull TextView phoneText,
      @NonNull ImageView phoneTypeImageView, @NonNull Button requestButton) {
    this.rootView = rootView;
    this.listMoneyRefillGridView = listMoneyRefillGridView;
    this.phoneText = phoneText;
    this.phoneTypeImageView = phoneTypeImageView;
    this.requestButton = requestButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRefillCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRefillCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root and not parent; parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_refill_credit_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRefillCreditCardBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id tracks the lookup in progress, so after a break the throw below reports that view.
    missingId: {
      id = R.id.listMoneyRefillGridView;
      GridView listMoneyRefillGridView = ViewBindings.findChildViewById(rootView, id);
      if (listMoneyRefillGridView == null) {
        break missingId;
      }

      // The resource IDs phone_text and phone_type_image_view are snake_case while their fields
      // are camelCase; the lookups depend on these resource names.
      id = R.id.phone_text;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.phone_type_image_view;
      ImageView phoneTypeImageView = ViewBindings.findChildViewById(rootView, id);
      if (phoneTypeImageView == null) {
        break missingId;
      }

      // Looked up last, so it is checked only after the grid and both phone views were found.
      id = R.id.requestButton;
      Button requestButton = ViewBindings.findChildViewById(rootView, id);
      if (requestButton == null) {
        break missingId;
      }

      // All four lookups succeeded; the root must be a LinearLayout for the cast.
      return new ActivityRefillCreditCardBinding((LinearLayout) rootView, listMoneyRefillGridView,
          phoneText, phoneTypeImageView, requestButton);
    }
    // Turns the numeric ID into its full resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
