/*
 * Holds typed references to the named child views of the topping_info_list_item layout, so a
 * caller can fill a row without searching the view tree again. A caller gets an instance from
 * either inflate overload, which inflates the layout and passes the row root to bind, or from bind
 * directly on a row that is already inflated. bind looks up each child by ID in a fixed order. It
 * either passes them all to the private constructor or throws, naming the first ID it could not
 * find. After that the instance exposes only final fields and getRoot.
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

/**
 * The constructor is private, so bind is the only way to get an instance. Every public field is
 * final and set once, which ties a binding to the single row view it was created for.
 */
public final class ToppingInfoListItemBinding implements ViewBinding {
  /**
   * The row's outermost LinearLayout, returned by getRoot. bind gets it by casting the view it
   * receives, not by an ID lookup.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Heads the BundleEnd group, which, like BundleStart, has only a date and a name TextView. It
   * has no code, icon, total or underline views.
   */
  @NonNull
  public final LinearLayout BundleEnd;

  @NonNull
  public final TextView BundleEndDate;

  @NonNull
  public final TextView BundleEndName;

  @NonNull
  public final LinearLayout BundleStart;

  @NonNull
  public final TextView BundleStartDate;

  @NonNull
  public final TextView BundleStartName;

  /**
   * The MoneyBonus, data, dataReset, moneyReset, sms, voice and voiceReset groups all share one
   * shape: a LinearLayout, code, name and total TextViews, an icon ImageView and an underline.
   */
  @NonNull
  public final LinearLayout MoneyBonus;

  @NonNull
  public final TextView MoneyBonusCode;

  @NonNull
  public final ImageView MoneyBonusIcon;

  @NonNull
  public final TextView MoneyBonusName;

  @NonNull
  public final TextView MoneyBonusTotal;

  /**
   * Typed only as View, so the layout may use any view class here. The TextView, ImageView and
   * LinearLayout fields require a matching class or a subclass.
   */
  @NonNull
  public final View MoneyBonusUnderline;

  @NonNull
  public final LinearLayout data;

  @NonNull
  public final TextView dataCode;

  @NonNull
  public final ImageView dataIcon;

  @NonNull
  public final TextView dataName;

  @NonNull
  public final LinearLayout dataReset;

  @NonNull
  public final TextView dataResetCode;

  @NonNull
  public final ImageView dataResetIcon;

  @NonNull
  public final TextView dataResetName;

  @NonNull
  public final TextView dataResetTotal;

  @NonNull
  public final View dataResetUnderline;

  @NonNull
  public final TextView dataTotal;

  @NonNull
  public final View dataUnderline;

  @NonNull
  public final LinearLayout moneyReset;

  @NonNull
  public final TextView moneyResetCode;

  @NonNull
  public final ImageView moneyResetIcon;

  @NonNull
  public final TextView moneyResetName;

  @NonNull
  public final TextView moneyResetTotal;

  @NonNull
  public final View moneyResetUnderline;

  /**
   * Stands outside the repeated groups, as do toppingItemChild and viewPromotionImageView.
   */
  @NonNull
  public final TextView promotionNameTextView;

  @NonNull
  public final LinearLayout sms;

  @NonNull
  public final TextView smsCode;

  @NonNull
  public final ImageView smsIcon;

  @NonNull
  public final TextView smsName;

  @NonNull
  public final TextView smsTotal;

  @NonNull
  public final View smsUnderline;

  /**
   * A LinearLayout separate from rootView. bind finds it by ID, while the root is only cast.
   */
  @NonNull
  public final LinearLayout toppingItemChild;

  @NonNull
  public final ImageView viewPromotionImageView;

  @NonNull
  public final LinearLayout voice;

  @NonNull
  public final TextView voiceCode;

  @NonNull
  public final ImageView voiceIcon;

  @NonNull
  public final TextView voiceName;

  @NonNull
  public final LinearLayout voiceReset;

  @NonNull
  public final TextView voiceResetCode;

  @NonNull
  public final ImageView voiceResetIcon;

  @NonNull
  public final TextView voiceResetName;

  @NonNull
  public final TextView voiceResetTotal;

  @NonNull
  public final View voiceResetUnderline;

  @NonNull
  public final TextView voiceTotal;

  @NonNull
  public final View voiceUnderline;

  /**
   * Receives every view already resolved and non-null, in the same order bind finds them. Adding a
   * view to the row means adding a field, a parameter, an assignment and a lookup in bind, and
   * keeping the argument order in the call at the end of bind aligned with this list.
   */
  private ToppingInfoListItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout BundleEnd,
      @NonNull TextView BundleEndDate, @NonNull TextView BundleEndName,
      @NonNull LinearLayout BundleStart, @NonNull TextView BundleStartDate,
      @NonNull TextView BundleStartName, @NonNull LinearLayout MoneyBonus,
      @NonNull TextView MoneyBonusCode, @NonNull ImageView MoneyBonusIcon,
      @NonNull TextView MoneyBonusName, @NonNull TextView MoneyBonusTotal,
      @NonNull View MoneyBonusUnderline, @NonNull LinearLayout data, @NonNull TextView dataCode,
      @NonNull ImageView dataIcon, @NonNull TextView dataName,
      @NonNull LinearLayout dataReset, @NonNull TextView dataResetCode,
      @NonNull ImageView dataResetIcon, @NonNull TextView dataResetName,
      @NonNull TextView dataResetTotal, @NonNull View dataResetUnderline,
      @NonNull TextView dataTotal, @NonNull View dataUnderline,
      @NonNull LinearLayout moneyReset, @NonNull TextView moneyResetCode,
      @NonNull ImageView moneyResetIcon, @NonNull TextView moneyResetName,
      @NonNull TextView moneyResetTotal, @NonNull View moneyResetUnderline,
      @NonNull TextView promotionNameTextView, @NonNull LinearLayout sms,
      @NonNull TextView smsCode, @NonNull ImageView smsIcon, @NonNull TextView smsName,
      @NonNull TextView smsTotal, @NonNull View smsUnderline,
      @NonNull LinearLayout toppingItemChild, @NonNull ImageView viewPromotionImageView,
      @NonNull LinearLayout voice, @NonNull TextView voiceCode, @NonNull ImageView voiceIcon,
      @NonNull TextView voiceName, @NonNull LinearLayout voiceReset,
      @NonNull TextView voiceResetCode, @NonNull ImageView voiceResetIcon,
      @NonNull TextView voiceResetName, @NonNull TextView voiceResetTotal,
      @NonNull View voiceResetUnderline, @NonNull TextView voiceTotal,
      @NonNull View voiceUnderline) {
    // Plain reference assignments with no checks here. bind throws before it reaches this
    // constructor if any lookup fails.
    this.rootView = rootView;
    this.BundleEnd = BundleEnd;
    this.BundleEndDate = BundleEndDate;
    this.BundleEndName = BundleEndName;
    this.BundleStart = BundleStart;
    this.BundleStartDate = BundleStartDate;
    this.BundleStartName = BundleStartName;
    this.MoneyBonus = MoneyBonus;
    this.MoneyBonusCode = MoneyBonusCode;
    this.MoneyBonusIcon = MoneyBonusIcon;
    this.MoneyBonusName = MoneyBonusName;
    this.MoneyBonusTotal = MoneyBonusTotal;
    this.MoneyBonusUnderline = MoneyBonusUnderline;
    this.data = data;
    this.dataCode = dataCode;
    this.dataIcon = dataIcon;
    this.dataName = dataName;
    this.dataReset = dataReset;
    this.dataResetCode = dataResetCode;
    this.dataResetIcon = dataResetIcon;
    this.dataResetName = dataResetName;
    this.dataResetTotal = dataResetTotal;
    this.dataResetUnderline = dataResetUnderline;
    this.dataTotal = dataTotal;
    this.dataUnderline = dataUnderline;
    this.moneyReset = moneyReset;
    this.moneyResetCode = moneyResetCode;
    this.moneyResetIcon = moneyResetIcon;
    this.moneyResetName = moneyResetName;
    this.moneyResetTotal = moneyResetTotal;
    this.moneyResetUnderline = moneyResetUnderline;
    this.promotionNameTextView = promotionNameTextView;
    this.sms = sms;
    this.smsCode = smsCode;
    this.smsIcon = smsIcon;
    this.smsName = smsName;
    this.smsTotal = smsTotal;
    this.smsUnderline = smsUnderline;
    this.toppingItemChild = toppingItemChild;
    this.viewPromotionImageView = viewPromotionImageView;
    this.voice = voice;
    this.voiceCode = voiceCode;
    this.voiceIcon = voiceIcon;
    this.voiceName = voiceName;
    this.voiceReset = voiceReset;
    this.voiceResetCode = voiceResetCode;
    this.voiceResetIcon = voiceResetIcon;
    this.voiceResetName = voiceResetName;
    this.voiceResetTotal = voiceResetTotal;
    this.voiceResetUnderline = voiceResetUnderline;
    this.voiceTotal = voiceTotal;
    this.voiceUnderline = voiceUnderline;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers need no cast. It is the same
   * object bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no container to apply to and the
   * row is not attached. The caller must add it somewhere itself.
   */
  @NonNull
  public static ToppingInfoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent lets the inflater build layout parameters for the root even when
   * attachToParent is false. This suits adapters that attach the row later. When attachToParent is
   * true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ToppingInfoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because with true the inflater would return parent
    // instead of the row. Attaching is done separately below, so bind always receives the row root
    // itself.
    View root = inflater.inflate(R.layout.topping_info_list_item, parent, false);
    if (attachToParent) {
      // Appends the row after parent's existing children and keeps the layout parameters the
      // inflater already set on it.
      parent.addView(root);
    }
    // Both inflate overloads end here, so they share bind's lookups and error path with code that
    // binds an existing view.
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout whose descendants carry every ID below, or this fails. There
   * is no partial result: the first missing view stops all further lookups.
   */
  @NonNull
  public static ToppingInfoListItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its ID for the error message.
    int id;
    // The block ends in a return, so the throw after it is reached only through a break. For
    // example, if both BundleEnd_date and sms are missing, id holds R.id.BundleEnd_date at the
    // break, and sms is never searched.
    missingId: {
      id = R.id.BundleEnd;
      // findChildViewById returns the type of the variable it is assigned to. A view that has this
      // ID but a different class fails with ClassCastException at this assignment instead of being
      // reported as missing.
      LinearLayout BundleEnd = ViewBindings.findChildViewById(rootView, id);
      if (BundleEnd == null) {
        break missingId;
      }

      // If this view is missing, the message shows the resource entry name BundleEnd_date, not the
      // field name BundleEndDate.
      id = R.id.BundleEnd_date;
      TextView BundleEndDate = ViewBindings.findChildViewById(rootView, id);
      if (BundleEndDate == null) {
        break missingId;
      }

      id = R.id.BundleEnd_name;
      TextView BundleEndName = ViewBindings.findChildViewById(rootView, id);
      if (BundleEndName == null) {
        break missingId;
      }

      id = R.id.BundleStart;
      LinearLayout BundleStart = ViewBindings.findChildViewById(rootView, id);
      if (BundleStart == null) {
        break missingId;
      }

      id = R.id.BundleStart_date;
      TextView BundleStartDate = ViewBindings.findChildViewById(rootView, id);
      if (BundleStartDate == null) {
        break missingId;
      }

      id = R.id.BundleStart_name;
      TextView BundleStartName = ViewBindings.findChildViewById(rootView, id);
      if (BundleStartName == null) {
        break missingId;
      }

      id = R.id.MoneyBonus;
      LinearLayout MoneyBonus = ViewBindings.findChildViewById(rootView, id);
      if (MoneyBonus == null) {
        break missingId;
      }

      id = R.id.MoneyBonus_code;
      TextView MoneyBonusCode = ViewBindings.findChildViewById(rootView, id);
      if (MoneyBonusCode == null) {
        break missingId;
      }

      id = R.id.MoneyBonus_icon;
      ImageView MoneyBonusIcon = ViewBindings.findChildViewById(rootView, id);
      if (MoneyBonusIcon == null) {
        break missingId;
      }

      id = R.id.MoneyBonus_name;
      TextView MoneyBonusName = ViewBindings.findChildViewById(rootView, id);
      if (MoneyBonusName == null) {
        break missingId;
      }

      id = R.id.MoneyBonus_total;
      TextView MoneyBonusTotal = ViewBindings.findChildViewById(rootView, id);
      if (MoneyBonusTotal == null) {
        break missingId;
      }

      id = R.id.MoneyBonus_underline;
      View MoneyBonusUnderline = ViewBindings.findChildViewById(rootView, id);
      if (MoneyBonusUnderline == null) {
        break missingId;
      }

      // Lookups follow the alphabetical order of the field names. That is why data_total and
      // data_underline come after the whole dataReset group. This order also decides which ID is
      // reported when several are missing.
      id = R.id.data;
      LinearLayout data = ViewBindings.findChildViewById(rootView, id);
      if (data == null) {
        break missingId;
      }

      id = R.id.data_code;
      TextView dataCode = ViewBindings.findChildViewById(rootView, id);
      if (dataCode == null) {
        break missingId;
      }

      id = R.id.data_icon;
      ImageView dataIcon = ViewBindings.findChildViewById(rootView, id);
      if (dataIcon == null) {
        break missingId;
      }

      id = R.id.data_name;
      TextView dataName = ViewBindings.findChildViewById(rootView, id);
      if (dataName == null) {
        break missingId;
      }

      id = R.id.dataReset;
      LinearLayout dataReset = ViewBindings.findChildViewById(rootView, id);
      if (dataReset == null) {
        break missingId;
      }

      id = R.id.dataReset_code;
      TextView dataResetCode = ViewBindings.findChildViewById(rootView, id);
      if (dataResetCode == null) {
        break missingId;
      }

      id = R.id.dataReset_icon;
      ImageView dataResetIcon = ViewBindings.findChildViewById(rootView, id);
      if (dataResetIcon == null) {
        break missingId;
      }

      id = R.id.dataReset_name;
      TextView dataResetName = ViewBindings.findChildViewById(rootView, id);
      if (dataResetName == null) {
        break missingId;
      }

      id = R.id.dataReset_total;
      TextView dataResetTotal = ViewBindings.findChildViewById(rootView, id);
      if (dataResetTotal == null) {
        break missingId;
      }

      id = R.id.dataReset_underline;
      View dataResetUnderline = ViewBindings.findChildViewById(rootView, id);
      if (dataResetUnderline == null) {
        break missingId;
      }

      id = R.id.data_total;
      TextView dataTotal = ViewBindings.findChildViewById(rootView, id);
      if (dataTotal == null) {
        break missingId;
      }

      id = R.id.data_underline;
      View dataUnderline = ViewBindings.findChildViewById(rootView, id);
      if (dataUnderline == null) {
        break missingId;
      }

      // No group is optional. A missing container stops binding even when all its code, icon,
      // name, total and underline views exist, and the reverse holds too.
      id = R.id.moneyReset;
      LinearLayout moneyReset = ViewBindings.findChildViewById(rootView, id);
      if (moneyReset == null) {
        break missingId;
      }

      id = R.id.moneyReset_code;
      TextView moneyResetCode = ViewBindings.findChildViewById(rootView, id);
      if (moneyResetCode == null) {
        break missingId;
      }

      id = R.id.moneyReset_icon;
      ImageView moneyResetIcon = ViewBindings.findChildViewById(rootView, id);
      if (moneyResetIcon == null) {
        break missingId;
      }

      id = R.id.moneyReset_name;
      TextView moneyResetName = ViewBindings.findChildViewById(rootView, id);
      if (moneyResetName == null) {
        break missingId;
      }

      id = R.id.moneyReset_total;
      TextView moneyResetTotal = ViewBindings.findChildViewById(rootView, id);
      if (moneyResetTotal == null) {
        break missingId;
      }

      id = R.id.moneyReset_underline;
      View moneyResetUnderline = ViewBindings.findChildViewById(rootView, id);
      if (moneyResetUnderline == null) {
        break missingId;
      }

      id = R.id.promotion_name_text_view;
      TextView promotionNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (promotionNameTextView == null) {
        break missingId;
      }

      id = R.id.sms;
      LinearLayout sms = ViewBindings.findChildViewById(rootView, id);
      if (sms == null) {
        break missingId;
      }

      id = R.id.sms_code;
      TextView smsCode = ViewBindings.findChildViewById(rootView, id);
      if (smsCode == null) {
        break missingId;
      }

      id = R.id.sms_icon;
      ImageView smsIcon = ViewBindings.findChildViewById(rootView, id);
      if (smsIcon == null) {
        break missingId;
      }

      id = R.id.sms_name;
      TextView smsName = ViewBindings.findChildViewById(rootView, id);
      if (smsName == null) {
        break missingId;
      }

      id = R.id.sms_total;
      TextView smsTotal = ViewBindings.findChildViewById(rootView, id);
      if (smsTotal == null) {
        break missingId;
      }

      id = R.id.sms_underline;
      View smsUnderline = ViewBindings.findChildViewById(rootView, id);
      if (smsUnderline == null) {
        break missingId;
      }

      // This must be a separate view inside the row. The root is bound through the cast at the
      // end, never through an ID.
      id = R.id.topping_item_child;
      LinearLayout toppingItemChild = ViewBindings.findChildViewById(rootView, id);
      if (toppingItemChild == null) {
        break missingId;
      }

      id = R.id.view_promotion_image_view;
      ImageView viewPromotionImageView = ViewBindings.findChildViewById(rootView, id);
      if (viewPromotionImageView == null) {
        break missingId;
      }

      id = R.id.voice;
      LinearLayout voice = ViewBindings.findChildViewById(rootView, id);
      if (voice == null) {
        break missingId;
      }

      id = R.id.voice_code;
      TextView voiceCode = ViewBindings.findChildViewById(rootView, id);
      if (voiceCode == null) {
        break missingId;
      }

      id = R.id.voice_icon;
      ImageView voiceIcon = ViewBindings.findChildViewById(rootView, id);
      if (voiceIcon == null) {
        break missingId;
      }

      id = R.id.voice_name;
      TextView voiceName = ViewBindings.findChildViewById(rootView, id);
      if (voiceName == null) {
        break missingId;
      }

      id = R.id.voiceReset;
      LinearLayout voiceReset = ViewBindings.findChildViewById(rootView, id);
      if (voiceReset == null) {
        break missingId;
      }

      id = R.id.voiceReset_code;
      TextView voiceResetCode = ViewBindings.findChildViewById(rootView, id);
      if (voiceResetCode == null) {
        break missingId;
      }

      id = R.id.voiceReset_icon;
      ImageView voiceResetIcon = ViewBindings.findChildViewById(rootView, id);
      if (voiceResetIcon == null) {
        break missingId;
      }

      id = R.id.voiceReset_name;
      TextView voiceResetName = ViewBindings.findChildViewById(rootView, id);
      if (voiceResetName == null) {
        break missingId;
      }

      id = R.id.voiceReset_total;
      TextView voiceResetTotal = ViewBindings.findChildViewById(rootView, id);
      if (voiceResetTotal == null) {
        break missingId;
      }

      id = R.id.voiceReset_underline;
      View voiceResetUnderline = ViewBindings.findChildViewById(rootView, id);
      if (voiceResetUnderline == null) {
        break missingId;
      }

      id = R.id.voice_total;
      TextView voiceTotal = ViewBindings.findChildViewById(rootView, id);
      if (voiceTotal == null) {
        break missingId;
      }

      // This is the last lookup. Passing it means every earlier local is non-null, which matches
      // the @NonNull parameters of the constructor.
      id = R.id.voice_underline;
      View voiceUnderline = ViewBindings.findChildViewById(rootView, id);
      if (voiceUnderline == null) {
        break missingId;
      }

      // The root's class is only checked by this cast, so a root of another type fails with
      // ClassCastException only after all lookups have succeeded.
      return new ToppingInfoListItemBinding((LinearLayout) rootView, BundleEnd, BundleEndDate,
          BundleEndName, BundleStart, BundleStartDate, BundleStartName, MoneyBonus, MoneyBonusCode,
          MoneyBonusIcon, MoneyBonusName, MoneyBonusTotal, MoneyBonusUnderline, data, dataCode,
          dataIcon, dataName, dataReset, dataResetCode, dataResetIcon, dataResetName,
          dataResetTotal, dataResetUnderline, dataTotal, dataUnderline, moneyReset, moneyResetCode,
          moneyResetIcon, moneyResetName, moneyResetTotal, moneyResetUnderline,
          promotionNameTextView, sms, smsCode, smsIcon, smsName, smsTotal, smsUnderline,
          toppingItemChild, viewPromotionImageView, voice, voiceCode, voiceIcon, voiceName,
          voiceReset, voiceResetCode, voiceResetIcon, voiceResetName, voiceResetTotal,
          voiceResetUnderline, voiceTotal, voiceUnderline);
    }
    // Turns the numeric ID that failed into its package:type/entry resource name, so the message
    // names the view. A missing sms_total, for example, gives a name ending in id/sms_total.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on this path, so a caller never receives a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
