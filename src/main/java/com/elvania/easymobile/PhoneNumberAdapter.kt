/*
 * Binds a list of PhoneNumberData to ListView rows. Each row gets an icon chosen by Status, a
 * main-number badge shown only for status "M", and the number formatted by PhoneNumberHelper. The
 * adapter keeps the list reference it was given and reads it on every call.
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

class PhoneNumberAdapter(private val context: Context, private val dataSource: ArrayList<PhoneNumberData>) : BaseAdapter() {
    /**
     * Obtained once from the construction context and used for every row.
     */
    private val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int {
        return dataSource.size
    }

    override fun getItem(position: Int): Any {
        return dataSource[position]
    }

    /**
     * The row id is simply the position, so it does not follow an item if the list changes order.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A new row is inflated on every call; convertView is not reused.
        val view = inflater.inflate(R.layout.phone_number_list_item, parent, false)

        val phoneTypeImageView = view.findViewById<ImageView>(R.id.phone_type_image_view)
        val phoneNumberTextView = view.findViewById<TextView>(R.id.phone_number_text_view)
        val mainPhoneNumberImageView = view.findViewById<ImageView>(R.id.main_phone_number_image_view)
        val mainPhoneNumberTextView = view.findViewById<TextView>(R.id.main_phone_number_text_view)
        val viewPhoneNumberImageView = view.findViewById<ImageView>(R.id.view_phone_number_image_view)

        val item = getItem(position) as PhoneNumberData

        // Any exception from here on is swallowed, so the row is still returned with whatever was
        // set before the throw.
        try {
            // Status "M" shows the badge and the active icon. Otherwise the badge is hidden, "A"
            // gets the active icon, and any other value, null included, gets the inactive icon.
            if (item.Status == "M") {
                // Show main phone status
                mainPhoneNumberImageView.visibility = View.VISIBLE
                mainPhoneNumberTextView.visibility = View.VISIBLE

                // Show phone
                phoneTypeImageView.setBackgroundResource(R.drawable.ic_phone_active)
            } else {
                // Hide main phone status
                mainPhoneNumberImageView.visibility = View.GONE
                mainPhoneNumberTextView.visibility = View.GONE

                // Show phone
                if (item.Status == "A") {
                    phoneTypeImageView.setBackgroundResource(R.drawable.ic_phone_active)
                } else {
                    phoneTypeImageView.setBackgroundResource(R.drawable.ic_phone_inactive)
                }
            }

            phoneNumberTextView.text = PhoneNumberHelper.toString(item.PhoneNumber)
        } catch (ex: Exception) {}

        return view
    }
}
