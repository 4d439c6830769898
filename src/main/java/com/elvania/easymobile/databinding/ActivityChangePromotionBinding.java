/*
 * Binds the sixteen named children of the activity_change_promotion layout to public final fields.
 * Among them are a ScrollView, two ListViews, an ExpandableRelativeLayout and the txtBillDate,
 * txtProName and txtSimType text views. bind checks each child in a fixed nested chain and builds
 * the binding only when all are present; otherwise it throws, naming the first missing id. inflate
 * builds the tree from the layout and hands it to bind. Several ids, such as user_detail_bar,
 * user_detail_row and phone_number_list_view, are also looked up by ActivityBuydayBinding.bind.
 */
package com.elvania.easymobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.aakira.expandablelayout.ExpandableRelativeLayout;
import com.elvania.easymobile.R;

public final class ActivityChangePromotionBinding implements ViewBinding {
    /**
     * Receives the view passed to bind, cast to LinearLayout after all sixteen lookups succeed.
     * Any other root type throws ClassCastException there.
     */
    private final LinearLayout rootView;

    public final LinearLayout contentFrame;

    public final ImageView expandNumberImageView;

    /**
     * Declared as the library class, so the view at this id must be an ExpandableRelativeLayout.
     * Another class fails with ClassCastException at the assignment in bind, not with the
     * missing-view exception.
     */
    public final ExpandableRelativeLayout expandableLayout;

    public final ImageView imageViewAccount;

    public final ImageView imageViewPhone;

    public final LinearLayout mainContentFrame;

    /**
     * Typed ScrollView, so the same assignment-cast rule applies: a different view class at
     * main_content_scroll throws ClassCastException.
     */
    public final ScrollView mainContentScroll;

    public final ListView phoneNumberListView;

    public final TextView phoneTextContent;

    public final ListView promotionListView;

    public final TextView txtBillDate;

    public final TextView txtProName;

    public final TextView txtSimType;

    public final LinearLayout userDetailBar;

    public final LinearLayout userDetailRow;

    public final TextView usernameTextContent;

    /**
     * Positional parameters of one type, such as five TextViews, four LinearLayouts, three
     * ImageViews and two ListViews, must be passed by bind in exactly this order. A swap between
     * two of the same type would compile and bind the wrong view to a field.
     */
    private ActivityChangePromotionBinding(LinearLayout rootView, LinearLayout contentFrame, ImageView expandNumberImageView, ExpandableRelativeLayout expandableLayout, ImageView imageViewAccount, ImageView imageViewPhone, LinearLayout mainContentFrame, ScrollView mainContentScroll, ListView phoneNumberListView, TextView phoneTextContent, ListView promotionListView, TextView txtBillDate, TextView txtProName, TextView txtSimType, LinearLayout userDetailBar, LinearLayout userDetailRow, TextView usernameTextContent) {
        this.rootView = rootView;
        this.contentFrame = contentFrame;
        this.expandNumberImageView = expandNumberImageView;
        this.expandableLayout = expandableLayout;
        this.imageViewAccount = imageViewAccount;
        this.imageViewPhone = imageViewPhone;
        this.mainContentFrame = mainContentFrame;
        this.mainContentScroll = mainContentScroll;
        this.phoneNumberListView = phoneNumberListView;
        this.phoneTextContent = phoneTextContent;
        this.promotionListView = promotionListView;
        this.txtBillDate = txtBillDate;
        this.txtProName = txtProName;
        this.txtSimType = txtSimType;
        this.userDetailBar = userDetailBar;
        this.userDetailRow = userDetailRow;
        this.usernameTextContent = usernameTextContent;
    }

    /**
     * Sixteen lookups run in the order of the fields. The first one to return null ends the chain,
     * and id keeps its id for the error.
     */
    public static ActivityChangePromotionBinding bind(@NonNull View rootView) {
        // content_frame is checked first, so a tree without it reports that id and skips all
        // fifteen other searches.
        int id = R.id.content_frame;
        LinearLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
        if (contentFrame != null) {
            id = R.id.expandNumberImageView;
            ImageView expandNumberImageView = ViewBindings.findChildViewById(rootView, id);
            if (expandNumberImageView != null) {
                id = R.id.expandableLayout;
                ExpandableRelativeLayout expandableLayout = ViewBindings.findChildViewById(rootView, id);
                if (expandableLayout != null) {
                    id = R.id.imageViewAccount;
                    ImageView imageViewAccount = ViewBindings.findChildViewById(rootView, id);
                    if (imageViewAccount != null) {
                        id = R.id.imageViewPhone;
                        ImageView imageViewPhone = ViewBindings.findChildViewById(rootView, id);
                        if (imageViewPhone != null) {
                            id = R.id.main_content_frame;
                            LinearLayout mainContentFrame = ViewBindings.findChildViewById(rootView, id);
                            if (mainContentFrame != null) {
                                id = R.id.main_content_scroll;
                                ScrollView mainContentScroll = ViewBindings.findChildViewById(rootView, id);
                                if (mainContentScroll != null) {
                                    id = R.id.phone_number_list_view;
                                    ListView phoneNumberListView = ViewBindings.findChildViewById(rootView, id);
                                    if (phoneNumberListView != null) {
                                        id = R.id.phone_text_content;
                                        TextView phoneTextContent = ViewBindings.findChildViewById(rootView, id);
                                        if (phoneTextContent != null) {
                                            // Tenth lookup. For example, if promotion_list_view is
                                            // absent, nine lookups succeed and id holds
                                            // R.id.promotion_list_view. The six views after it,
                                            // from txtBillDate to username_text_content, are never
                                            // searched.
                                            id = R.id.promotion_list_view;
                                            ListView promotionListView = ViewBindings.findChildViewById(rootView, id);
                                            if (promotionListView != null) {
                                                id = R.id.txtBillDate;
                                                TextView txtBillDate = ViewBindings.findChildViewById(rootView, id);
                                                if (txtBillDate != null) {
                                                    id = R.id.txtProName;
                                                    TextView txtProName = ViewBindings.findChildViewById(rootView, id);
                                                    if (txtProName != null) {
                                                        id = R.id.txtSimType;
                                                        TextView txtSimType = ViewBindings.findChildViewById(rootView, id);
                                                        if (txtSimType != null) {
                                                            id = R.id.user_detail_bar;
                                                            LinearLayout userDetailBar = ViewBindings.findChildViewById(rootView, id);
                                                            if (userDetailBar != null) {
                                                                id = R.id.user_detail_row;
                                                                LinearLayout userDetailRow = ViewBindings.findChildViewById(rootView, id);
                                                                if (userDetailRow != null) {
                                                                    id = R.id.username_text_content;
                                                                    TextView usernameTextContent = ViewBindings.findChildViewById(rootView, id);
                                                                    // Only this innermost branch returns a binding.
                                                                    // Every failed check falls through the closing
                                                                    // braces to the throw.
                                                                    if (usernameTextContent != null)
                                                                        return new ActivityChangePromotionBinding((LinearLayout)rootView, contentFrame, expandNumberImageView, expandableLayout, imageViewAccount, imageViewPhone, mainContentFrame, mainContentScroll, phoneNumberListView, phoneTextContent, promotionListView, txtBillDate, txtProName, txtSimType, userDetailBar, userDetailRow, usernameTextContent);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message uses the full resource name in package:type/entry form, so it names the
        // entry even where it differs from the field, such as main_content_scroll for
        // mainContentScroll.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityChangePromotionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChangePromotionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the layout root, and the parent only
        // supplies layout params.
        View view = inflater.inflate(R.layout.activity_change_promotion, parent, false);
        // A true flag requires a non-null parent, or addView throws NullPointerException before
        // bind runs.
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @NonNull
    public LinearLayout getRoot() {
        // Returns the same LinearLayout that bind received and cast, not a copy.
        return this.rootView;
    }
}
