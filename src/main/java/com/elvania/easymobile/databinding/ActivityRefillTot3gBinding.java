/*
 * Gives the activity_refill_tot3g layout typed access to its phone text, phone-type image, PIN
 * field and request button. inflate builds the view tree and passes it to bind. bind checks the
 * four children in order and either returns a binding or throws naming the first absent ID.
 */
package com.elvania.easymobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvania.easymobile.R;

public final class ActivityRefillTot3gBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final ImageView phoneTypeImageView;

  @NonNull
  public final EditText pinText;

  @NonNull
  public final Button requestButton;

  private ActivityRefillTot3gBinding(@NonNull LinearLayout rootView,
      @NonNull TextView phoneText, @NonNull ImageView phoneTypeImageView,
      @NonNull EditText pinText, @NonNull Button requestButton) {
    this.rootView = rootView;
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
  public static ActivityRefillTot3gBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRefillTot3gBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the layout's own top view rather than
    // parent. Because attaching is done afterwards through addView, a true flag needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_refill_tot3g, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRefillTot3gBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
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

      // Reached only when all four lookups returned non-null; the root must also be a LinearLayout
      // or the cast throws.
      return new ActivityRefillTot3gBinding((LinearLayout) rootView, phoneText, phoneTypeImageView,
          pinText, requestButton);
    }
    // id still holds the value set just before the failing lookup. For example, it is R.id.pinText
    // if phoneText and the image were found but the PIN field was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
