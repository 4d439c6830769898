/*
 * Keeps direct references to the views of the activity_profile_topping_tab layout: a circular
 * progress bar, an image, a spinner, three linear layouts and nineteen text views. Callers reach
 * them without repeated lookups. An instance comes from inflate, which builds the view tree from
 * the layout resource and passes its root to bind, or from bind called directly on a tree that
 * already exists. bind looks up all twenty-five child ids in a fixed order and builds the object
 * only when every one is found. Otherwise it throws, naming the first id that was absent. The
 * fields never change after construction, so each reference stays tied to the tree it was bound
 * against.
 */
package com.elvania.easymobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvania.easymobile.R;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public final class ActivityProfileToppingTabBinding implements ViewBinding {
  /**
   * The layout's outermost view. bind casts it to LinearLayout, and getRoot hands it out so a host
   * can attach the whole tree.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The child views are public and final. Callers read and update them directly but cannot replace
   * one after bind.
   */
  @NonNull
  public final CircularProgressBar cpbInternet;

  @NonNull
  public final ImageView imgInternet;

  @NonNull
  public final LinearLayout postpaidExtraLinearLayout;

  @NonNull
  public final Spinner promotionSpinner;

  @NonNull
  public final TextView toppingHeader;

  @NonNull
  public final LinearLayout toppingQuotaLinearLayout;

  @NonNull
  public final LinearLayout toppingUsedLinearLayout;

  @NonNull
  public final TextView txtInternet1;

  @NonNull
  public final TextView txtInternet2;

  @NonNull
  public final TextView txtInternet3;

  @NonNull
  public final TextView txtSimName;

  @NonNull
  public final TextView txtSimType;

  @NonNull
  public final TextView txtToppingApplyDate;

  @NonNull
  public final TextView txtToppingApplyDateValue;

  @NonNull
  public final TextView txtToppingDetail;

  @NonNull
  public final TextView txtToppingExpireDate;

  @NonNull
  public final TextView txtToppingExpireDateValue;

  @NonNull
  public final TextView txtToppingInternetValue;

  @NonNull
  public final TextView txtToppingQuota;

  @NonNull
  public final TextView txtToppingQuotaValue;

  @NonNull
  public final TextView txtToppingRemainingTypeValue;

  @NonNull
  public final TextView txtToppingRemainingValue;

  @NonNull
  public final TextView txtToppingUsed;

  @NonNull
  public final TextView txtToppingUsedValue;

  @NonNull
  public final TextView txtTopupInternetVaue;

  /**
   * Private, so the only way in is through bind, and bind calls this only after all twenty-five
   * lookups returned non-null views. Most parameters share the type TextView, so swapping two
   * arguments here or in the call in bind would still compile and would silently point fields at
   * the wrong views.
   */
  private ActivityProfileToppingTabBinding(@NonNull LinearLayout rootView,
      @NonNull CircularProgressBar cpbInternet, @NonNull ImageView imgInternet,
      @NonNull LinearLayout postpaidExtraLinearLayout, @NonNull Spinner promotionSpinner,
      @NonNull TextView toppingHeader, @NonNull LinearLayout toppingQuotaLinearLayout,
      @NonNull LinearLayout toppingUsedLinearLayout, @NonNull TextView txtInternet1,
      @NonNull TextView txtInternet2, @NonNull TextView txtInternet3, @NonNull TextView txtSimName,
      @NonNull TextView txtSimType, @NonNull TextView txtToppingApplyDate,
      @NonNull TextView txtToppingApplyDateValue, @NonNull TextView txtToppingDetail,
      @NonNull TextView txtToppingExpireDate, @NonNull TextView txtToppingExpireDateValue,
      @NonNull TextView txtToppingInternetValue, @NonNull TextView txtToppingQuota,
      @NonNull TextView txtToppingQuotaValue, @NonNull TextView txtToppingRemainingTypeValue,
      @NonNull TextView txtToppingRemainingValue, @NonNull TextView txtToppingUsed,
      @NonNull TextView txtToppingUsedValue, @NonNull TextView txtTopupInternetVaue) {
    this.rootView = rootView;
    this.cpbInternet = cpbInternet;
    this.imgInternet = imgInternet;
    this.postpaidExtraLinearLayout = postpaidExtraLinearLayout;
    this.promotionSpinner = promotionSpinner;
    this.toppingHeader = toppingHeader;
    this.toppingQuotaLinearLayout = toppingQuotaLinearLayout;
    this.toppingUsedLinearLayout = toppingUsedLinearLayout;
    this.txtInternet1 = txtInternet1;
    this.txtInternet2 = txtInternet2;
    this.txtInternet3 = txtInternet3;
    this.txtSimName = txtSimName;
    this.txtSimType = txtSimType;
    this.txtToppingApplyDate = txtToppingApplyDate;
    this.txtToppingApplyDateValue = txtToppingApplyDateValue;
    this.txtToppingDetail = txtToppingDetail;
    this.txtToppingExpireDate = txtToppingExpireDate;
    this.txtToppingExpireDateValue = txtToppingExpireDateValue;
    this.txtToppingInternetValue = txtToppingInternetValue;
    this.txtToppingQuota = txtToppingQuota;
    this.txtToppingQuotaValue = txtToppingQuotaValue;
    this.txtToppingRemainingTypeValue = txtToppingRemainingTypeValue;
    this.txtToppingRemainingValue = txtToppingRemainingValue;
    this.txtToppingUsed = txtToppingUsed;
    this.txtToppingUsedValue = txtToppingUsedValue;
    this.txtTopupInternetVaue = txtTopupInternetVaue;
  }

  /**
   * Declared as LinearLayout rather than View, so callers get the concrete root type without a
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and false. The root is left detached and gets no layout params from any
   * container.
   */
  @NonNull
  public static ActivityProfileToppingTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because parent.addView is
   * called on it below.
   */
  @NonNull
  public static ActivityProfileToppingTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the inflater uses parent only to build fitting
    // layout params. The explicit addView then does the attaching. This way bind always receives
    // the layout's own root; inflating with true would return the parent instead.
    View root = inflater.inflate(R.layout.activity_profile_topping_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere, as long as its root is a LinearLayout holding every
   * required id as a descendant.
   */
  @NonNull
  public static ActivityProfileToppingTabBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed, for the error message below.
    int id;
    // Labeled block: every failed lookup breaks out past the return and lands on the throw. The
    // block itself ends in a return, so the code after it runs only through a break.
    missingId: {
      // Ids are checked in this order, so when several are missing the first one in this sequence
      // is reported. For example, if both imgInternet and txtSimName are absent, the break happens
      // while id is R.id.imgInternet.
      id = R.id.cpbInternet;
      // findChildViewById returns null when no descendant has the id. Its generic result is cast
      // to the variable's type, so a view with this id but of another class throws
      // ClassCastException here instead of taking the missing branch.
      CircularProgressBar cpbInternet = ViewBindings.findChildViewById(rootView, id);
      if (cpbInternet == null) {
        break missingId;
      }

      id = R.id.imgInternet;
      ImageView imgInternet = ViewBindings.findChildViewById(rootView, id);
      if (imgInternet == null) {
        break missingId;
      }

      id = R.id.postpaidExtraLinearLayout;
      LinearLayout postpaidExtraLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (postpaidExtraLinearLayout == null) {
        break missingId;
      }

      id = R.id.promotionSpinner;
      Spinner promotionSpinner = ViewBindings.findChildViewById(rootView, id);
      if (promotionSpinner == null) {
        break missingId;
      }

      // The resource id is topping_header while the field is toppingHeader, so a search for one
      // name will not find the other.
      id = R.id.topping_header;
      TextView toppingHeader = ViewBindings.findChildViewById(rootView, id);
      if (toppingHeader == null) {
        break missingId;
      }

      id = R.id.toppingQuotaLinearLayout;
      LinearLayout toppingQuotaLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (toppingQuotaLinearLayout == null) {
        break missingId;
      }

      id = R.id.toppingUsedLinearLayout;
      LinearLayout toppingUsedLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (toppingUsedLinearLayout == null) {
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

      id = R.id.txtSimName;
      TextView txtSimName = ViewBindings.findChildViewById(rootView, id);
      if (txtSimName == null) {
        break missingId;
      }

      id = R.id.txtSimType;
      TextView txtSimType = ViewBindings.findChildViewById(rootView, id);
      if (txtSimType == null) {
        break missingId;
      }

      id = R.id.txtToppingApplyDate;
      TextView txtToppingApplyDate = ViewBindings.findChildViewById(rootView, id);
      if (txtToppingApplyDate == null) {
        break missingId;
      }

      id = R.id.txtToppingApplyDateValue;
      TextView txtToppingApplyDateValue = ViewBindings.findChildViewById(rootView, id);
      if (txtToppingApplyDateValue == null) {
        break missingId;
      }

      id = R.id.txtToppingDetail;
      TextView txtToppingDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtToppingDetail == null) {
        break missingId;
      }

      id = R.id.txtToppingExpireDate;
      TextView txtToppingExpireDate = ViewBindings.findChildViewById(rootView, id);
      if (txtToppingExpireDate == null) {
        break missingId;
      }

      id = R.id.txtToppingExpireDateValue;
      TextView txtToppingExpireDateValue = ViewBindings.findChildViewById(rootView, id);
      if (txtToppingExpireDateValue == null) {
        break missingId;
      }

      id = R.id.txtToppingInternetValue;
      TextView txtToppingInternetValue = ViewBindings.findChildViewById(rootView, id);
      if (txtToppingInternetValue == null) {
        break missingId;
      }

      id = R.id.txtToppingQuota;
      TextView txtToppingQuota = ViewBindings.findChildViewById(rootView, id);
      if (txtToppingQuota == null) {
        break missingId;
      }

      id = R.id.txtToppingQuotaValue;
      TextView txtToppingQuotaValue = ViewBindings.findChildViewById(rootView, id);
      if (txtToppingQuotaValue == null) {
        break missingId;
      }

      id = R.id.txtToppingRemainingTypeValue;
      TextView txtToppingRemainingTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (txtToppingRemainingTypeValue == null) {
        break missingId;
      }

      id = R.id.txtToppingRemainingValue;
      TextView txtToppingRemainingValue = ViewBindings.findChildViewById(rootView, id);
      if (txtToppingRemainingValue == null) {
        break missingId;
      }

      id = R.id.txtToppingUsed;
      TextView txtToppingUsed = ViewBindings.findChildViewById(rootView, id);
      if (txtToppingUsed == null) {
        break missingId;
      }

      id = R.id.txtToppingUsedValue;
      TextView txtToppingUsedValue = ViewBindings.findChildViewById(rootView, id);
      if (txtToppingUsedValue == null) {
        break missingId;
      }

      // The last lookup. Reaching the return below means all twenty-five views were found.
      id = R.id.txtTopupInternetVaue;
      TextView txtTopupInternetVaue = ViewBindings.findChildViewById(rootView, id);
      if (txtTopupInternetVaue == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other root class throws
      // ClassCastException here.
      return new ActivityProfileToppingTabBinding((LinearLayout) rootView, cpbInternet, imgInternet,
          postpaidExtraLinearLayout, promotionSpinner, toppingHeader, toppingQuotaLinearLayout,
          toppingUsedLinearLayout, txtInternet1, txtInternet2, txtInternet3, txtSimName, txtSimType,
          txtToppingApplyDate, txtToppingApplyDateValue, txtToppingDetail, txtToppingExpireDate,
          txtToppingExpireDateValue, txtToppingInternetValue, txtToppingQuota, txtToppingQuotaValue,
          txtToppingRemainingTypeValue, txtToppingRemainingValue, txtToppingUsed,
          txtToppingUsedValue, txtTopupInternetVaue);
    }
    // Turns the numeric id that failed into its resource name so the message identifies the
    // missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no caller ever holds a binding with a null field, which is what the
    // NonNull marks on the fields rely on.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
