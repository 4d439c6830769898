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

/**
 * Binding for activity_buyday, a LinearLayout root holding fifteen required views. bind and
 * inflate are the only ways to build it, so no field is null.
 */
public final class ActivityBuydayBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final GridView dayRefillGridView;

    public final ImageView expandNumberImageView;

    /**
     * This type comes from the expandable layout library. The view with this id must be that
     * class, or the assignment in bind fails with ClassCastException.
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
     * Fifteen lookups run in a fixed order, each nested inside the success of the previous one. i
     * is overwritten just before each lookup, so on failure it holds the id that came back null.
     */
    public static ActivityBuydayBinding bind(@NonNull View rootView) {
        int i = R.id.dayRefillGridView;
        // findChildViewById looks for the id below rootView, so rootView's own id is not matched.
        GridView gridView = ViewBindings.findChildViewById(rootView, i);
        if (gridView != null) {
            i = R.id.expandNumberImageView;
            ImageView imageView1 = ViewBindings.findChildViewById(rootView, i);
            if (imageView1 != null) {
                i = R.id.expandableLayout;
                // The generic lookup takes ExpandableRelativeLayout from the variable type, so a
                // mismatched view type shows up here rather than at the null check.
                ExpandableRelativeLayout expandableRelativeLayout = ViewBindings.findChildViewById(rootView, i);
                if (expandableRelativeLayout != null) {
                    i = R.id.imageViewAccount;
                    ImageView imageView2 = ViewBindings.findChildViewById(rootView, i);
                    if (imageView2 != null) {
                        i = R.id.imageViewPhone;
                        ImageView imageView3 = ViewBindings.findChildViewById(rootView, i);
                        if (imageView3 != null) {
                            i = R.id.newExpireDateTextView;
                            TextView textView1 = ViewBindings.findChildViewById(rootView, i);
                            if (textView1 != null) {
                                i = R.id.numberOfDayTextView;
                                TextView textView2 = ViewBindings.findChildViewById(rootView, i);
                                if (textView2 != null) {
                                    i = R.id.phone_number_list_view;
                                    ListView listView = ViewBindings.findChildViewById(rootView, i);
                                    if (listView != null) {
                                        i = R.id.phone_text;
                                        TextView textView3 = ViewBindings.findChildViewById(rootView, i);
                                        if (textView3 != null) {
                                            i = R.id.phone_text_content;
                                            TextView textView4 = ViewBindings.findChildViewById(rootView, i);
                                            if (textView4 != null) {
                                                i = R.id.phone_type_image_view;
                                                ImageView imageView4 = ViewBindings.findChildViewById(rootView, i);
                                                if (imageView4 != null) {
                                                    i = R.id.requestButton;
                                                    Button button = ViewBindings.findChildViewById(rootView, i);
                                                    if (button != null) {
                                                        i = R.id.user_detail_bar;
                                                        LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, i);
                                                        if (linearLayout1 != null) {
                                                            i = R.id.user_detail_row;
                                                            LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, i);
                                                            if (linearLayout2 != null) {
                                                                i = R.id.username_text_content;
                                                                TextView textView5 = ViewBindings.findChildViewById(rootView, i);
                                                                // Reaching the constructor needs all fifteen views.
                                                                // The root is then cast to LinearLayout.
                                                                if (textView5 != null)
                                                                    return new ActivityBuydayBinding((LinearLayout)rootView, gridView, imageView1, expandableRelativeLayout, imageView2, imageView3, textView1, textView2, listView, textView3, textView4, imageView4, button, linearLayout1, linearLayout2, textView5);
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
        // For example, if only requestButton is missing, lookups 1 to 11 succeed and i is
        // R.id.requestButton. The remaining three views are never searched.
        String str = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }

    @NonNull
    public static ActivityBuydayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBuydayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false keeps the returned view as this layout's root, so bind searches the
        // right tree. parent still shapes the root's layout params.
        View view = inflater.inflate(R.layout.activity_buyday, parent, false);
        // A true flag with a null parent throws NullPointerException at addView.
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    /**
     * Returns the view bind received, typed as LinearLayout.
     */
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
