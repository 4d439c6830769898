/*
 * Binds a view's click to OtherServiceActivity's static click handler. It carries along the
 * fragment manager, target page, activity, fragment to show and the two layouts fixed when the
 * listener was built.
 */
package com.elvania.easymobile

import android.view.View
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Forwards every click, with the values captured at construction, to
 * OtherServiceActivity.handleClick.
 */
class OtherServiceClickListener(private val manager: FragmentManager,
                                private val page: String?,
                                private val activity: OtherServiceActivity,
                                private val newFragment: Fragment,
                                private val userDetailBar: LinearLayout,
                                private val mainContentFrame: LinearLayout): View.OnClickListener {
    override fun onClick(v: View?) {
        // The clicked view is passed last, after the captured values; a null view makes the !!
        // throw instead.
        OtherServiceActivity.handleClick(manager, page, activity, newFragment, userDetailBar, mainContentFrame, v!!)
    }
}
