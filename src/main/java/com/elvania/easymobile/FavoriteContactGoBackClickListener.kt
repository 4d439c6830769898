/*
 * Relays a back tap to a shared static handler, together with the fragment manager, the
 * ChangePromotionDetailActivity fragment and the three layouts it was built with.
 */
package com.elvania.easymobile

import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.fragment.app.FragmentManager

/**
 * Click listener that forwards its captured views and the clicked view to
 * FavoriteContactEditClickListener.onGoBackClick.
 */
class FavoriteContactGoBackClickListener(
    val fragmentManager: FragmentManager,
    val fragment: ChangePromotionDetailActivity,
    val scrollFrame: ScrollView,
    val currentContent: LinearLayout,
    val newContentFrame: LinearLayout,
    val userDetailBar: LinearLayout
) : View.OnClickListener{
    override fun onClick(v: View?) {
        // v is View? and is passed on unchecked, so the handler's last parameter accepts null.
        FavoriteContactEditClickListener.onGoBackClick(fragmentManager, fragment, scrollFrame, currentContent, newContentFrame, userDetailBar, v)
    }
}
