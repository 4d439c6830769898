/*
 * Holds the nine views of the activity_other_service_setting layout inside a LinearLayout root: a
 * text view, two edit texts, a back button, a spinner, two switches, a nested LinearLayout and a
 * button. Callers get an instance from either inflate method or from bind on a root inflated
 * elsewhere; all three paths end in bind. bind checks the views one by one in the order of the
 * constructor's parameters and throws at the first missing one, so a built instance has every
 * field non-null.
 */
package com.elvania.easymobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvania.easymobile.R;

public final class ActivityOtherServiceSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appVersionTextView;

  @NonNull
  public final EditText confirmPasswordText;

  @NonNull
  public final ImageButton imgGoBack;

  @NonNull
  public final Spinner languageSpinner;

  @NonNull
  public final Switch newsFeedSwitch;

  /**
   * A LinearLayout that is itself one of the bound children, distinct from the private root held
   * in rootView.
   */
  @NonNull
  public final LinearLayout passwordLayout;

  @NonNull
  public final Switch passwordSwitch;

  @NonNull
  public final EditText passwordText;

  @NonNull
  public final Button savePassword;

  /**
   * Private, so the only way to build one is bind after all nine lookups succeed; the parameter
   * order matches the order of the lookups.
   */
  private ActivityOtherServiceSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView appVersionTextView, @NonNull EditText confirmPasswordText,
      @NonNull ImageButton imgGoBack, @NonNull Spinner languageSpinner,
      @NonNull Switch newsFeedSwitch, @NonNull LinearLayout passwordLayout,
      @NonNull Switch passwordSwitch, @NonNull EditText passwordText,
      @NonNull Button savePassword) {
    this.rootView = rootView;
    this.appVersionTextView = appVersionTextView;
    this.confirmPasswordText = confirmPasswordText;
    this.imgGoBack = imgGoBack;
    this.languageSpinner = languageSpinner;
    this.newsFeedSwitch = newsFeedSwitch;
    this.passwordLayout = passwordLayout;
    this.passwordSwitch = passwordSwitch;
    this.passwordText = passwordText;
    this.savePassword = savePassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtherServiceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtherServiceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root pointing at the layout's own LinearLayout,
    // which bind then casts.
    View root = inflater.inflate(R.layout.activity_other_service_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtherServiceSettingBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.appVersionTextView;
      TextView appVersionTextView = ViewBindings.findChildViewById(rootView, id);
      if (appVersionTextView == null) {
        break missingId;
      }

      id = R.id.confirmPasswordText;
      EditText confirmPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordText == null) {
        break missingId;
      }

      id = R.id.imgGoBack;
      ImageButton imgGoBack = ViewBindings.findChildViewById(rootView, id);
      if (imgGoBack == null) {
        break missingId;
      }

      // Looked up by the resource id language_spinner, whose form differs from the field name
      // languageSpinner, so a search for one name will not find the other.
      id = R.id.language_spinner;
      Spinner languageSpinner = ViewBindings.findChildViewById(rootView, id);
      if (languageSpinner == null) {
        break missingId;
      }

      id = R.id.newsFeedSwitch;
      Switch newsFeedSwitch = ViewBindings.findChildViewById(rootView, id);
      if (newsFeedSwitch == null) {
        break missingId;
      }

      id = R.id.passwordLayout;
      LinearLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.passwordSwitch;
      Switch passwordSwitch = ViewBindings.findChildViewById(rootView, id);
      if (passwordSwitch == null) {
        break missingId;
      }

      id = R.id.passwordText;
      EditText passwordText = ViewBindings.findChildViewById(rootView, id);
      if (passwordText == null) {
        break missingId;
      }

      // Last check; for example, if passwordText and savePassword were both absent, id would still
      // hold R.id.passwordText when the block is left, and the message would name passwordText.
      id = R.id.savePassword;
      Button savePassword = ViewBindings.findChildViewById(rootView, id);
      if (savePassword == null) {
        break missingId;
      }

      return new ActivityOtherServiceSettingBinding((LinearLayout) rootView, appVersionTextView,
          confirmPasswordText, imgGoBack, languageSpinner, newsFeedSwitch, passwordLayout,
          passwordSwitch, passwordText, savePassword);
    }
    // getResourceName gives the full name of the id, of the form package:id/entry, used to build
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
