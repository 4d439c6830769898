/*
 * Binds the banner_list_item layout, a RelativeLayout holding one image, so that a list row can
 * reach post_thumbnail directly. inflate creates the row, and bind checks the single child before
 * returning.
 */
package com.elvania.easymobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvania.easymobile.R;

public final class BannerListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView postThumbnail;

  private BannerListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView postThumbnail) {
    this.rootView = rootView;
    this.postThumbnail = postThumbnail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the row take its layout parameters while staying detached.
    // attachToParent true adds the row immediately and requires that parent is not null.
    View root = inflater.inflate(R.layout.banner_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerListItemBinding bind(@NonNull View rootView) {
    // A missing required view is reported by its ID.
    int id;
    missingId: {
      id = R.id.post_thumbnail;
      ImageView postThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (postThumbnail == null) {
        break missingId;
      }

      // Reached only when the thumbnail was found; the root must be a RelativeLayout or this cast
      // throws.
      return new BannerListItemBinding((RelativeLayout) rootView, postThumbnail);
    }
    // With only one lookup, id here is always R.id.post_thumbnail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
