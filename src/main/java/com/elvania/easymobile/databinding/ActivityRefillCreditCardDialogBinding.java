/*
 * Binds a credit card refill dialog. Its RelativeLayout root holds top and bottom FrameLayouts, a
 * close Button and a WebView. inflate passes the fresh root to bind. bind looks up the four views
 * in order and throws a NullPointerException naming the first ID it cannot find, so a returned
 * binding has every field non-null.
 */
package com.elvania.easymobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvania.easymobile.R;

public final class ActivityRefillCreditCardDialogBinding implements ViewBinding {
  /**
   * Typed RelativeLayout because bind casts the root to that class; a different top element fails
   * with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bottomFragment;

  @NonNull
  public final Button buttonClose;

  @NonNull
  public final FrameLayout topFragment;

  /**
   * A view under this ID that is not a WebView fails in bind with ClassCastException rather than
   * the missing-view exception.
   */
  @NonNull
  public final WebView webViewContent;

  private ActivityRefillCreditCardDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bottomFragment, @NonNull Button buttonClose,
      @NonNull FrameLayout topFragment, @NonNull WebView webViewContent) {
    this.rootView = rootView;
    this.bottomFragment = bottomFragment;
    this.buttonClose = buttonClose;
    this.topFragment = topFragment;
    this.webViewContent = webViewContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRefillCreditCardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRefillCreditCardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root because attachToRoot is false; parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_refill_credit_card_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRefillCreditCardDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // bottomFragment is checked first and webViewContent last, and a break at any step skips the
    // rest.
    missingId: {
      id = R.id.bottomFragment;
      FrameLayout bottomFragment = ViewBindings.findChildViewById(rootView, id);
      if (bottomFragment == null) {
        break missingId;
      }

      id = R.id.buttonClose;
      Button buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      // topFragment is also an ID in ActivityPromotionDetailDialogBinding; each lookup is limited
      // to its own rootView, so the two layouts resolve independently.
      id = R.id.topFragment;
      FrameLayout topFragment = ViewBindings.findChildViewById(rootView, id);
      if (topFragment == null) {
        break missingId;
      }

      id = R.id.webViewContent;
      WebView webViewContent = ViewBindings.findChildViewById(rootView, id);
      if (webViewContent == null) {
        break missingId;
      }

      // Reached only when all four views were found.
      return new ActivityRefillCreditCardDialogBinding((RelativeLayout) rootView, bottomFragment,
          buttonClose, topFragment, webViewContent);
    }
    // The full resource name of the failed ID goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
