/*
 * Binds the views of the activity_buy_topping_dialog layout to typed public fields, so callers
 * reach them without their own lookups. Callers get an instance through inflate, which builds the
 * view tree from the layout and passes it to bind, or they call bind on a tree they already have.
 * bind checks that all seven children exist and throws when one is absent. The fields are final
 * and set once in the private constructor, and getRoot returns the root the tree was built from.
 */
package com.elvania.easymobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvania.easymobile.R;

public final class ActivityBuyToppingDialogBinding implements ViewBinding {
    /**
     * Root returned by getRoot. bind casts the view it receives to RelativeLayout, so a root of
     * any other type fails with ClassCastException, and only after all seven lookups have passed.
     */
    private final RelativeLayout rootView;

    public final FrameLayout bottomFragment;

    public final Button cancelButton;

    public final TextView messageTextView;

    public final RelativeLayout middleFragment;

    public final Button submitButton;

    public final TextView titleTextMessage;

    public final FrameLayout topFragment;

    /**
     * Private, so instances only come from bind, which has already checked every argument for null
     * before calling here.
     */
    private ActivityBuyToppingDialogBinding(RelativeLayout rootView, FrameLayout bottomFragment, Button cancelButton, TextView messageTextView, RelativeLayout middleFragment, Button submitButton, TextView titleTextMessage, FrameLayout topFragment) {
        this.rootView = rootView;
        this.bottomFragment = bottomFragment;
        this.cancelButton = cancelButton;
        this.messageTextView = messageTextView;
        this.middleFragment = middleFragment;
        this.submitButton = submitButton;
        this.titleTextMessage = titleTextMessage;
        this.topFragment = topFragment;
    }

    /**
     * Looks up each required child in a fixed order and stops at the first one that is missing. id
     * keeps its ID so the error can name it.
     */
    public static ActivityBuyToppingDialogBinding bind(@NonNull View rootView) {
        int id = R.id.bottomFragment;
        FrameLayout bottomFragment = ViewBindings.findChildViewById(rootView, id);
        if (bottomFragment != null) {
            id = R.id.cancelButton;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton != null) {
                id = R.id.messageTextView;
                TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
                if (messageTextView != null) {
                    id = R.id.middleFragment;
                    RelativeLayout middleFragment = ViewBindings.findChildViewById(rootView, id);
                    if (middleFragment != null) {
                        id = R.id.submitButton;
                        Button submitButton = ViewBindings.findChildViewById(rootView, id);
                        if (submitButton != null) {
                            id = R.id.titleTextMessage;
                            TextView titleTextMessage = ViewBindings.findChildViewById(rootView, id);
                            if (titleTextMessage != null) {
                                id = R.id.topFragment;
                                FrameLayout topFragment = ViewBindings.findChildViewById(rootView, id);
                                if (topFragment != null)
                                    return new ActivityBuyToppingDialogBinding((RelativeLayout)rootView, bottomFragment, cancelButton, messageTextView, middleFragment, submitButton, titleTextMessage, topFragment);
                            }
                        }
                    }
                }
            }
        }
        // For example, if cancelButton is absent, id still holds R.id.cancelButton and the message
        // ends with its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityBuyToppingDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and false, so the root is built without a parent and returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBuyToppingDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the layout root and not the parent. The
        // parent only supplies layout params, and attaching is done explicitly below.
        View view = inflater.inflate(R.layout.activity_buy_topping_dialog, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws
        // NullPointerException before bind runs.
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
