package com.elvania.easymobile

import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.fragment.app.FragmentManager

/**
 * Click listener that forwards its captured views and the clicked view to
 * PromotionDetailClickListener.onLayoutClick.
 */
class PromotionDetailClickListenerLambda4(
    val fragmentManager: FragmentManager,
    val changePromotionDetailActivity: ChangePromotionDetailActivity,
    val scrollView: ScrollView,
    val linearLayout: LinearLayout,
    val secondLinearLayout: LinearLayout,
    val thirdLinearLayout: LinearLayout
) : View.OnClickListener{
    override fun onClick(v: View?) {
        PromotionDetailClickListener.onLayoutClick(fragmentManager, changePromotionDetailActivity, scrollView, linearLayout, secondLinearLayout, thirdLinearLayout, v)
    }
}
