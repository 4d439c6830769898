/*
 * Binds the home screen layout to typed fields so callers can reach its views without repeated id
 * lookups. A caller either inflates the layout through one of the two inflate methods, both of
 * which end in bind, or passes an existing root to bind directly. bind looks up each required
 * child by id in a fixed order and hands them all to the private constructor only when every
 * lookup succeeds. The first missing view aborts with an exception naming its resource. The
 * resulting object holds nothing but final references into the bound tree.
 */
package com.elvania.easymobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.elvania.easymobile.R;
import com.itsronald.widget.ViewPagerIndicator;

/**
 * Implements ViewBinding, whose only method is getRoot; every other member belongs to this one
 * layout.
 */
public final class ActivityHomeBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot with its concrete
   * LinearLayout type; the cast in bind fixes that type, so a layout whose root is another class
   * fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the very same object as rootView: bind takes it by casting the root instead of doing
   * a child lookup, because the lookup used there searches only the root's descendants and would
   * never match the root itself.
   */
  @NonNull
  public final LinearLayout LayoutContainer;

  /**
   * Like every public field below, this is final and never null once constructed, because bind
   * throws before calling the constructor if any lookup returns null, so callers need no null
   * checks.
   */
  @NonNull
  public final ViewPager bannerViewPager;

  @NonNull
  public final ViewPagerIndicator bannerViewPagerIndicator;

  @NonNull
  public final LinearLayout contentFrame;

  @NonNull
  public final ImageView imageViewPhone;

  @NonNull
  public final LinearLayout mainContentFrame;

  @NonNull
  public final TextView phoneTextContent;

  /**
   * The postpaid fields and the prepaid fields form two groups, each with its own table layout;
   * bind requires both groups at once, so a layout lacking either group cannot be bound at all.
   */
  @NonNull
  public final Button postpaidBannerButton;

  @NonNull
  public final Button postpaidBuyToppingButton;

  @NonNull
  public final Button postpaidDonateButton;

  @NonNull
  public final Button postpaidFavNumberButton;

  @NonNull
  public final ImageView postpaidFavNumberImage;

  @NonNull
  public final Button postpaidHotLineButton;

  @NonNull
  public final Button postpaidProfileButton;

  @NonNull
  public final Button postpaidPromotionButton;

  @NonNull
  public final Button postpaidServiceNumberButton;

  @NonNull
  public final TableLayout postpaidTableLayout;

  @NonNull
  public final Button prepaidBuyToppingButton;

  @NonNull
  public final Button prepaidDonateButton;

  @NonNull
  public final Button prepaidFavNumberButton;

  @NonNull
  public final ImageView prepaidFavNumberImage;

  @NonNull
  public final Button prepaidHotLineButton;

  @NonNull
  public final Button prepaidProfileButton;

  @NonNull
  public final Button prepaidRefillButton;

  @NonNull
  public final Button prepaidServiceNumberButton;

  @NonNull
  public final TableLayout prepaidTableLayout;

  @NonNull
  public final Button prepaidTransferButton;

  @NonNull
  public final LinearLayout userProfileLinearLayout;

  @NonNull
  public final TextView usernameTextContent;

  /**
   * Private, so instances come only from bind, which guarantees every argument is non-null; it
   * stores references and checks nothing itself. The argument order must match the call in bind
   * exactly: many parameters share the Button type, and a swap would compile but attach the wrong
   * button to a field.
   */
  private ActivityHomeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout LayoutContainer,
      @NonNull ViewPager bannerViewPager, @NonNull ViewPagerIndicator bannerViewPagerIndicator,
      @NonNull LinearLayout contentFrame, @NonNull ImageView imageViewPhone,
      @NonNull LinearLayout mainContentFrame, @NonNull TextView phoneTextContent,
      @NonNull Button postpaidBannerButton, @NonNull Button postpaidBuyToppingButton,
      @NonNull Button postpaidDonateButton, @NonNull Button postpaidFavNumberButton,
      @NonNull ImageView postpaidFavNumberImage, @NonNull Button postpaidHotLineButton,
      @NonNull Button postpaidProfileButton, @NonNull Button postpaidPromotionButton,
      @NonNull Button postpaidServiceNumberButton, @NonNull TableLayout postpaidTableLayout,
      @NonNull Button prepaidBuyToppingButton, @NonNull Button prepaidDonateButton,
      @NonNull Button prepaidFavNumberButton, @NonNull ImageView prepaidFavNumberImage,
      @NonNull Button prepaidHotLineButton, @NonNull Button prepaidProfileButton,
      @NonNull Button prepaidRefillButton, @NonNull Button prepaidServiceNumberButton,
      @NonNull TableLayout prepaidTableLayout, @NonNull Button prepaidTransferButton,
      @NonNull LinearLayout userProfileLinearLayout, @NonNull TextView usernameTextContent) {
    this.rootView = rootView;
    this.LayoutContainer = LayoutContainer;
    this.bannerViewPager = bannerViewPager;
    this.bannerViewPagerIndicator = bannerViewPagerIndicator;
    this.contentFrame = contentFrame;
    this.imageViewPhone = imageViewPhone;
    this.mainContentFrame = mainContentFrame;
    this.phoneTextContent = phoneTextContent;
    this.postpaidBannerButton = postpaidBannerButton;
    this.postpaidBuyToppingButton = postpaidBuyToppingButton;
    this.postpaidDonateButton = postpaidDonateButton;
    this.postpaidFavNumberButton = postpaidFavNumberButton;
    this.postpaidFavNumberImage = postpaidFavNumberImage;
    this.postpaidHotLineButton = postpaidHotLineButton;
    this.postpaidProfileButton = postpaidProfileButton;
    this.postpaidPromotionButton = postpaidPromotionButton;
    this.postpaidServiceNumberButton = postpaidServiceNumberButton;
    this.postpaidTableLayout = postpaidTableLayout;
    this.prepaidBuyToppingButton = prepaidBuyToppingButton;
    this.prepaidDonateButton = prepaidDonateButton;
    this.prepaidFavNumberButton = prepaidFavNumberButton;
    this.prepaidFavNumberImage = prepaidFavNumberImage;
    this.prepaidHotLineButton = prepaidHotLineButton;
    this.prepaidProfileButton = prepaidProfileButton;
    this.prepaidRefillButton = prepaidRefillButton;
    this.prepaidServiceNumberButton = prepaidServiceNumberButton;
    this.prepaidTableLayout = prepaidTableLayout;
    this.prepaidTransferButton = prepaidTransferButton;
    this.userProfileLinearLayout = userProfileLinearLayout;
    this.usernameTextContent = usernameTextContent;
  }

  /**
   * Returns the root that was passed to bind, narrowed to LinearLayout by overriding the
   * View-returning interface method with a more specific return type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attaching; with a null parent the inflater cannot
   * build layout params for the root from the layout's own layout attributes.
   */
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, since addView is called on
   * it.
   */
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching: the parent is passed only so
    // the root gets matching layout params, and the call then returns the layout's own root rather
    // than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      // Attaching happens before bind runs, so if a required view is missing the exception is
      // thrown with the root already inside the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root view, not only one from inflate, so a tree inflated elsewhere can be bound
   * too; the root must be a LinearLayout and must contain every listed id somewhere below it.
   */
  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The labelled block lets each failed lookup leave with a single break that skips the return,
    // so control falls to the throw below; id is assigned before each lookup so that it still
    // holds the failed resource at that point.
    missingId: {
      // The cast runs before any lookup, so a root of the wrong class fails with
      // ClassCastException rather than with the missing-view message.
      LinearLayout LayoutContainer = (LinearLayout) rootView;

      id = R.id.bannerViewPager;
      // findChildViewById returns its result as the type the variable declares, so a view that
      // exists under this id but has another class fails here with ClassCastException, not with
      // the missing-view exception.
      ViewPager bannerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerViewPager == null) {
        break missingId;
      }

      id = R.id.bannerViewPagerIndicator;
      // Example: if the pager is found but no view carries this id, id now holds
      // R.id.bannerViewPagerIndicator, the break skips all later lookups, and the message ends
      // with that id's resource name.
      ViewPagerIndicator bannerViewPagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bannerViewPagerIndicator == null) {
        break missingId;
      }

      id = R.id.content_frame;
      LinearLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.imageViewPhone;
      ImageView imageViewPhone = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPhone == null) {
        break missingId;
      }

      id = R.id.main_content_frame;
      LinearLayout mainContentFrame = ViewBindings.findChildViewById(rootView, id);
      if (mainContentFrame == null) {
        break missingId;
      }

      id = R.id.phone_text_content;
      TextView phoneTextContent = ViewBindings.findChildViewById(rootView, id);
      if (phoneTextContent == null) {
        break missingId;
      }

      // The fixed order matters only for which id is reported when several are missing: the
      // earliest one in this sequence is named, whatever its place in the layout.
      id = R.id.postpaidBannerButton;
      Button postpaidBannerButton = ViewBindings.findChildViewById(rootView, id);
      if (postpaidBannerButton == null) {
        break missingId;
      }

      id = R.id.postpaidBuyToppingButton;
      Button postpaidBuyToppingButton = ViewBindings.findChildViewById(rootView, id);
      if (postpaidBuyToppingButton == null) {
        break missingId;
      }

      id = R.id.postpaidDonateButton;
      Button postpaidDonateButton = ViewBindings.findChildViewById(rootView, id);
      if (postpaidDonateButton == null) {
        break missingId;
      }

      id = R.id.postpaidFavNumberButton;
      Button postpaidFavNumberButton = ViewBindings.findChildViewById(rootView, id);
      if (postpaidFavNumberButton == null) {
        break missingId;
      }

      id = R.id.postpaidFavNumberImage;
      ImageView postpaidFavNumberImage = ViewBindings.findChildViewById(rootView, id);
      if (postpaidFavNumberImage == null) {
        break missingId;
      }

      id = R.id.postpaidHotLineButton;
      Button postpaidHotLineButton = ViewBindings.findChildViewById(rootView, id);
      if (postpaidHotLineButton == null) {
        break missingId;
      }

      id = R.id.postpaidProfileButton;
      Button postpaidProfileButton = ViewBindings.findChildViewById(rootView, id);
      if (postpaidProfileButton == null) {
        break missingId;
      }

      id = R.id.postpaidPromotionButton;
      Button postpaidPromotionButton = ViewBindings.findChildViewById(rootView, id);
      if (postpaidPromotionButton == null) {
        break missingId;
      }

      id = R.id.postpaidServiceNumberButton;
      Button postpaidServiceNumberButton = ViewBindings.findChildViewById(rootView, id);
      if (postpaidServiceNumberButton == null) {
        break missingId;
      }

      id = R.id.postpaidTableLayout;
      TableLayout postpaidTableLayout = ViewBindings.findChildViewById(rootView, id);
      if (postpaidTableLayout == null) {
        break missingId;
      }

      id = R.id.prepaidBuyToppingButton;
      Button prepaidBuyToppingButton = ViewBindings.findChildViewById(rootView, id);
      if (prepaidBuyToppingButton == null) {
        break missingId;
      }

      id = R.id.prepaidDonateButton;
      Button prepaidDonateButton = ViewBindings.findChildViewById(rootView, id);
      if (prepaidDonateButton == null) {
        break missingId;
      }

      id = R.id.prepaidFavNumberButton;
      Button prepaidFavNumberButton = ViewBindings.findChildViewById(rootView, id);
      if (prepaidFavNumberButton == null) {
        break missingId;
      }

      id = R.id.prepaidFavNumberImage;
      ImageView prepaidFavNumberImage = ViewBindings.findChildViewById(rootView, id);
      if (prepaidFavNumberImage == null) {
        break missingId;
      }

      id = R.id.prepaidHotLineButton;
      Button prepaidHotLineButton = ViewBindings.findChildViewById(rootView, id);
      if (prepaidHotLineButton == null) {
        break missingId;
      }

      id = R.id.prepaidProfileButton;
      Button prepaidProfileButton = ViewBindings.findChildViewById(rootView, id);
      if (prepaidProfileButton == null) {
        break missingId;
      }

      id = R.id.prepaidRefillButton;
      Button prepaidRefillButton = ViewBindings.findChildViewById(rootView, id);
      if (prepaidRefillButton == null) {
        break missingId;
      }

      id = R.id.prepaidServiceNumberButton;
      Button prepaidServiceNumberButton = ViewBindings.findChildViewById(rootView, id);
      if (prepaidServiceNumberButton == null) {
        break missingId;
      }

      id = R.id.prepaidTableLayout;
      TableLayout prepaidTableLayout = ViewBindings.findChildViewById(rootView, id);
      if (prepaidTableLayout == null) {
        break missingId;
      }

      id = R.id.prepaidTransferButton;
      Button prepaidTransferButton = ViewBindings.findChildViewById(rootView, id);
      if (prepaidTransferButton == null) {
        break missingId;
      }

      id = R.id.userProfileLinearLayout;
      LinearLayout userProfileLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (userProfileLinearLayout == null) {
        break missingId;
      }

      id = R.id.username_text_content;
      TextView usernameTextContent = ViewBindings.findChildViewById(rootView, id);
      if (usernameTextContent == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is cast again for the private root
      // field, giving the same object already held in LayoutContainer.
      return new ActivityHomeBinding((LinearLayout) rootView, LayoutContainer, bannerViewPager,
          bannerViewPagerIndicator, contentFrame, imageViewPhone, mainContentFrame,
          phoneTextContent, postpaidBannerButton, postpaidBuyToppingButton, postpaidDonateButton,
          postpaidFavNumberButton, postpaidFavNumberImage, postpaidHotLineButton,
          postpaidProfileButton, postpaidPromotionButton, postpaidServiceNumberButton,
          postpaidTableLayout, prepaidBuyToppingButton, prepaidDonateButton, prepaidFavNumberButton,
          prepaidFavNumberImage, prepaidHotLineButton, prepaidProfileButton, prepaidRefillButton,
          prepaidServiceNumberButton, prepaidTableLayout, prepaidTransferButton,
          userProfileLinearLayout, usernameTextContent);
    }
    // Runs only after a break. getResourceName turns the numeric id into its package:type/entry
    // name so the message is readable; it throws Resources.NotFoundException if these resources do
    // not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind and of both inflate
    // methods that return its result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
