/*
 * An adapter that turns a list of DetailResponse entries into rows for a list view. Each row shows
 * the entry's image, Main and Name. The image is loaded asynchronously by Glide into the row's
 * image button.
 */
package com.elvania.easymobile

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageButton
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.elvania.easymobile.models.v1.DetailResponse

import java.util.ArrayList

/**
 * dataSource is read by position on every call, so it must not change size while the list is
 * displayed without the list being refreshed.
 */
class ServiceNumberAdapter(private val context: Context, private var dataSource: ArrayList<DetailResponse>) : BaseAdapter() {
    private val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int {
        return dataSource.size
    }

    override fun getItem(position: Int): Any {
        return dataSource[position]
    }

    override fun getItemId(position: Int): Long {
        // The row position serves as the item id.
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Get view for row item
        val rowView = inflater.inflate(R.layout.unpin_hotline_item, parent, false)

        // Setting up the views.
        val hotLineImage = rowView.findViewById<ImageButton>(R.id.hotLineImageButton)
        val hotLineNumber = rowView.findViewById<TextView>(R.id.hotLineNumberTextView)
        val hotLineName = rowView.findViewById<TextView>(R.id.hotLineNameTextView)

        // Get item data
        val detail = getItem(position) as DetailResponse

        // Assignments
        val requestOptions = RequestOptions()
            .placeholder(R.drawable.loading)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .fitCenter()
        // A loading drawable shows until the image arrives, and ALL caches both the source image
        // and the resized result on disk.
        Glide.with(context).load(detail.Image).apply(requestOptions).into(hotLineImage)
        hotLineNumber.text = detail.Main
        hotLineName.text = detail.Name

        return rowView
    }
}
