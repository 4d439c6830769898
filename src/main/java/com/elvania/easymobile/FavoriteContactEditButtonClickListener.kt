package com.elvania.easymobile

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import com.elvania.easymobile.models.v1.GroupData

/**
 * Click listener that forwards its captured group item, views and strings unchanged, with the
 * clicked view last, to FavoriteContactEditClickListener.onEditClick.
 */
class FavoriteContactEditButtonClickListener(
    val activity: FavoriteContactActivity,
    val groupData: GroupData,
    val numberText: TextView,
    val nameText: TextView,
    val phoneNumber: String,
    val language: String,
    val userId: Int,
    val goBackI: ImageButton,
    val view: View,
    val accessToken: String?,
    val simType: String
) : View.OnClickListener {
    /**
     * Passes the accessToken captured at construction, so a token saved later is not seen by this
     * listener.
     */
    override fun onClick(v: View?) {
        FavoriteContactEditClickListener.onEditClick(activity, groupData, numberText, nameText, phoneNumber, language, userId, goBackI, view, accessToken, simType, v)
    }
}
