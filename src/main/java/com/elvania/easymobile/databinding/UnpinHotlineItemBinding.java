/*
 * Holds the three child views of the unpin_hotline_item row: an ImageButton and two TextViews,
 * kept in final fields so callers reach them without searching the tree. inflate never attaches
 * during inflation. It adds the root to parent only when asked, then passes it to bind, which
 * either constructs the binding or throws, naming the first missing ID.
 */
package com.elvania.easymobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvania.easymobile.R;

public final class UnpinHotlineItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton hotLineImageButton;

  @NonNull
  public final TextView hotLineNameTextView;

  @NonNull
  public final TextView hotLineNumberTextView;

  private UnpinHotlineItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton hotLineImageButton, @NonNull TextView hotLineNameTextView,
      @NonNull TextView hotLineNumberTextView) {
    this.rootView = rootView;
    this.hotLineImageButton = hotLineImageButton;
    this.hotLineNameTextView = hotLineNameTextView;
    this.hotLineNumberTextView = hotLineNumberTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnpinHotlineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnpinHotlineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the row itself. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.unpin_hotline_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnpinHotlineItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its ID for the error message.
    int id;
    // Lookups run button, then name, then number. A row missing both text views therefore reports
    // hotLineNameTextView.
    missingId: {
      id = R.id.hotLineImageButton;
      ImageButton hotLineImageButton = ViewBindings.findChildViewById(rootView, id);
      if (hotLineImageButton == null) {
        break missingId;
      }

      id = R.id.hotLineNameTextView;
      TextView hotLineNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (hotLineNameTextView == null) {
        break missingId;
      }

      id = R.id.hotLineNumberTextView;
      TextView hotLineNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (hotLineNumberTextView == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException after all three
      // lookups succeed.
      return new UnpinHotlineItemBinding((LinearLayout) rootView, hotLineImageButton,
          hotLineNameTextView, hotLineNumberTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
