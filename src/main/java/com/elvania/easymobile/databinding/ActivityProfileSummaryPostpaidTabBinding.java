/*
 * Binds the postpaid summary tab layout's twenty-two child views to typed fields. They include two
 * circular progress bars, one image, two plain separator views and many TextViews for call,
 * internet, roaming, status and usage values. Either inflate overload builds the tree and ends in
 * bind. bind looks up every child by id in field order and calls the private constructor only when
 * all of them are present. The first missing id stops the lookup and raises a NullPointerException
 * that names that resource.
 */
package com.elvania.easymobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvania.easymobile.R;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

/**
 * Every field is final and non-null once built, so callers can use the views without null checks.
 */
public final class ActivityProfileSummaryPostpaidTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * cpbCall and cpbInternet are typed as the library's CircularProgressBar. The views under these
   * ids must be that class, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircularProgressBar cpbCall;

  @NonNull
  public final CircularProgressBar cpbInternet;

  @NonNull
  public final ImageView imgInternet;

  /**
   * The two separators are typed as plain View, so bind accepts any view class under these ids,
   * and callers get only View methods without a cast.
   */
  @NonNull
  public final View rowInternetSeparator;

  @NonNull
  public final View rowRoamingSeparator;

  /**
   * The numbered fields (txtCall1 to txtCall3, txtInternet1 to txtInternet3, txtUsageValue1 to
   * txtUsageValue5) are separate lookups with no array behind them. Adding a row therefore means a
   * new field, constructor argument and lookup.
   */
  @NonNull
  public final TextView txtCall1;

  @NonNull
  public final TextView txtCall2;

  @NonNull
  public final TextView txtCall3;

  @NonNull
  public final TextView txtCallValue;

  @NonNull
  public final TextView txtInternet1;

  @NonNull
  public final TextView txtInternet2;

  @NonNull
  public final TextView txtInternet3;

  @NonNull
  public final TextView txtInternetStatusValue;

  @NonNull
  public final TextView txtInternetValue;

  @NonNull
  public final TextView txtRoamingValue;

  @NonNull
  public final TextView txtSimName;

  @NonNull
  public final TextView txtSubscriberStatusValue;

  @NonNull
  public final TextView txtUsageValue1;

  @NonNull
  public final TextView txtUsageValue2;

  @NonNull
  public final TextView txtUsageValue3;

  @NonNull
  public final TextView txtUsageValue4;

  @NonNull
  public final TextView txtUsageValue5;

  /**
   * The parameter order must match the order of the call at the end of bind, because every
   * argument shares one type with its neighbours and a swap would still compile.
   */
  private ActivityProfileSummaryPostpaidTabBinding(@NonNull LinearLayout rootView,
      @NonNull CircularProgressBar cpbCall, @NonNull CircularProgressBar cpbInternet,
      @NonNull ImageView imgInternet, @NonNull View rowInternetSeparator,
      @NonNull View rowRoamingSeparator, @NonNull TextView txtCall1, @NonNull TextView txtCall2,
      @NonNull TextView txtCall3, @NonNull TextView txtCallValue, @NonNull TextView txtInternet1,
      @NonNull TextView txtInternet2, @NonNull TextView txtInternet3,
      @NonNull TextView txtInternetStatusValue, @NonNull TextView txtInternetValue,
      @NonNull TextView txtRoamingValue, @NonNull TextView txtSimName,
      @NonNull TextView txtSubscriberStatusValue, @NonNull TextView txtUsageValue1,
      @NonNull TextView txtUsageValue2, @NonNull TextView txtUsageValue3,
      @NonNull TextView txtUsageValue4, @NonNull TextView txtUsageValue5) {
    this.rootView = rootView;
    this.cpbCall = cpbCall;
    this.cpbInternet = cpbInternet;
    this.imgInternet = imgInternet;
    this.rowInternetSeparator = rowInternetSeparator;
    this.rowRoamingSeparator = rowRoamingSeparator;
    this.txtCall1 = txtCall1;
    this.txtCall2 = txtCall2;
    this.txtCall3 = txtCall3;
    this.txtCallValue = txtCallValue;
    this.txtInternet1 = txtInternet1;
    this.txtInternet2 = txtInternet2;
    this.txtInternet3 = txtInternet3;
    this.txtInternetStatusValue = txtInternetStatusValue;
    this.txtInternetValue = txtInternetValue;
    this.txtRoamingValue = txtRoamingValue;
    this.txtSimName = txtSimName;
    this.txtSubscriberStatusValue = txtSubscriberStatusValue;
    this.txtUsageValue1 = txtUsageValue1;
    this.txtUsageValue2 = txtUsageValue2;
    this.txtUsageValue3 = txtUsageValue3;
    this.txtUsageValue4 = txtUsageValue4;
    this.txtUsageValue5 = txtUsageValue5;
  }

  /**
   * The LinearLayout passed to bind, which is the layout root and not a found child.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileSummaryPostpaidTabBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nowhere, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileSummaryPostpaidTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root rather than the parent and
    // bind can look up children beneath it.
    View root = inflater.inflate(R.layout.activity_profile_summary_postpaid_tab, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileSummaryPostpaidTabBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    missingId: {
      // Lookups follow field order. For example, if txtUsageValue3 and txtUsageValue5 are both
      // missing, nineteen lookups succeed, the twentieth breaks out and txtUsageValue5 is never
      // checked.
      id = R.id.cpbCall;
      CircularProgressBar cpbCall = ViewBindings.findChildViewById(rootView, id);
      if (cpbCall == null) {
        break missingId;
      }

      id = R.id.cpbInternet;
      CircularProgressBar cpbInternet = ViewBindings.findChildViewById(rootView, id);
      if (cpbInternet == null) {
        break missingId;
      }

      id = R.id.imgInternet;
      ImageView imgInternet = ViewBindings.findChildViewById(rootView, id);
      if (imgInternet == null) {
        break missingId;
      }

      id = R.id.rowInternetSeparator;
      // As a plain View, this lookup fails only when the id is absent, never because of the view's
      // class.
      View rowInternetSeparator = ViewBindings.findChildViewById(rootView, id);
      if (rowInternetSeparator == null) {
        break missingId;
      }

      id = R.id.rowRoamingSeparator;
      View rowRoamingSeparator = ViewBindings.findChildViewById(rootView, id);
      if (rowRoamingSeparator == null) {
        break missingId;
      }

      id = R.id.txtCall1;
      TextView txtCall1 = ViewBindings.findChildViewById(rootView, id);
      if (txtCall1 == null) {
        break missingId;
      }

      id = R.id.txtCall2;
      TextView txtCall2 = ViewBindings.findChildViewById(rootView, id);
      if (txtCall2 == null) {
        break missingId;
      }

      id = R.id.txtCall3;
      TextView txtCall3 = ViewBindings.findChildViewById(rootView, id);
      if (txtCall3 == null) {
        break missingId;
      }

      id = R.id.txtCallValue;
      TextView txtCallValue = ViewBindings.findChildViewById(rootView, id);
      if (txtCallValue == null) {
        break missingId;
      }

      id = R.id.txtInternet1;
      TextView txtInternet1 = ViewBindings.findChildViewById(rootView, id);
      if (txtInternet1 == null) {
        break missingId;
      }

      id = R.id.txtInternet2;
      TextView txtInternet2 = ViewBindings.findChildViewById(rootView, id);
      if (txtInternet2 == null) {
        break missingId;
      }

      id = R.id.txtInternet3;
      TextView txtInternet3 = ViewBindings.findChildViewById(rootView, id);
      if (txtInternet3 == null) {
        break missingId;
      }

      id = R.id.txtInternetStatusValue;
      TextView txtInternetStatusValue = ViewBindings.findChildViewById(rootView, id);
      if (txtInternetStatusValue == null) {
        break missingId;
      }

      id = R.id.txtInternetValue;
      TextView txtInternetValue = ViewBindings.findChildViewById(rootView, id);
      if (txtInternetValue == null) {
        break missingId;
      }

      id = R.id.txtRoamingValue;
      TextView txtRoamingValue = ViewBindings.findChildViewById(rootView, id);
      if (txtRoamingValue == null) {
        break missingId;
      }

      // This id name also appears in the promotion tab binding. Each lookup searches only its own
      // rootView, so the two do not interfere.
      id = R.id.txtSimName;
      TextView txtSimName = ViewBindings.findChildViewById(rootView, id);
      if (txtSimName == null) {
        break missingId;
      }

      id = R.id.txtSubscriberStatusValue;
      TextView txtSubscriberStatusValue = ViewBindings.findChildViewById(rootView, id);
      if (txtSubscriberStatusValue == null) {
        break missingId;
      }

      id = R.id.txtUsageValue1;
      TextView txtUsageValue1 = ViewBindings.findChildViewById(rootView, id);
      if (txtUsageValue1 == null) {
        break missingId;
      }

      id = R.id.txtUsageValue2;
      TextView txtUsageValue2 = ViewBindings.findChildViewById(rootView, id);
      if (txtUsageValue2 == null) {
        break missingId;
      }

      id = R.id.txtUsageValue3;
      TextView txtUsageValue3 = ViewBindings.findChildViewById(rootView, id);
      if (txtUsageValue3 == null) {
        break missingId;
      }

      id = R.id.txtUsageValue4;
      TextView txtUsageValue4 = ViewBindings.findChildViewById(rootView, id);
      if (txtUsageValue4 == null) {
        break missingId;
      }

      id = R.id.txtUsageValue5;
      TextView txtUsageValue5 = ViewBindings.findChildViewById(rootView, id);
      if (txtUsageValue5 == null) {
        break missingId;
      }

      // A rootView that is not a LinearLayout throws ClassCastException here, after all twenty-two
      // children have been found.
      return new ActivityProfileSummaryPostpaidTabBinding((LinearLayout) rootView, cpbCall,
          cpbInternet, imgInternet, rowInternetSeparator, rowRoamingSeparator, txtCall1, txtCall2,
          txtCall3, txtCallValue, txtInternet1, txtInternet2, txtInternet3, txtInternetStatusValue,
          txtInternetValue, txtRoamingValue, txtSimName, txtSubscriberStatusValue, txtUsageValue1,
          txtUsageValue2, txtUsageValue3, txtUsageValue4, txtUsageValue5);
    }
    // id still holds the failed lookup. getResourceName gives its full resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
