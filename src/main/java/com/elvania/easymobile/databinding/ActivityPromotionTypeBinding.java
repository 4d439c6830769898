/*
 * Binds the promotion type screen: a LinearLayout root holding a ViewPager and a
 * ViewPagerIndicator from the com.itsronald.widget library. inflate passes the new root to bind.
 * bind checks the pager first and then the indicator, and throws a NullPointerException naming the
 * first ID it cannot find. The finished binding exposes both widgets so a caller can set up the
 * pager and its indicator together.
 */
package com.elvania.easymobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.elvania.easymobile.R;
import com.itsronald.widget.ViewPagerIndicator;

public final class ActivityPromotionTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager promotionPager;

  @NonNull
  public final ViewPagerIndicator viewPagerIndicator;

  private ActivityPromotionTypeBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager promotionPager, @NonNull ViewPagerIndicator viewPagerIndicator) {
    this.rootView = rootView;
    this.promotionPager = promotionPager;
    this.viewPagerIndicator = viewPagerIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPromotionTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPromotionTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root, not parent, because attachToRoot is false; parent must be non-null
    // if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_promotion_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPromotionTypeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id always holds the most recent ID tried, so the message after a break names the missing
    // view.
    missingId: {
      id = R.id.promotionPager;
      ViewPager promotionPager = ViewBindings.findChildViewById(rootView, id);
      if (promotionPager == null) {
        break missingId;
      }

      // The field is camelCase, but the resource ID is view_pager_indicator, and the lookup has to
      // use that resource name.
      id = R.id.view_pager_indicator;
      ViewPagerIndicator viewPagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerIndicator == null) {
        break missingId;
      }

      // Reached only when both views were found; the root must be a LinearLayout for the cast.
      return new ActivityPromotionTypeBinding((LinearLayout) rootView, promotionPager,
          viewPagerIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
