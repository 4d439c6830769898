/*
 * Wraps the views of R.layout.activity_login in one object so callers read typed fields instead of
 * doing lookups. Callers either inflate the layout here or hand an already inflated root to bind.
 * Both paths end in bind, which finds each required child by ID and calls the private constructor
 * only when all nine are present. The object holds final references, so its fields point at the
 * same view instances for its whole life.
 */
package com.elvania.easymobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chaos.view.PinView;
import com.elvania.easymobile.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final Button loginBySimButton;

  @NonNull
  public final EditText phoneText;

  @NonNull
  public final Button requestButton;

  @NonNull
  public final Switch switchLang;

  @NonNull
  public final TextView termConditionTextContent;

  @NonNull
  public final PinView textBoxPinEntry2;

  @NonNull
  public final TextView textViewOtpInfo;

  @NonNull
  public final TextView textViewOtpInfo2;

  private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView1,
      @NonNull Button loginBySimButton, @NonNull EditText phoneText, @NonNull Button requestButton,
      @NonNull Switch switchLang, @NonNull TextView termConditionTextContent,
      @NonNull PinView textBoxPinEntry2, @NonNull TextView textViewOtpInfo,
      @NonNull TextView textViewOtpInfo2) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.loginBySimButton = loginBySimButton;
    this.phoneText = phoneText;
    this.requestButton = requestButton;
    this.switchLang = switchLang;
    this.termConditionTextContent = termConditionTextContent;
    this.textBoxPinEntry2 = textBoxPinEntry2;
    this.textViewOtpInfo = textViewOtpInfo;
    this.textViewOtpInfo2 = textViewOtpInfo2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes are not turned into layout params and
   * nothing is attached.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, but the parent is still passed so layout params can be
    // built for it; attaching by hand keeps the inflated root, not the parent, as the view handed
    // to bind.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // A true attachToParent requires a non-null parent, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also requires the root of activity_login to be a RelativeLayout, since the root is cast to
   * that type before the object is built.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this block past the return, so control reaches the throw
    // with id still set to the missing view; if phoneText is absent, id equals R.id.phoneText and
    // the lookups from requestButton on never run.
    missingId: {
      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, R.id.imageView1);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.loginBySimButton;
      Button loginBySimButton = ViewBindings.findChildViewById(rootView, R.id.loginBySimButton);
      if (loginBySimButton == null) {
        break missingId;
      }

      id = R.id.phoneText;
      EditText phoneText = ViewBindings.findChildViewById(rootView, R.id.phoneText);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.requestButton;
      Button requestButton = ViewBindings.findChildViewById(rootView, R.id.requestButton);
      if (requestButton == null) {
        break missingId;
      }

      id = R.id.switchLang;
      Switch switchLang = ViewBindings.findChildViewById(rootView, R.id.switchLang);
      if (switchLang == null) {
        break missingId;
      }

      id = R.id.termConditionTextContent;
      TextView termConditionTextContent = ViewBindings.findChildViewById(rootView, R.id.termConditionTextContent);
      if (termConditionTextContent == null) {
        break missingId;
      }

      id = R.id.textBoxPinEntry2;
      PinView textBoxPinEntry2 = ViewBindings.findChildViewById(rootView, R.id.textBoxPinEntry2);
      if (textBoxPinEntry2 == null) {
        break missingId;
      }

      id = R.id.textViewOtpInfo;
      TextView textViewOtpInfo = ViewBindings.findChildViewById(rootView, R.id.textViewOtpInfo);
      if (textViewOtpInfo == null) {
        break missingId;
      }

      id = R.id.textViewOtpInfo2;
      TextView textViewOtpInfo2 = ViewBindings.findChildViewById(rootView, R.id.textViewOtpInfo2);
      if (textViewOtpInfo2 == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views.
      return new ActivityLoginBinding((RelativeLayout) rootView, imageView1, loginBySimButton,
          phoneText, requestButton, switchLang, termConditionTextContent, textBoxPinEntry2,
          textViewOtpInfo, textViewOtpInfo2);
    }
    // getResourceName turns the numeric ID into its "package:type/entry" name, so the message
    // names the view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
