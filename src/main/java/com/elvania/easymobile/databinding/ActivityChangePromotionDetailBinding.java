/*
 * Collects the views of the change-promotion-detail layout into one object, so callers reach its
 * button, back image button and four text views through typed fields instead of repeated ID
 * lookups. A caller either uses one of the inflate overloads, which both end in bind, or hands an
 * already inflated root straight to bind. bind looks up all six children by ID and builds the
 * object only when every one is found. Otherwise it throws an error naming the first missing ID.
 * The layout's root must be a LinearLayout, because bind casts it to one.
 */
package com.elvania.easymobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvania.easymobile.R;

/**
 * The constructor is private, so instances come only from bind, and every public field therefore
 * holds a view that was found.
 */
public final class ActivityChangePromotionDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button changePromotionButton;

  @NonNull
  public final TextView detailTextView;

  @NonNull
  public final TextView headerTextView;

  @NonNull
  public final ImageButton imgGoBack;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView remarkTextView;

  private ActivityChangePromotionDetailBinding(@NonNull LinearLayout rootView,
      @NonNull Button changePromotionButton, @NonNull TextView detailTextView,
      @NonNull TextView headerTextView, @NonNull ImageButton imgGoBack,
      @NonNull TextView nameTextView, @NonNull TextView remarkTextView) {
    this.rootView = rootView;
    this.changePromotionButton = changePromotionButton;
    this.detailTextView = detailTextView;
    this.headerTextView = headerTextView;
    this.imgGoBack = imgGoBack;
    this.nameTextView = nameTextView;
    this.remarkTextView = remarkTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root with its narrower LinearLayout type, which callers can pass to
    // setContentView or add to a container.
    return rootView;
  }

  @NonNull
  public static ActivityChangePromotionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no layout parameters from a container and does not attach it,
    // so the caller has to place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePromotionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, so the parent only
    // supplies layout parameters. Attaching by hand below keeps the value passed to bind as the
    // layout's own root, not the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.activity_change_promotion_detail, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePromotionDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.changePromotionButton;
      Button changePromotionButton = ViewBindings.findChildViewById(rootView, id);
      if (changePromotionButton == null) {
        break missingId;
      }

      id = R.id.detailTextView;
      TextView detailTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailTextView == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      TextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.imgGoBack;
      ImageButton imgGoBack = ViewBindings.findChildViewById(rootView, id);
      if (imgGoBack == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.remarkTextView;
      TextView remarkTextView = ViewBindings.findChildViewById(rootView, id);
      if (remarkTextView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // a ClassCastException instead of the missing-view error.
      return new ActivityChangePromotionDetailBinding((LinearLayout) rootView, changePromotionButton,
          detailTextView, headerTextView, imgGoBack, nameTextView, remarkTextView);
    }
    // id still holds the ID of the lookup that failed. For example, if only remarkTextView is
    // absent, the first five lookups succeed and the message carries the resource name of
    // R.id.remarkTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
