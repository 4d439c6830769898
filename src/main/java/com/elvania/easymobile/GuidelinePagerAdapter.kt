/*
 * Supplies a four-page image pager for intro screens. instantiateItem inflates pager_image_item
 * for each page, shows the drawable at that position and adds the page to the container, and
 * destroyItem removes it again. Only the last page shows the closeImageView button, and its click
 * is forwarded to the imgGoBack button passed in, so the caller's own handler for that button
 * runs.
 */
package com.elvania.easymobile

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter

class GuidelinePagerAdapter(context: Context, imgGoBack: ImageButton) : PagerAdapter() {
    /**
     * Page order and page count come from this array: getCount returns its size and
     * instantiateItem indexes it by position.
     */
    var mResources = intArrayOf(
            R.drawable.ic_intro_1,
            R.drawable.ic_intro_2,
            R.drawable.ic_intro_3,
            R.drawable.ic_intro_4
    )
    var mContext: Context? = context
    var mLayoutInflater: LayoutInflater?
    var imgGoBack: ImageButton? = imgGoBack

    init{
        mLayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }


    override fun getCount(): Int {
        return mResources.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // Matches by equality against the view that instantiateItem returns; the cast expects the
        // inflated root to be a FrameLayout.
        return view == `object` as FrameLayout
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // attachToRoot is false because the view is added to the container explicitly with addView
        // below.
        val itemView: View = mLayoutInflater!!.inflate(R.layout.pager_image_item, container, false)
        val imgStart = itemView.findViewById<ImageView>(R.id.closeImageView)
        imgStart.setOnClickListener {
            imgGoBack?.performClick()
        }
        // Position 3 is the last of the four drawables, so the button shows only on the final
        // page.
        if (position == 3) {
            imgStart.visibility = View.VISIBLE
        } else {
            imgStart.visibility = View.GONE
        }
        val imageView = itemView.findViewById<View>(R.id.imageView) as ImageView
        imageView.setImageResource(mResources[position])
        container.addView(itemView)
        return itemView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Removes the same view that instantiateItem added; as in isViewFromObject, the root is
        // cast to FrameLayout.
        container.removeView(`object` as FrameLayout)
    }

}
