/*
 * Binds a list of ProChangeData entries to rows of change_promotion_list_item, one row per entry,
 * filling only the name text from proName, with the position used as the item id.
 */
package com.elvania.easymobile

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.elvania.easymobile.models.v1.ProChangeData

class ChangePromotionAdapter(private val context: Context, private val dataSource: ArrayList<ProChangeData>) : BaseAdapter() {
    private val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int {
        return dataSource.size
    }

    override fun getItem(position: Int): Any {
        return dataSource[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A fresh row is inflated on every call and convertView is not reused, so no text from an
        // earlier binding can carry over into this row.
        val rowView = inflater.inflate(R.layout.change_promotion_list_item, parent, false)

        val promotionNameTextView = rowView.findViewById<TextView>(R.id.promotion_name_text_view)
        val promotionImageView = rowView.findViewById<ImageView>(R.id.view_promotion_image_view)

        // getItem returns Any, so the cast is needed; a position outside dataSource throws from
        // the list itself.
        val proChangeData = getItem(position) as ProChangeData
        promotionNameTextView.text = proChangeData.proName

        return rowView
    }

}
