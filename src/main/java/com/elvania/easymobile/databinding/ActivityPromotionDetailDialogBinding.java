/*
 * Wraps the promotion detail dialog layout. It inflates R.layout.activity_promotion_detail_dialog,
 * looks up fourteen child views by ID and exposes each one as a public final field, so callers can
 * reach a widget without doing their own lookup. Both inflate overloads lead to bind. bind either
 * returns a fully populated binding or throws, so no field of a returned instance is null. The
 * root is kept private and is returned by getRoot as a RelativeLayout.
 */
package com.elvania.easymobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvania.easymobile.R;

public final class ActivityPromotionDetailDialogBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the incoming view to RelativeLayout, so the layout's top
   * element must be that type or bind throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button applyBuuton;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final TextView conditionDetailTextView;

  @NonNull
  public final View conditionSplitView;

  @NonNull
  public final TextView conditionTitleTextView;

  @NonNull
  public final TextView internetTextView;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final ImageView proTypeImageView;

  @NonNull
  public final TextView subTitleTextView;

  @NonNull
  public final LinearLayout timeLinearLayout;

  @NonNull
  public final TextView timeTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final FrameLayout topFragment;

  @NonNull
  public final TextView ussdTextView;

  /**
   * Private, so bind is the only way to create an instance, and every argument reaching it has
   * already passed its null check.
   */
  private ActivityPromotionDetailDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull Button applyBuuton, @NonNull ImageView closeImageView,
      @NonNull TextView conditionDetailTextView, @NonNull View conditionSplitView,
      @NonNull TextView conditionTitleTextView, @NonNull TextView internetTextView,
      @NonNull LinearLayout llTop, @NonNull ImageView proTypeImageView,
      @NonNull TextView subTitleTextView, @NonNull LinearLayout timeLinearLayout,
      @NonNull TextView timeTextView, @NonNull TextView titleTextView,
      @NonNull FrameLayout topFragment, @NonNull TextView ussdTextView) {
    this.rootView = rootView;
    this.applyBuuton = applyBuuton;
    this.closeImageView = closeImageView;
    this.conditionDetailTextView = conditionDetailTextView;
    this.conditionSplitView = conditionSplitView;
    this.conditionTitleTextView = conditionTitleTextView;
    this.internetTextView = internetTextView;
    this.llTop = llTop;
    this.proTypeImageView = proTypeImageView;
    this.subTitleTextView = subTitleTextView;
    this.timeLinearLayout = timeLinearLayout;
    this.timeTextView = timeTextView;
    this.titleTextView = titleTextView;
    this.topFragment = topFragment;
    this.ussdTextView = ussdTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container; the caller must
   * attach getRoot() itself.
   */
  @NonNull
  public static ActivityPromotionDetailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityPromotionDetailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent, and that root is what bind scans; parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.activity_promotion_detail_dialog, parent, false);
    // The root is attached only after inflation, which keeps the returned binding tied to the
    // layout root whichever way attachToParent is set.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the IDs in the order written and gives up at the first one not found. For example, if
   * applyBuuton is present but closeImageView is absent, the message names closeImageView's
   * resource and no later IDs are tried.
   */
  @NonNull
  public static ActivityPromotionDetailDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id is reassigned before each lookup, so after a break it holds the ID that failed. The break
    // skips the return and falls through to the throw below the block.
    missingId: {
      id = R.id.applyBuuton;
      // findChildViewById searches the views beneath rootView, not rootView itself. The generic
      // result is cast to the local's declared type, so a widget of a different class under this
      // ID fails with ClassCastException.
      Button applyBuuton = ViewBindings.findChildViewById(rootView, id);
      if (applyBuuton == null) {
        break missingId;
      }

      id = R.id.closeImageView;
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.conditionDetailTextView;
      TextView conditionDetailTextView = ViewBindings.findChildViewById(rootView, id);
      if (conditionDetailTextView == null) {
        break missingId;
      }

      id = R.id.conditionSplitView;
      View conditionSplitView = ViewBindings.findChildViewById(rootView, id);
      if (conditionSplitView == null) {
        break missingId;
      }

      id = R.id.conditionTitleTextView;
      TextView conditionTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (conditionTitleTextView == null) {
        break missingId;
      }

      id = R.id.internetTextView;
      TextView internetTextView = ViewBindings.findChildViewById(rootView, id);
      if (internetTextView == null) {
        break missingId;
      }

      id = R.id.llTop;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.proTypeImageView;
      ImageView proTypeImageView = ViewBindings.findChildViewById(rootView, id);
      if (proTypeImageView == null) {
        break missingId;
      }

      id = R.id.subTitleTextView;
      TextView subTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTextView == null) {
        break missingId;
      }

      id = R.id.timeLinearLayout;
      LinearLayout timeLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLinearLayout == null) {
        break missingId;
      }

      id = R.id.timeTextView;
      TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.topFragment;
      FrameLayout topFragment = ViewBindings.findChildViewById(rootView, id);
      if (topFragment == null) {
        break missingId;
      }

      id = R.id.ussdTextView;
      TextView ussdTextView = ViewBindings.findChildViewById(rootView, id);
      if (ussdTextView == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null views.
      return new ActivityPromotionDetailDialogBinding((RelativeLayout) rootView, applyBuuton,
          closeImageView, conditionDetailTextView, conditionSplitView, conditionTitleTextView,
          internetTextView, llTop, proTypeImageView, subTitleTextView, timeLinearLayout, timeTextView,
          titleTextView, topFragment, ussdTextView);
    }
    // getResourceName yields the full package:type/entry name, so the message names the layout ID
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
