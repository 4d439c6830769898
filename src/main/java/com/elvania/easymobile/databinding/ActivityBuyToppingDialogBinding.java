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

/**
 * Holds the views of activity_buy_topping_dialog. Instances come only from bind or inflate, so
 * every field is non-null once built.
 */
public final class ActivityBuyToppingDialogBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final FrameLayout bottomFragment;

    public final Button cancelButton;

    public final TextView messageTextView;

    public final RelativeLayout middleFragment;

    public final Button submitButton;

    public final TextView titleTextMessage;

    public final FrameLayout topFragment;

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
     * Looks up each required child in a fixed order and stops at the first one that is missing. i
     * keeps that id so the error can name it.
     */
    public static ActivityBuyToppingDialogBinding bind(@NonNull View rootView) {
        int i = R.id.bottomFragment;
        FrameLayout frameLayout1 = ViewBindings.findChildViewById(rootView, i);
        if (frameLayout1 != null) {
            i = R.id.cancelButton;
            Button button1 = ViewBindings.findChildViewById(rootView, i);
            if (button1 != null) {
                i = R.id.messageTextView;
                TextView textView1 = ViewBindings.findChildViewById(rootView, i);
                if (textView1 != null) {
                    i = R.id.middleFragment;
                    RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, i);
                    if (relativeLayout != null) {
                        i = R.id.submitButton;
                        Button button2 = ViewBindings.findChildViewById(rootView, i);
                        if (button2 != null) {
                            i = R.id.titleTextMessage;
                            TextView textView2 = ViewBindings.findChildViewById(rootView, i);
                            if (textView2 != null) {
                                i = R.id.topFragment;
                                FrameLayout frameLayout2 = ViewBindings.findChildViewById(rootView, i);
                                // The root is cast to RelativeLayout only after all seven children
                                // are found. A root of another type fails here with
                                // ClassCastException.
                                if (frameLayout2 != null)
                                    return new ActivityBuyToppingDialogBinding((RelativeLayout)rootView, frameLayout1, button1, textView1, relativeLayout, button2, textView2, frameLayout2);
                            }
                        }
                    }
                }
            }
        }
        // For example, if cancelButton is absent, i still holds R.id.cancelButton and the message
        // ends with its full resource name.
        String str = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }

    @NonNull
    public static ActivityBuyToppingDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBuyToppingDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so bind works on the new root. parent only supplies
        // layout params for it.
        View view = inflater.inflate(R.layout.activity_buy_topping_dialog, parent, false);
        // When true, parent must be non-null or addView throws NullPointerException.
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
