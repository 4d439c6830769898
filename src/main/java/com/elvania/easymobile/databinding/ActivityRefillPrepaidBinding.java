/*
 * Gives the activity_refill_prepaid layout typed access to its grid, phone text, phone-type image,
 * PIN field and request button. Both inflate overloads end in bind. bind resolves the five
 * children by ID and builds the object only when all of them are present; otherwise it throws with
 * the resource name of the absent ID. The fields are final, so a binding keeps pointing at the
 * views under the one root it was made from.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvania.easymobile.R;

public final class ActivityRefillPrepaidBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns the same LinearLayout that the
   * public fields were found under.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView listMoneyRefillGridView;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final ImageView phoneTypeImageView;

  @NonNull
  public final EditText pinText;

  @NonNull
  public final Button requestButton;

  private ActivityRefillPrepaidBinding(@NonNull LinearLayout rootView,
      @NonNull GridView listMoneyRefillGridView, @NonNull TextView phoneText,
      @NonNull ImageView phoneTypeImageView, @NonNull EditText pinText,
      @NonNull Button requestButton) {
    this.rootView = rootView;
    this.listMoneyRefillGridView = listMoneyRefillGridView;
    this.phoneText = phoneText;
    this.phoneTypeImageView = phoneTypeImageView;
    this.pinText = pinText;
    this.requestButton = requestButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRefillPrepaidBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is left
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRefillPrepaidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout's own root, which bind needs,
    // instead of parent. Here parent only supplies layout parameters. Attaching is done by hand on
    // the next line, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_refill_prepaid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRefillPrepaidBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.listMoneyRefillGridView;
      GridView listMoneyRefillGridView = ViewBindings.findChildViewById(rootView, id);
      if (listMoneyRefillGridView == null) {
        break missingId;
      }

      id = R.id.phoneText;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.phone_type_image_view;
      ImageView phoneTypeImageView = ViewBindings.findChildViewById(rootView, id);
      if (phoneTypeImageView == null) {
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

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException even after every child was found.
      return new ActivityRefillPrepaidBinding((LinearLayout) rootView, listMoneyRefillGridView,
          phoneText, phoneTypeImageView, pinText, requestButton);
    }
    // Reached only through a break, so id is the first absent ID. With the grid present but
    // phoneText missing, the message names phoneText and the PIN and button lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
