/*
 * Backs a ListView of favourite contacts with a list of GroupData. Each row shows its 1-based
 * position and the entry's Name and PhoneNumber, and row backgrounds alternate between two colors.
 */
package com.elvania.easymobile

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.elvania.easymobile.models.v1.GroupData

class FavoriteContactAdapter(private val context: Context, private val dataSource: ArrayList<GroupData>) : BaseAdapter() {

    private val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int {
        return dataSource.size
    }

    override fun getItem(position: Int): Any {
        return dataSource[position]
    }

    /**
     * The id is just the position, so an item's id changes when entries before it are added or
     * removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Get view for row item
        val rowView = inflater.inflate(R.layout.fav_contact_list_item, parent, false)

        // Even positions (0, 2, …) get totblue and odd ones get white, so the first row is blue.
        if(position % 2 == 1) {
            rowView.background = context.resources.getDrawable(R.color.white)
        } else {
            rowView.background = context.resources.getDrawable(R.color.totblue)
        }

        val numberTextView = rowView.findViewById(R.id.number_text_view) as TextView
        val nameTextView = rowView.findViewById(R.id.promotion_name_text_view) as TextView
        val phoneTextView = rowView.findViewById(R.id.phone_text_view) as TextView

        val item = getItem(position) as GroupData
        // Position 0 is shown as "1" and position 4 as "5".
        numberTextView.text = (position + 1).toString()
        nameTextView.text = item.Name
        phoneTextView.text = item.PhoneNumber

        return rowView
    }
}
