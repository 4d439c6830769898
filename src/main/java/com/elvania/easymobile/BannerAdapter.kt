/*
 * Shows one image row per banner map in a list view, loading each row's "BannerFile" with Glide
 * and opening its "BannerLink" when tapped. The init block takes the caller's list as the data
 * source and gets the inflater from the activity. getView reuses row views through a ViewHolder
 * kept in each view's tag. The click handler tries Chrome's launcher activity first and falls back
 * to a plain view intent.
 */
package com.elvania.easymobile

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

class BannerAdapter(
    private val mActivity: Activity,
    list: ArrayList<HashMap<String, String>>
) : BaseAdapter() {
    private val mInflater: LayoutInflater
    /**
     * Holds the holder of the row bound most recently; each getView call overwrites it before
     * using it.
     */
    private var mViewHolder: ViewHolder? = null
    /**
     * Replaced in init by the constructor's list itself, so getCount, getItem and getView read
     * that list.
     */
    private var bannerList = arrayListOf<HashMap<String, String>>()
    override fun getCount(): Int {
        return bannerList.size
    }

    override fun getItem(position: Int): Any {
        return bannerList[position]
    }

    /**
     * The id is just the position, so ids are not stable across list changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView: View? = convertView
        if (convertView == null) {
            // The view is inflated without attaching it to parent, since the list view adds rows
            // itself.
            convertView = mInflater.inflate(R.layout.banner_list_item, parent, false)
            mViewHolder = ViewHolder()
            mViewHolder!!.thumbnail = convertView!!.findViewById<ImageView>(R.id.post_thumbnail)
            // Caching the holder in the tag lets recycled rows skip findViewById.
            convertView.tag = mViewHolder
        } else {
            mViewHolder = convertView!!.tag as ViewHolder
        }
        try {
            // The loading drawable shows while loading and on error; ic_earth shows when the
            // "BannerFile" value is null.
            val options = RequestOptions()
                .placeholder(R.drawable.loading)
                .error(R.drawable.loading)
                .fallback(R.drawable.ic_earth)
                .diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter()
            Glide.with(mActivity)
                .load(bannerList[position]["BannerFile"])
                .apply(options)
                .into(mViewHolder!!.thumbnail!!)
        } catch (e: java.lang.Exception) {
        }
        // Only rows with a non-empty "BannerLink" get a click listener; the others lose any.
        if (!bannerList[position]["BannerLink"].isNullOrEmpty()) {
            // The handler reads bannerList[position] when tapped, so it uses the list's contents
            // at click time.
            mViewHolder!!.thumbnail!!.isClickable = true
            mViewHolder!!.thumbnail!!.setOnClickListener {
                // Prefer opening the link in Chrome, fall back to any browser
                try {
                    val intent = Intent(Intent.ACTION_MAIN)
                    // This explicit component names Chrome's main activity; if no such activity
                    // exists, startActivity throws ActivityNotFoundException.
                    intent.component = ComponentName.unflattenFromString("com.android.chrome/com.android.chrome.Main")
                    intent.addCategory(Intent.CATEGORY_LAUNCHER)
                    intent.data = Uri.parse(bannerList[position]["BannerLink"])
                    mActivity.startActivity(intent)
                } catch (ex: ActivityNotFoundException) {
                    // ACTION_VIEW lets the system pick any app that handles this URI.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(bannerList[position]["BannerLink"]))
                    mActivity.startActivity(intent)
                }
            }
        } else {
            // A recycled row may still hold an earlier banner's link.
            mViewHolder!!.thumbnail!!.setOnClickListener(null)
            mViewHolder!!.thumbnail!!.isClickable = false
        }
        return convertView
    }

    private inner class ViewHolder {
        var thumbnail: ImageView? = null
    }

    /**
     * This runs after the property initializers, so the empty default list is created first and
     * then replaced.
     */
    init {
        bannerList = list
        mInflater = mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }
}
