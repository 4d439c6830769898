/*
 * Shows each promotion group entry as one image row in a list-style view, loading the entry's
 * Image through Glide. The list passed to the constructor is kept by reference and becomes the
 * data behind getCount, getItem and getView. getView reuses recycled rows by keeping a ViewHolder
 * in each row's tag, so findViewById runs only when a row is first inflated.
 */
package com.elvania.easymobile

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.elvania.easymobile.models.v1.ListPromotionGroupData

import java.util.ArrayList

class PromotionGroupAdapter constructor(private val mActivity: Activity, list:ArrayList<ListPromotionGroupData>) :
    BaseAdapter() {
    private val mInflater: LayoutInflater
    /**
     * Holds the holder of the row being bound; each getView call overwrites it, so it only means
     * something inside a single call.
     */
    private var mViewHolder: ViewHolder? = null
    /**
     * The init block replaces this empty list with the constructor's list, which is used directly
     * and not copied.
     */
    private var MyArr = ArrayList<ListPromotionGroupData>()

    override fun getCount(): Int {
        return MyArr.size
    }
    override fun getItem(position: Int): Any {
        return MyArr[position]
    }
    override fun getItemId(position: Int): Long {
        // The position is used as the id, so an id follows the slot, not the entry, when the list
        // changes.
        return position.toLong()
    }
    override fun getView(position: Int, convertViewArg: View?, parent: ViewGroup): View {
        var convertView = convertViewArg
        // A null convertView means there is no recycled row to reuse, so a new row is inflated and
        // its holder is cached in the tag for later reuse.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.buy_topping_list_item, parent, false)
            mViewHolder = ViewHolder()
            mViewHolder!!.thumbnail =
                convertView!!.findViewById<ImageView>(R.id.toppingPromotionImageView)

            convertView!!.tag = mViewHolder
        } else {
            mViewHolder = convertView!!.tag as ViewHolder
        }
        try {
            // The loading drawable shows while loading and on error; ic_earth is Glide's fallback
            // for a null Image. DiskCacheStrategy.ALL caches both the original and the resized
            // image.
            val options: RequestOptions = RequestOptions()
                .placeholder(R.drawable.loading)
                .error(R.drawable.loading)
                .fallback(R.drawable.ic_earth)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter()

            Glide.with(mActivity)
                .load(MyArr[position].Image)
                .apply(options)
                .into(mViewHolder!!.thumbnail!!)
            return convertView
        } catch (e: Exception) {
            // Any exception while starting the load still returns the row, so the list keeps its
            // size.
            return convertView
        }
    }

    private inner class ViewHolder {
        internal var thumbnail: ImageView? = null
    }

    /**
     * Runs after the property initializers, so the inflater and the caller's list are set before
     * the adapter is used.
     */
    init {
        mInflater = mActivity
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        MyArr = list
    }
}
