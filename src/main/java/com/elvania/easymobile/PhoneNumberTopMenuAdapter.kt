/*
 * Binds phone numbers to the rows of a top-menu list and reports taps through the callback given
 * at construction. Each row compares its number with the one saved under
 * Constants.PHONE_NUMBER_KEY. A match is marked blue with the active icon, others are black and
 * inactive, and entries with no Status get the add icon.
 */
package com.elvania.easymobile

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.elvania.easymobile.helpers.PhoneNumberHelper
import com.elvania.easymobile.models.v1.PhoneNumberData

/**
 * The callback's return value is ignored; only the call itself matters.
 */
class PhoneNumberTopMenuAdapter(private val context: Context, private val dataSource: MutableList<PhoneNumberData>, private val callback: (PhoneNumberData) -> Any?) : BaseAdapter() {
    private val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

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
        val view = inflater.inflate(R.layout.phone_number_top_menu_list_item, parent, false)

        // The saved number is read again for every row, so a number saved after the adapter was
        // built shows up at the next redraw.
        val sharedPref = context.getSharedPreferences(Constants.SHARED_PREF_NAME, Context.MODE_PRIVATE)
        val phoneNumber = sharedPref?.getString(Constants.PHONE_NUMBER_KEY, null)

        val phoneTypeImageView = view.findViewById<ImageView>(R.id.phone_type_image_view)
        val phoneNumberTextView = view.findViewById<TextView>(R.id.phone_number_text_view)

        val item = getItem(position) as PhoneNumberData
        // A null or empty Status is checked first, so such an entry never turns blue even if its
        // number matches, and its text colour stays as the layout sets it.
        if (item.Status.isNullOrEmpty()) {
            phoneTypeImageView.setBackgroundResource(R.drawable.ic_add_phone)
        } else if (phoneNumber == item.PhoneNumber) {
            phoneTypeImageView.setBackgroundResource(R.drawable.ic_phone_active)
            phoneNumberTextView.setTextColor(context.resources.getColor(R.color.blue))
        } else {
            phoneTypeImageView.setBackgroundResource(R.drawable.ic_phone_inactive)
            phoneNumberTextView.setTextColor(context.resources.getColor(R.color.black))
        }

        phoneNumberTextView.text = PhoneNumberHelper.toString(item.PhoneNumber)

        // Click menu event
        phoneNumberTextView.setOnClickListener{
            callback(item)
        }

        return view
    }
}
