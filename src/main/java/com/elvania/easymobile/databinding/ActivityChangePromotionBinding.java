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

/**
 * Binding for activity_change_promotion, with sixteen required child views under a LinearLayout
 * root. The private constructor means every field comes from a successful bind.
 */
public final class ActivityChangePromotionBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final LinearLayout contentFrame;

    public final ImageView expandNumberImageView;

    /**
     * This type comes from the expandable layout library. bind fails with ClassCastException if
     * the view carrying this id is another class.
     */
    public final ExpandableRelativeLayout expandableLayout;

    public final ImageView imageViewAccount;

    public final ImageView imageViewPhone;

    public final LinearLayout mainContentFrame;

    /**
     * Held as ScrollView, so the view with main_content_scroll must be that class.
     */
    public final ScrollView mainContentScroll;

    public final ListView phoneNumberListView;

    public final TextView phoneTextContent;

    /**
     * This is a second ListView alongside phoneNumberListView. Each is matched only by its own id,
     * so swapping the two ids in the layout swaps these fields without any error.
     */
    public final ListView promotionListView;

    public final TextView txtBillDate;

    public final TextView txtProName;

    public final TextView txtSimType;

    public final LinearLayout userDetailBar;

    public final LinearLayout userDetailRow;

    public final TextView usernameTextContent;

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
     * and i keeps its id for the error.
     */
    public static ActivityChangePromotionBinding bind(@NonNull View rootView) {
        int i = R.id.content_frame;
        // Only children are searched, so an id on rootView itself is not found.
        LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, i);
        if (linearLayout1 != null) {
            i = R.id.expandNumberImageView;
            ImageView imageView1 = ViewBindings.findChildViewById(rootView, i);
            if (imageView1 != null) {
                i = R.id.expandableLayout;
                ExpandableRelativeLayout expandableRelativeLayout = ViewBindings.findChildViewById(rootView, i);
                if (expandableRelativeLayout != null) {
                    i = R.id.imageViewAccount;
                    ImageView imageView2 = ViewBindings.findChildViewById(rootView, i);
                    if (imageView2 != null) {
                        i = R.id.imageViewPhone;
                        ImageView imageView3 = ViewBindings.findChildViewById(rootView, i);
                        if (imageView3 != null) {
                            i = R.id.main_content_frame;
                            LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, i);
                            if (linearLayout2 != null) {
                                i = R.id.main_content_scroll;
                                ScrollView scrollView = ViewBindings.findChildViewById(rootView, i);
                                if (scrollView != null) {
                                    i = R.id.phone_number_list_view;
                                    ListView listView1 = ViewBindings.findChildViewById(rootView, i);
                                    if (listView1 != null) {
                                        i = R.id.phone_text_content;
                                        TextView textView1 = ViewBindings.findChildViewById(rootView, i);
                                        if (textView1 != null) {
                                            i = R.id.promotion_list_view;
                                            ListView listView2 = ViewBindings.findChildViewById(rootView, i);
                                            if (listView2 != null) {
                                                i = R.id.txtBillDate;
                                                TextView textView2 = ViewBindings.findChildViewById(rootView, i);
                                                if (textView2 != null) {
                                                    i = R.id.txtProName;
                                                    TextView textView3 = ViewBindings.findChildViewById(rootView, i);
                                                    if (textView3 != null) {
                                                        i = R.id.txtSimType;
                                                        TextView textView4 = ViewBindings.findChildViewById(rootView, i);
                                                        if (textView4 != null) {
                                                            i = R.id.user_detail_bar;
                                                            LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, i);
                                                            if (linearLayout3 != null) {
                                                                i = R.id.user_detail_row;
                                                                LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, i);
                                                                if (linearLayout4 != null) {
                                                                    i = R.id.username_text_content;
                                                                    TextView textView5 = ViewBindings.findChildViewById(rootView, i);
                                                                    // Every lookup has passed at this point, and only
                                                                    // now is rootView cast to LinearLayout.
                                                                    if (textView5 != null)
                                                                        return new ActivityChangePromotionBinding((LinearLayout)rootView, linearLayout1, imageView1, expandableRelativeLayout, imageView2, imageView3, linearLayout2, scrollView, listView1, textView1, listView2, textView2, textView3, textView4, linearLayout3, linearLayout4, textView5);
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
        // For example, if txtBillDate and txtSimType are both absent, txtBillDate is reached first
        // as the eleventh lookup, so only it is named.
        String str = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }

    @NonNull
    public static ActivityChangePromotionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChangePromotionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the layout root. Attaching is done below, so
        // bind still gets that root.
        View view = inflater.inflate(R.layout.activity_change_promotion, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    /**
     * This is the same view instance that bind was given.
     */
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
