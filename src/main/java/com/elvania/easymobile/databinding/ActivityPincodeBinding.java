/*
 * Binds the pincode layout's views to typed fields. The inflate methods turn the layout resource
 * into a view tree, and bind then finds each required child by id. The private constructor stores
 * the root and all children once, and bind only calls it after every lookup has succeeded. If an
 * id is absent, bind stops at the first gap and throws a NullPointerException that names that
 * resource, so no field is ever left null.
 */
package com.elvania.easymobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvania.easymobile.R;

/**
 * Every field is final and set once in the constructor, so a binding stays tied to the one view
 * tree that was passed to bind.
 */
public final class ActivityPincodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btn0 through btn9 plus btnDot make eleven buttons, each found under its own id in bind.
   */
  @NonNull
  public final Button btn0;

  @NonNull
  public final Button btn1;

  @NonNull
  public final Button btn2;

  @NonNull
  public final Button btn3;

  @NonNull
  public final Button btn4;

  @NonNull
  public final Button btn5;

  @NonNull
  public final Button btn6;

  @NonNull
  public final Button btn7;

  @NonNull
  public final Button btn8;

  @NonNull
  public final Button btn9;

  @NonNull
  public final Button btnDot;

  /**
   * bind requires all six passcode images, so a layout with fewer of them fails when it is bound.
   */
  @NonNull
  public final ImageView passcode1;

  @NonNull
  public final ImageView passcode2;

  @NonNull
  public final ImageView passcode3;

  @NonNull
  public final ImageView passcode4;

  @NonNull
  public final ImageView passcode5;

  @NonNull
  public final ImageView passcode6;

  @NonNull
  public final TextView txtReset;

  private ActivityPincodeBinding(@NonNull LinearLayout rootView, @NonNull Button btn0,
      @NonNull Button btn1, @NonNull Button btn2, @NonNull Button btn3, @NonNull Button btn4,
      @NonNull Button btn5, @NonNull Button btn6, @NonNull Button btn7, @NonNull Button btn8,
      @NonNull Button btn9, @NonNull Button btnDot, @NonNull ImageView passcode1,
      @NonNull ImageView passcode2, @NonNull ImageView passcode3, @NonNull ImageView passcode4,
      @NonNull ImageView passcode5, @NonNull ImageView passcode6, @NonNull TextView txtReset) {
    this.rootView = rootView;
    this.btn0 = btn0;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.btn5 = btn5;
    this.btn6 = btn6;
    this.btn7 = btn7;
    this.btn8 = btn8;
    this.btn9 = btn9;
    this.btnDot = btnDot;
    this.passcode1 = passcode1;
    this.passcode2 = passcode2;
    this.passcode3 = passcode3;
    this.passcode4 = passcode4;
    this.passcode5 = passcode5;
    this.passcode6 = passcode6;
    this.txtReset = txtReset;
  }

  /**
   * This is the view handed to bind, the top of the tree, not one of the looked-up children.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPincodeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPincodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached. If attachToRoot were true, inflate would return the
    // parent instead of the layout root, and bind would cast the wrong view.
    View root = inflater.inflate(R.layout.activity_pincode, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPincodeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    missingId: {
      // Lookups run in field order. If several ids are missing, the error names the earliest one
      // here, starting with btn0.
      id = R.id.btn0;
      Button btn0 = ViewBindings.findChildViewById(rootView, id);
      if (btn0 == null) {
        break missingId;
      }

      id = R.id.btn1;
      Button btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn2;
      Button btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn3;
      Button btn3 = ViewBindings.findChildViewById(rootView, id);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.btn4;
      Button btn4 = ViewBindings.findChildViewById(rootView, id);
      if (btn4 == null) {
        break missingId;
      }

      id = R.id.btn5;
      Button btn5 = ViewBindings.findChildViewById(rootView, id);
      if (btn5 == null) {
        break missingId;
      }

      id = R.id.btn6;
      Button btn6 = ViewBindings.findChildViewById(rootView, id);
      if (btn6 == null) {
        break missingId;
      }

      id = R.id.btn7;
      Button btn7 = ViewBindings.findChildViewById(rootView, id);
      if (btn7 == null) {
        break missingId;
      }

      id = R.id.btn8;
      Button btn8 = ViewBindings.findChildViewById(rootView, id);
      if (btn8 == null) {
        break missingId;
      }

      id = R.id.btn9;
      Button btn9 = ViewBindings.findChildViewById(rootView, id);
      if (btn9 == null) {
        break missingId;
      }

      id = R.id.btnDot;
      Button btnDot = ViewBindings.findChildViewById(rootView, id);
      if (btnDot == null) {
        break missingId;
      }

      id = R.id.passcode1;
      ImageView passcode1 = ViewBindings.findChildViewById(rootView, id);
      if (passcode1 == null) {
        break missingId;
      }

      id = R.id.passcode2;
      ImageView passcode2 = ViewBindings.findChildViewById(rootView, id);
      if (passcode2 == null) {
        break missingId;
      }

      id = R.id.passcode3;
      ImageView passcode3 = ViewBindings.findChildViewById(rootView, id);
      if (passcode3 == null) {
        break missingId;
      }

      id = R.id.passcode4;
      ImageView passcode4 = ViewBindings.findChildViewById(rootView, id);
      if (passcode4 == null) {
        break missingId;
      }

      id = R.id.passcode5;
      ImageView passcode5 = ViewBindings.findChildViewById(rootView, id);
      if (passcode5 == null) {
        break missingId;
      }

      id = R.id.passcode6;
      ImageView passcode6 = ViewBindings.findChildViewById(rootView, id);
      if (passcode6 == null) {
        break missingId;
      }

      id = R.id.txtReset;
      TextView txtReset = ViewBindings.findChildViewById(rootView, id);
      if (txtReset == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException even when every
      // child was found.
      return new ActivityPincodeBinding((LinearLayout) rootView, btn0, btn1, btn2, btn3, btn4, btn5,
          btn6, btn7, btn8, btn9, btnDot, passcode1, passcode2, passcode3, passcode4, passcode5,
          passcode6, txtReset);
    }
    // This line is reached only through a break, so id still holds the lookup that failed.
    // getResourceName turns that id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
