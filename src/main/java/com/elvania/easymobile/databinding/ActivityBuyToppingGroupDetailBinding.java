/*
 * Binds the activity_buy_topping_group_detail layout to typed fields: a list view, a back image
 * button and two title text views under a LinearLayout root. Both inflate overloads end in bind,
 * which checks the four children in a fixed order and throws on the first absent one. getRoot
 * returns the cast root.
 */
package com.elvania.easymobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvania.easymobile.R;

public final class ActivityBuyToppingGroupDetailBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ListView buyToppingGroupDetailListView;

    public final ImageButton imgGoBack;

    public final TextView pageGroupTitleTextView;

    public final TextView pageTitleTextView;

    private ActivityBuyToppingGroupDetailBinding(LinearLayout rootView, ListView buyToppingGroupDetailListView, ImageButton imgGoBack, TextView pageGroupTitleTextView, TextView pageTitleTextView) {
        this.rootView = rootView;
        this.buyToppingGroupDetailListView = buyToppingGroupDetailListView;
        this.imgGoBack = imgGoBack;
        this.pageGroupTitleTextView = pageGroupTitleTextView;
        this.pageTitleTextView = pageTitleTextView;
    }

    /**
     * Lookups go list view, back button, group title, then page title. id is reassigned before
     * each lookup, so when a view is missing the message still names that view. For example, a
     * layout lacking pageGroupTitleTextView yields a message ending in id/pageGroupTitleTextView,
     * and pageTitleTextView is never searched.
     */
    public static ActivityBuyToppingGroupDetailBinding bind(@NonNull View rootView) {
        int id = R.id.buy_topping_group_detail_list_view;
        ListView buyToppingGroupDetailListView = ViewBindings.findChildViewById(rootView, id);
        if (buyToppingGroupDetailListView != null) {
            id = R.id.imgGoBack;
            ImageButton imgGoBack = ViewBindings.findChildViewById(rootView, id);
            if (imgGoBack != null) {
                id = R.id.pageGroupTitleTextView;
                TextView pageGroupTitleTextView = ViewBindings.findChildViewById(rootView, id);
                if (pageGroupTitleTextView != null) {
                    id = R.id.pageTitleTextView;
                    TextView pageTitleTextView = ViewBindings.findChildViewById(rootView, id);
                    if (pageTitleTextView != null)
                        return new ActivityBuyToppingGroupDetailBinding((LinearLayout)rootView, buyToppingGroupDetailListView, imgGoBack, pageGroupTitleTextView, pageTitleTextView);
                }
            }
        }
        // getResourceName returns the full package:type/entry form, so the message carries the
        // package name as well as the id entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityBuyToppingGroupDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBuyToppingGroupDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the layout root itself. With
        // attachToParent true, the parent must be non-null for addView.
        View view = inflater.inflate(R.layout.activity_buy_topping_group_detail, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
