package com.elvania.easymobile

import android.view.View
import android.widget.LinearLayout

import androidx.fragment.app.FragmentManager

import kotlin.jvm.internal.Ref

/**
 * Forwards every click, with the values captured at construction, to
 * OtherServiceActivity.handleClick; ref is passed as the holder, so its element is read only when
 * handleClick uses it.
 */
class OtherServiceClickListener(private val manager: FragmentManager,
                                private val key: String?,
                                private val activity: OtherServiceActivity,
                                private val ref: Ref.ObjectRef<Function1<Any, Unit>>,
                                private val firstLayout: LinearLayout,
                                private val secondLayout: LinearLayout): View.OnClickListener {
    override fun onClick(v: View?) {
        // A null view throws here rather than reaching handleClick.
        OtherServiceActivity.handleClick(manager, key, activity, ref, firstLayout, secondLayout, v!!)
    }
}
