/*
 * Binds the activity_other_service_shortcode layout, a LinearLayout root holding two MyGridView
 * grids, an ImageButton and a LinearLayout named topbar. Both inflate overloads inflate the layout
 * and pass its root to bind, the single place where instances are built. bind resolves the four
 * views in turn with the generic ViewBindings lookup, whose result type is inferred from the local
 * variable, and throws naming the first id it cannot find.
 */
package com.elvania.easymobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvania.easymobile.MyGridView;
import com.elvania.easymobile.R;

public final class ActivityOtherServiceShortcodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both grids share the type MyGridView; they differ only by the id each was found with.
   */
  @NonNull
  public final MyGridView hotLinePinNumberGridView;

  @NonNull
  public final MyGridView hotLineUnpinNumberGridView;

  @NonNull
  public final ImageButton imgGoBack;

  @NonNull
  public final LinearLayout topbar;

  private ActivityOtherServiceShortcodeBinding(@NonNull LinearLayout rootView,
      @NonNull MyGridView hotLinePinNumberGridView,
      @NonNull MyGridView hotLineUnpinNumberGridView, @NonNull ImageButton imgGoBack,
      @NonNull LinearLayout topbar) {
    this.rootView = rootView;
    this.hotLinePinNumberGridView = hotLinePinNumberGridView;
    this.hotLineUnpinNumberGridView = hotLineUnpinNumberGridView;
    this.imgGoBack = imgGoBack;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtherServiceShortcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtherServiceShortcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give root layout params suited to that container even when
    // it is not attached.
    View root = inflater.inflate(R.layout.activity_other_service_shortcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtherServiceShortcodeBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.hotLinePinNumberGridView;
      // The returned view is cast to MyGridView by assignment, so a view with this id of another
      // class throws ClassCastException rather than reaching the null check.
      MyGridView hotLinePinNumberGridView = ViewBindings.findChildViewById(rootView, id);
      if (hotLinePinNumberGridView == null) {
        break missingId;
      }

      id = R.id.hotLineUnpinNumberGridView;
      MyGridView hotLineUnpinNumberGridView = ViewBindings.findChildViewById(rootView, id);
      if (hotLineUnpinNumberGridView == null) {
        break missingId;
      }

      id = R.id.imgGoBack;
      ImageButton imgGoBack = ViewBindings.findChildViewById(rootView, id);
      if (imgGoBack == null) {
        break missingId;
      }

      id = R.id.topbar;
      LinearLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      // All four lookups have succeeded by this point.
      return new ActivityOtherServiceShortcodeBinding((LinearLayout) rootView,
          hotLinePinNumberGridView, hotLineUnpinNumberGridView, imgGoBack, topbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
