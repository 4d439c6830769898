/*
 * Binds the views of the activity_profile_topping_info_tab layout, whose root is a ScrollView, to
 * typed final fields. Most fields come in seven groups (MoneyBonus, data, dataReset, moneyReset,
 * sms, voice, voiceReset). Each group is a LinearLayout container with its own icon, name and
 * total views. Both inflate methods end in bind, which looks up thirty-five child IDs in a fixed
 * order and takes the root itself as mainContentScroll. It builds an instance only when every
 * lookup succeeds, and otherwise throws with the first missing ID's name.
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

import com.elvania.easymobile.R;

public final class ActivityProfileToppingInfoTabBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot; it is the same object as mainContentScroll.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Container of the MoneyBonus group. Its icon, name and total are bound as separate fields,
     * each found by searching from the root rather than inside this container, so bind would still
     * find them if the layout moved them elsewhere under the root.
     */
    @NonNull
    public final LinearLayout MoneyBonus;

    @NonNull
    public final ImageView MoneyBonusIcon;

    /**
     * Field names drop the underscore of the resource ID and camel-case the rest: MoneyBonus_name
     * binds here and data_name binds to dataName. Renaming an ID in the layout therefore needs the
     * matching field and lookup changed too.
     */
    @NonNull
    public final TextView MoneyBonusName;

    @NonNull
    public final TextView MoneyBonusTotal;

    @NonNull
    public final LinearLayout data;

    @NonNull
    public final ImageView dataIcon;

    @NonNull
    public final TextView dataName;

    /**
     * Container of the dataReset group; its own ID has no underscore, while its children use
     * dataReset_icon, dataReset_name and dataReset_total.
     */
    @NonNull
    public final LinearLayout dataReset;

    @NonNull
    public final ImageView dataResetIcon;

    @NonNull
    public final TextView dataResetName;

    @NonNull
    public final TextView dataResetTotal;

    @NonNull
    public final TextView dataTotal;

    /**
     * Not looked up by ID: bind assigns the root view itself, so this field and getRoot() return
     * the same ScrollView.
     */
    @NonNull
    public final ScrollView mainContentScroll;

    @NonNull
    public final LinearLayout middle;

    @NonNull
    public final LinearLayout moneyReset;

    @NonNull
    public final ImageView moneyResetIcon;

    @NonNull
    public final TextView moneyResetName;

    @NonNull
    public final TextView moneyResetTotal;

    @NonNull
    public final LinearLayout sms;

    @NonNull
    public final ImageView smsIcon;

    @NonNull
    public final TextView smsName;

    @NonNull
    public final TextView smsTotal;

    /**
     * top, middle and toppingItemChild are containers that bind only checks for presence; none of
     * their contents is read here.
     */
    @NonNull
    public final LinearLayout top;

    @NonNull
    public final LinearLayout toppingItemChild;

    /**
     * Found like the other views, but bind gives it no adapter or items, so it stays empty until
     * code holding the binding fills it.
     */
    @NonNull
    public final ListView toppingListView;

    @NonNull
    public final TextView txtBucket;

    @NonNull
    public final TextView txtBundle;

    @NonNull
    public final TextView txtSimType;

    /**
     * Container of the voice group; voice_icon, voice_name and voice_total bind to the three
     * fields after it.
     */
    @NonNull
    public final LinearLayout voice;

    @NonNull
    public final ImageView voiceIcon;

    @NonNull
    public final TextView voiceName;

    @NonNull
    public final LinearLayout voiceReset;

    @NonNull
    public final ImageView voiceResetIcon;

    @NonNull
    public final TextView voiceResetName;

    @NonNull
    public final TextView voiceResetTotal;

    @NonNull
    public final TextView voiceTotal;

    /**
     * Private so instances come only from bind. It takes rootView and mainContentScroll as
     * separate parameters, but bind passes the same object for both.
     */
    private ActivityProfileToppingInfoTabBinding(
            @NonNull ScrollView rootView,
            @NonNull LinearLayout MoneyBonus,
            @NonNull ImageView MoneyBonusIcon,
            @NonNull TextView MoneyBonusName,
            @NonNull TextView MoneyBonusTotal,
            @NonNull LinearLayout data,
            @NonNull ImageView dataIcon,
            @NonNull TextView dataName,
            @NonNull LinearLayout dataReset,
            @NonNull ImageView dataResetIcon,
            @NonNull TextView dataResetName,
            @NonNull TextView dataResetTotal,
            @NonNull TextView dataTotal,
            @NonNull ScrollView mainContentScroll,
            @NonNull LinearLayout middle,
            @NonNull LinearLayout moneyReset,
            @NonNull ImageView moneyResetIcon,
            @NonNull TextView moneyResetName,
            @NonNull TextView moneyResetTotal,
            @NonNull LinearLayout sms,
            @NonNull ImageView smsIcon,
            @NonNull TextView smsName,
            @NonNull TextView smsTotal,
            @NonNull LinearLayout top,
            @NonNull LinearLayout toppingItemChild,
            @NonNull ListView toppingListView,
            @NonNull TextView txtBucket,
            @NonNull TextView txtBundle,
            @NonNull TextView txtSimType,
            @NonNull LinearLayout voice,
            @NonNull ImageView voiceIcon,
            @NonNull TextView voiceName,
            @NonNull LinearLayout voiceReset,
            @NonNull ImageView voiceResetIcon,
            @NonNull TextView voiceResetName,
            @NonNull TextView voiceResetTotal,
            @NonNull TextView voiceTotal
    ) {
        this.rootView = rootView;
        this.MoneyBonus = MoneyBonus;
        this.MoneyBonusIcon = MoneyBonusIcon;
        this.MoneyBonusName = MoneyBonusName;
        this.MoneyBonusTotal = MoneyBonusTotal;
        this.data = data;
        this.dataIcon = dataIcon;
        this.dataName = dataName;
        this.dataReset = dataReset;
        this.dataResetIcon = dataResetIcon;
        this.dataResetName = dataResetName;
        this.dataResetTotal = dataResetTotal;
        this.dataTotal = dataTotal;
        this.mainContentScroll = mainContentScroll;
        this.middle = middle;
        this.moneyReset = moneyReset;
        this.moneyResetIcon = moneyResetIcon;
        this.moneyResetName = moneyResetName;
        this.moneyResetTotal = moneyResetTotal;
        this.sms = sms;
        this.smsIcon = smsIcon;
        this.smsName = smsName;
        this.smsTotal = smsTotal;
        this.top = top;
        this.toppingItemChild = toppingItemChild;
        this.toppingListView = toppingListView;
        this.txtBucket = txtBucket;
        this.txtBundle = txtBundle;
        this.txtSimType = txtSimType;
        this.voice = voice;
        this.voiceIcon = voiceIcon;
        this.voiceName = voiceName;
        this.voiceReset = voiceReset;
        this.voiceResetIcon = voiceResetIcon;
        this.voiceResetName = voiceResetName;
        this.voiceResetTotal = voiceResetTotal;
        this.voiceTotal = voiceTotal;
    }

    @NonNull
    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityProfileToppingInfoTabBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root gets no container layout
        // parameters and the caller must add getRoot() to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityProfileToppingInfoTabBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only so the inflater can build layout parameters for the root.
        // Attaching is always false here and done below, so the call returns the layout's own
        // ScrollView root.
        View view = inflater.inflate(R.layout.activity_profile_topping_info_tab, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActivityProfileToppingInfoTabBinding bind(@NonNull View rootView) {
        // id is set before each lookup so that, after a failed lookup breaks out, the throw can
        // name the ID that was not found.
        int id;
        // Each failed lookup breaks out of this labelled block to the throw, and only the first
        // missing ID in lookup order is reported. If both sms_icon and voice_total were absent,
        // only sms_icon would be named.
        missingId: {
            id = R.id.MoneyBonus;
            LinearLayout MoneyBonus = ViewBindings.findChildViewById(rootView, id);
            if (MoneyBonus == null) {
                break missingId;
            }

            id = R.id.MoneyBonus_icon;
            ImageView MoneyBonusIcon = ViewBindings.findChildViewById(rootView, id);
            if (MoneyBonusIcon == null) {
                break missingId;
            }

            id = R.id.MoneyBonus_name;
            TextView MoneyBonusName = ViewBindings.findChildViewById(rootView, id);
            if (MoneyBonusName == null) {
                break missingId;
            }

            id = R.id.MoneyBonus_total;
            TextView MoneyBonusTotal = ViewBindings.findChildViewById(rootView, id);
            if (MoneyBonusTotal == null) {
                break missingId;
            }

            id = R.id.data;
            LinearLayout data = ViewBindings.findChildViewById(rootView, id);
            if (data == null) {
                break missingId;
            }

            id = R.id.data_icon;
            ImageView dataIcon = ViewBindings.findChildViewById(rootView, id);
            if (dataIcon == null) {
                break missingId;
            }

            id = R.id.data_name;
            TextView dataName = ViewBindings.findChildViewById(rootView, id);
            if (dataName == null) {
                break missingId;
            }

            id = R.id.dataReset;
            LinearLayout dataReset = ViewBindings.findChildViewById(rootView, id);
            if (dataReset == null) {
                break missingId;
            }

            id = R.id.dataReset_icon;
            ImageView dataResetIcon = ViewBindings.findChildViewById(rootView, id);
            if (dataResetIcon == null) {
                break missingId;
            }

            id = R.id.dataReset_name;
            TextView dataResetName = ViewBindings.findChildViewById(rootView, id);
            if (dataResetName == null) {
                break missingId;
            }

            id = R.id.dataReset_total;
            TextView dataResetTotal = ViewBindings.findChildViewById(rootView, id);
            if (dataResetTotal == null) {
                break missingId;
            }

            id = R.id.data_total;
            TextView dataTotal = ViewBindings.findChildViewById(rootView, id);
            if (dataTotal == null) {
                break missingId;
            }

            // This cast sits between the data_total and middle lookups and leaves id unchanged. A
            // non-ScrollView root that is also missing a later child therefore fails here with a
            // ClassCastException, not with the missing-view exception.
            ScrollView mainContentScroll = (ScrollView) rootView;

            id = R.id.middle;
            LinearLayout middle = ViewBindings.findChildViewById(rootView, id);
            if (middle == null) {
                break missingId;
            }

            id = R.id.moneyReset;
            LinearLayout moneyReset = ViewBindings.findChildViewById(rootView, id);
            if (moneyReset == null) {
                break missingId;
            }

            id = R.id.moneyReset_icon;
            ImageView moneyResetIcon = ViewBindings.findChildViewById(rootView, id);
            if (moneyResetIcon == null) {
                break missingId;
            }

            id = R.id.moneyReset_name;
            TextView moneyResetName = ViewBindings.findChildViewById(rootView, id);
            if (moneyResetName == null) {
                break missingId;
            }

            id = R.id.moneyReset_total;
            TextView moneyResetTotal = ViewBindings.findChildViewById(rootView, id);
            if (moneyResetTotal == null) {
                break missingId;
            }

            id = R.id.sms;
            LinearLayout sms = ViewBindings.findChildViewById(rootView, id);
            if (sms == null) {
                break missingId;
            }

            id = R.id.sms_icon;
            ImageView smsIcon = ViewBindings.findChildViewById(rootView, id);
            if (smsIcon == null) {
                break missingId;
            }

            id = R.id.sms_name;
            TextView smsName = ViewBindings.findChildViewById(rootView, id);
            if (smsName == null) {
                break missingId;
            }

            id = R.id.sms_total;
            TextView smsTotal = ViewBindings.findChildViewById(rootView, id);
            if (smsTotal == null) {
                break missingId;
            }

            id = R.id.top;
            LinearLayout top = ViewBindings.findChildViewById(rootView, id);
            if (top == null) {
                break missingId;
            }

            // This ID is snake_case while the field is toppingItemChild; topping_list_view maps to
            // toppingListView the same way.
            id = R.id.topping_item_child;
            LinearLayout toppingItemChild = ViewBindings.findChildViewById(rootView, id);
            if (toppingItemChild == null) {
                break missingId;
            }

            id = R.id.topping_list_view;
            ListView toppingListView = ViewBindings.findChildViewById(rootView, id);
            if (toppingListView == null) {
                break missingId;
            }

            id = R.id.txtBucket;
            TextView txtBucket = ViewBindings.findChildViewById(rootView, id);
            if (txtBucket == null) {
                break missingId;
            }

            id = R.id.txtBundle;
            TextView txtBundle = ViewBindings.findChildViewById(rootView, id);
            if (txtBundle == null) {
                break missingId;
            }

            id = R.id.txtSimType;
            TextView txtSimType = ViewBindings.findChildViewById(rootView, id);
            if (txtSimType == null) {
                break missingId;
            }

            id = R.id.voice;
            LinearLayout voice = ViewBindings.findChildViewById(rootView, id);
            if (voice == null) {
                break missingId;
            }

            id = R.id.voice_icon;
            ImageView voiceIcon = ViewBindings.findChildViewById(rootView, id);
            if (voiceIcon == null) {
                break missingId;
            }

            id = R.id.voice_name;
            TextView voiceName = ViewBindings.findChildViewById(rootView, id);
            if (voiceName == null) {
                break missingId;
            }

            id = R.id.voiceReset;
            LinearLayout voiceReset = ViewBindings.findChildViewById(rootView, id);
            if (voiceReset == null) {
                break missingId;
            }

            id = R.id.voiceReset_icon;
            ImageView voiceResetIcon = ViewBindings.findChildViewById(rootView, id);
            if (voiceResetIcon == null) {
                break missingId;
            }

            id = R.id.voiceReset_name;
            TextView voiceResetName = ViewBindings.findChildViewById(rootView, id);
            if (voiceResetName == null) {
                break missingId;
            }

            id = R.id.voiceReset_total;
            TextView voiceResetTotal = ViewBindings.findChildViewById(rootView, id);
            if (voiceResetTotal == null) {
                break missingId;
            }

            id = R.id.voice_total;
            TextView voiceTotal = ViewBindings.findChildViewById(rootView, id);
            if (voiceTotal == null) {
                break missingId;
            }

            // rootView is cast again here and passed alongside mainContentScroll, which already
            // holds the same object.
            return new ActivityProfileToppingInfoTabBinding(
                    (ScrollView) rootView, MoneyBonus, MoneyBonusIcon, MoneyBonusName, MoneyBonusTotal,
                    data, dataIcon, dataName, dataReset, dataResetIcon, dataResetName, dataResetTotal,
                    dataTotal, mainContentScroll, middle, moneyReset, moneyResetIcon, moneyResetName,
                    moneyResetTotal, sms, smsIcon, smsName, smsTotal, top, toppingItemChild,
                    toppingListView, txtBucket, txtBundle, txtSimType, voice, voiceIcon, voiceName,
                    voiceReset, voiceResetIcon, voiceResetName, voiceResetTotal, voiceTotal
            );
        }
        // The label and this local String share a name but live in separate namespaces.
        // getResourceName turns the numeric ID left in id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
