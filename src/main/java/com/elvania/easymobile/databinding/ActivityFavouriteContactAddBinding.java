/*
 * Wraps the add-favourite-contact layout, exposing its add button, back image button and two
 * text-entry fields as typed fields. The inflate overloads create the layout and hand its root to
 * bind. bind also accepts a root that was inflated elsewhere. bind requires all four children and
 * the LinearLayout root; if a child is absent, it throws with that view's resource name.
 */
package com.elvania.easymobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvania.easymobile.R;

/**
 * Instances exist only through bind, so nameText, numberText and both buttons are never null once
 * a binding is returned.
 */
public final class ActivityFavouriteContactAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addFavContactButton;

  @NonNull
  public final ImageButton imgGoBack;

  @NonNull
  public final EditText nameText;

  @NonNull
  public final EditText numberText;

  private ActivityFavouriteContactAddBinding(@NonNull LinearLayout rootView,
      @NonNull Button addFavContactButton, @NonNull ImageButton imgGoBack,
      @NonNull EditText nameText, @NonNull EditText numberText) {
    this.rootView = rootView;
    this.addFavContactButton = addFavContactButton;
    this.imgGoBack = imgGoBack;
    this.nameText = nameText;
    this.numberText = numberText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFavouriteContactAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving placement of getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavouriteContactAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so bind receives the inflated root itself, not the parent;
    // parent only shapes layout parameters.
    View root = inflater.inflate(R.layout.activity_favourite_contact_add, parent, false);
    if (attachToParent) {
      // A caller asking to attach must supply a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavouriteContactAddBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.addFavContactButton;
      Button addFavContactButton = ViewBindings.findChildViewById(rootView, id);
      if (addFavContactButton == null) {
        break missingId;
      }

      id = R.id.imgGoBack;
      ImageButton imgGoBack = ViewBindings.findChildViewById(rootView, id);
      if (imgGoBack == null) {
        break missingId;
      }

      id = R.id.nameText;
      EditText nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.numberText;
      EditText numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      // The LinearLayout cast is the only check on the root's type; a mismatch surfaces as a
      // ClassCastException.
      return new ActivityFavouriteContactAddBinding((LinearLayout) rootView, addFavContactButton,
          imgGoBack, nameText, numberText);
    }
    // The resource name is read from the root's Resources for the last ID tried. For example, a
    // missing numberText is reported after the other three lookups succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
