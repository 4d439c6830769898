/*
 * Binds the views of the activity_profile_summary_prepaid_tab layout, whose root is a
 * LinearLayout, to typed final fields so callers can use them without looking them up. Both
 * inflate methods end in bind, and bind can also be called directly on a tree that is already
 * inflated. bind looks up eleven child IDs in a fixed order and builds an instance only if every
 * one is found. If any is missing it throws with the first missing ID's name, so an instance never
 * holds a null view.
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

public final class ActivityProfileSummaryPrepaidTabBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot; bind fills it with the same view it was given.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgInternet;

    /**
     * Typed as plain View rather than a widget subclass, so any view type placed under this ID in
     * the layout satisfies the binding; the same holds for rowRoamingSeparator.
     */
    @NonNull
    public final View rowInternetSeparator;

    @NonNull
    public final View rowRoamingSeparator;

    @NonNull
    public final TextView txtBalanceValue;

    @NonNull
    public final TextView txtCallValue;

    @NonNull
    public final TextView txtExpireDateValue;

    @NonNull
    public final TextView txtInternetStatusValue;

    @NonNull
    public final TextView txtInternetValue;

    @NonNull
    public final TextView txtRoamingValue;

    @NonNull
    public final TextView txtSimName;

    @NonNull
    public final TextView txtSubscriberStatusValue;

    /**
     * Private so instances come only from bind, which has already checked that every argument is
     * non-null.
     */
    private ActivityProfileSummaryPrepaidTabBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView imgInternet,
            @NonNull View rowInternetSeparator,
            @NonNull View rowRoamingSeparator,
            @NonNull TextView txtBalanceValue,
            @NonNull TextView txtCallValue,
            @NonNull TextView txtExpireDateValue,
            @NonNull TextView txtInternetStatusValue,
            @NonNull TextView txtInternetValue,
            @NonNull TextView txtRoamingValue,
            @NonNull TextView txtSimName,
            @NonNull TextView txtSubscriberStatusValue
    ) {
        this.rootView = rootView;
        this.imgInternet = imgInternet;
        this.rowInternetSeparator = rowInternetSeparator;
        this.rowRoamingSeparator = rowRoamingSeparator;
        this.txtBalanceValue = txtBalanceValue;
        this.txtCallValue = txtCallValue;
        this.txtExpireDateValue = txtExpireDateValue;
        this.txtInternetStatusValue = txtInternetStatusValue;
        this.txtInternetValue = txtInternetValue;
        this.txtRoamingValue = txtRoamingValue;
        this.txtSimName = txtSimName;
        this.txtSubscriberStatusValue = txtSubscriberStatusValue;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityProfileSummaryPrepaidTabBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root gets no layout parameters
        // from a container and the caller must add getRoot() to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityProfileSummaryPrepaidTabBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout parameters for the root.
        // Attaching is always false here and done separately below, so the call returns the
        // layout's own root rather than the parent.
        View view = inflater.inflate(R.layout.activity_profile_summary_prepaid_tab, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActivityProfileSummaryPrepaidTabBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so when a lookup fails and breaks out, id still holds the
        // ID that was not found.
        int id;
        // Each failed lookup breaks out of this labelled block, skipping the return and landing on
        // the throw. Only the first missing ID in this order is reported: if txtCallValue and
        // txtSimName were both absent, only txtCallValue would be named.
        missingId: {
            id = R.id.imgInternet;
            ImageView imgInternet = ViewBindings.findChildViewById(rootView, id);
            if (imgInternet == null) {
                break missingId;
            }

            id = R.id.rowInternetSeparator;
            View rowInternetSeparator = ViewBindings.findChildViewById(rootView, id);
            if (rowInternetSeparator == null) {
                break missingId;
            }

            id = R.id.rowRoamingSeparator;
            View rowRoamingSeparator = ViewBindings.findChildViewById(rootView, id);
            if (rowRoamingSeparator == null) {
                break missingId;
            }

            id = R.id.txtBalanceValue;
            TextView txtBalanceValue = ViewBindings.findChildViewById(rootView, id);
            if (txtBalanceValue == null) {
                break missingId;
            }

            id = R.id.txtCallValue;
            TextView txtCallValue = ViewBindings.findChildViewById(rootView, id);
            if (txtCallValue == null) {
                break missingId;
            }

            id = R.id.txtExpireDateValue;
            TextView txtExpireDateValue = ViewBindings.findChildViewById(rootView, id);
            if (txtExpireDateValue == null) {
                break missingId;
            }

            id = R.id.txtInternetStatusValue;
            TextView txtInternetStatusValue = ViewBindings.findChildViewById(rootView, id);
            if (txtInternetStatusValue == null) {
                break missingId;
            }

            id = R.id.txtInternetValue;
            TextView txtInternetValue = ViewBindings.findChildViewById(rootView, id);
            if (txtInternetValue == null) {
                break missingId;
            }

            id = R.id.txtRoamingValue;
            TextView txtRoamingValue = ViewBindings.findChildViewById(rootView, id);
            if (txtRoamingValue == null) {
                break missingId;
            }

            id = R.id.txtSimName;
            TextView txtSimName = ViewBindings.findChildViewById(rootView, id);
            if (txtSimName == null) {
                break missingId;
            }

            id = R.id.txtSubscriberStatusValue;
            TextView txtSubscriberStatusValue = ViewBindings.findChildViewById(rootView, id);
            if (txtSubscriberStatusValue == null) {
                break missingId;
            }

            // The cast requires the view passed to bind to be a LinearLayout; any other root fails
            // here with a ClassCastException even when all children were found.
            return new ActivityProfileSummaryPrepaidTabBinding(
                    (LinearLayout) rootView, imgInternet, rowInternetSeparator, rowRoamingSeparator,
                    txtBalanceValue, txtCallValue, txtExpireDateValue, txtInternetStatusValue,
                    txtInternetValue, txtRoamingValue, txtSimName, txtSubscriberStatusValue
            );
        }
        // The label and this local String share a name but live in separate namespaces.
        // getResourceName turns the numeric ID kept in id into its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
