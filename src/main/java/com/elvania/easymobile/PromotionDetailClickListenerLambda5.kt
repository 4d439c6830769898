package com.elvania.easymobile

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import com.elvania.easymobile.models.v1.GroupData

/**
 * Click listener that forwards its captured group item, views and strings unchanged, with the
 * clicked view last, to PromotionDetailClickListener.onGroupItemClick.
 */
class PromotionDetailClickListenerLambda5(
    val activity: FavoriteContactActivity,
    val data: GroupData,
    val textView1: TextView,
    val textView2: TextView,
    val firstString: String,
    val secondString: String,
    val index: Int,
    val button: ImageButton,
    val anchorView: View,
    val ref: String?,
    val thirdString: String
) : View.OnClickListener {
    override fun onClick(v: View?) {
        PromotionDetailClickListener.onGroupItemClick(activity, data, textView1, textView2, firstString, secondString, index, button, anchorView, ref, thirdString, v)
    }
}
