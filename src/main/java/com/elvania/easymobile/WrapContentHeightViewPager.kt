/*
 * A ViewPager whose height follows its tallest child page. Each child is measured with no height
 * limit, and the largest height becomes an exact height for the base measure. A page change
 * requests a new layout so the height is worked out again. Every measurement is logged at error
 * level.
 */
package com.elvania.easymobile

import android.content.Context
import android.util.AttributeSet
import android.util.Log

import androidx.viewpager.widget.ViewPager

class WrapContentHeightViewPager : ViewPager {
    private val TAG= "WrapContentHeightViewPager"

    constructor(context: Context) : super(context) {
        initPageChangeListener()
    }

    constructor(context: Context, attrs: AttributeSet) : super(
        context, attrs) {
        initPageChangeListener()
    }

    /**
     * Without this call, the height would only be recomputed when something else triggers layout.
     */
    private fun initPageChangeListener() {
        this.addOnPageChangeListener(object: SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                requestLayout()
            }
        })
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightMeasureSpec = heightMeasureSpec
        var height = 0
        val childCount = childCount
        if (childCount > 0) {
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                // UNSPECIFIED lets each page report its full natural height. The width spec passes
                // through unchanged.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
                val h = child.measuredHeight
                // Example: live pages of 300, 450 and 200 px give 450. Offscreen pages count too,
                // not only the current one.
                if (h > height) {
                    height = h
                }

                Log.e(TAG, "child at " +i + ", id " + child.id + ", class " + child::class.java.simpleName + ", measuredHeight " + h + ", height " + height)
            }
        }

        // When there are no children, or all are zero height, the parent's own spec is kept.
        if (height != 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        }

        Log.e(TAG, "currentItem= " + this.currentItem + ", widthMeasureSpec="+widthMeasureSpec+", heightMeasureSpec="+heightMeasureSpec)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
