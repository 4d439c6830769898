/*
 * Binds the fifteen named children of the activity_buyday layout to public final fields. They
 * include a grid view, a phone-number list view, an ExpandableRelativeLayout from the
 * expandablelayout library, and the text, image and button views around them. bind looks the
 * children up in a fixed nested chain and only constructs the binding when every one is found;
 * otherwise it throws, naming the first missing id. Both inflate overloads build the tree from the
 * layout and end in bind, and getRoot returns the root cast to LinearLayout.
 */
package com.elvania.easymobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.aakira.expandablelayout.ExpandableRelativeLayout;
import com.elvania.easymobile.R;

public final class ActivityBuydayBinding implements ViewBinding {
    /**
     * Set from the view passed to bind after a cast to LinearLayout. A root of another type throws
     * ClassCastException, but only after all fifteen lookups have passed.
     */
    private final LinearLayout rootView;

    public final GridView dayRefillGridView;

    public final ImageView expandNumberImageView;

    /**
     * Typed as the library's ExpandableRelativeLayout, so the layout must declare that class at
     * this id. findChildViewById is generic, so a view of another class throws ClassCastException
     * at the assignment in bind rather than returning null.
     */
    public final ExpandableRelativeLayout expandableLayout;

    public final ImageView imageViewAccount;

    public final ImageView imageViewPhone;

    public final TextView newExpireDateTextView;

    public final TextView numberOfDayTextView;

    public final ListView phoneNumberListView;

    public final TextView phoneText;

    public final TextView phoneTextContent;

    public final ImageView phoneTypeImageView;

    public final Button requestButton;

    public final LinearLayout userDetailBar;

    public final LinearLayout userDetailRow;

    public final TextView usernameTextContent;

    /**
     * Parameters of the same type, such as the five TextViews and four ImageViews, are told apart
     * only by position. The argument order in bind must therefore match this list, because
     * swapping two of them would still compile.
     */
    private ActivityBuydayBinding(LinearLayout rootView, GridView dayRefillGridView, ImageView expandNumberImageView, ExpandableRelativeLayout expandableLayout, ImageView imageViewAccount, ImageView imageViewPhone, TextView newExpireDateTextView, TextView numberOfDayTextView, ListView phoneNumberListView, TextView phoneText, TextView phoneTextContent, ImageView phoneTypeImageView, Button requestButton, LinearLayout userDetailBar, LinearLayout userDetailRow, TextView usernameTextContent) {
        this.rootView = rootView;
        this.dayRefillGridView = dayRefillGridView;
        this.expandNumberImageView = expandNumberImageView;
        this.expandableLayout = expandableLayout;
        this.imageViewAccount = imageViewAccount;
        this.imageViewPhone = imageViewPhone;
        this.newExpireDateTextView = newExpireDateTextView;
        this.numberOfDayTextView = numberOfDayTextView;
        this.phoneNumberListView = phoneNumberListView;
        this.phoneText = phoneText;
        this.phoneTextContent = phoneTextContent;
        this.phoneTypeImageView = phoneTypeImageView;
        this.requestButton = requestButton;
        this.userDetailBar = userDetailBar;
        this.userDetailRow = userDetailRow;
        this.usernameTextContent = usernameTextContent;
    }

    /**
     * Fifteen lookups run in a fixed order, each nested inside the success of the previous one. id
     * is overwritten just before each lookup, so on failure it holds the id that came back null.
     */
    public static ActivityBuydayBinding bind(@NonNull View rootView) {
        // The chain starts here, so a view tree lacking dayRefillGridView reports that id without
        // searching for any other view.
        int id = R.id.dayRefillGridView;
        GridView dayRefillGridView = ViewBindings.findChildViewById(rootView, id);
        if (dayRefillGridView != null) {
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
                            id = R.id.newExpireDateTextView;
                            TextView newExpireDateTextView = ViewBindings.findChildViewById(rootView, id);
                            if (newExpireDateTextView != null) {
                                id = R.id.numberOfDayTextView;
                                TextView numberOfDayTextView = ViewBindings.findChildViewById(rootView, id);
                                if (numberOfDayTextView != null) {
                                    // From here some ids use snake_case resource names while the
                                    // Java fields stay camelCase, so the name in a failure message
                                    // can differ from the field. For example, phoneNumberListView
                                    // is reported as id/phone_number_list_view.
                                    id = R.id.phone_number_list_view;
                                    ListView phoneNumberListView = ViewBindings.findChildViewById(rootView, id);
                                    if (phoneNumberListView != null) {
                                        id = R.id.phone_text;
                                        TextView phoneText = ViewBindings.findChildViewById(rootView, id);
                                        if (phoneText != null) {
                                            id = R.id.phone_text_content;
                                            TextView phoneTextContent = ViewBindings.findChildViewById(rootView, id);
                                            if (phoneTextContent != null) {
                                                id = R.id.phone_type_image_view;
                                                ImageView phoneTypeImageView = ViewBindings.findChildViewById(rootView, id);
                                                if (phoneTypeImageView != null) {
                                                    id = R.id.requestButton;
                                                    Button requestButton = ViewBindings.findChildViewById(rootView, id);
                                                    if (requestButton != null) {
                                                        id = R.id.user_detail_bar;
                                                        LinearLayout userDetailBar = ViewBindings.findChildViewById(rootView, id);
                                                        if (userDetailBar != null) {
                                                            id = R.id.user_detail_row;
                                                            LinearLayout userDetailRow = ViewBindings.findChildViewById(rootView, id);
                                                            if (userDetailRow != null) {
                                                                id = R.id.username_text_content;
                                                                TextView usernameTextContent = ViewBindings.findChildViewById(rootView, id);
                                                                // Only this innermost branch returns. Every other
                                                                // path falls out of the nested ifs to the throw
                                                                // below.
                                                                if (usernameTextContent != null)
                                                                    return new ActivityBuydayBinding((LinearLayout)rootView, dayRefillGridView, expandNumberImageView, expandableLayout, imageViewAccount, imageViewPhone, newExpireDateTextView, numberOfDayTextView, phoneNumberListView, phoneText, phoneTextContent, phoneTypeImageView, requestButton, userDetailBar, userDetailRow, usernameTextContent);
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
        // For example, if only requestButton is missing, lookups 1 to 11 succeed and id is
        // R.id.requestButton. The remaining three views are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means a caller of bind or inflate either gets a
        // binding with all fifteen fields set or no binding at all.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityBuydayBinding inflate(@NonNull LayoutInflater inflater) {
        // The single-argument form yields a detached tree that the caller must attach itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBuydayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the result is the layout root; the parent, when given,
        // still shapes its layout params.
        View view = inflater.inflate(R.layout.activity_buyday, parent, false);
        // A true flag with a null parent ends in NullPointerException from addView before bind
        // runs.
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @NonNull
    public LinearLayout getRoot() {
        // Returns the same LinearLayout that bind received, not a copy.
        return this.rootView;
    }
}
