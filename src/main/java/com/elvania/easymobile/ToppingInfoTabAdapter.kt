/*
 * Renders each bundle as an expanded list row showing its usage buckets and its start and end
 * dates. getView reads one BundleData, shows one layout section per recognised bucket type, fills
 * the name and the two dates, then returns the row. A running counter numbers the bucket rows and
 * then the two date rows, and setBackground is called with that counter for each. Dates are parsed
 * from the bundle's strings and printed in the Buddhist calendar with the shared home date
 * pattern. convertBucketUnit maps a bucket type to a localised unit label.
 */
package com.elvania.easymobile

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.elvania.easymobile.models.v1.BundleData

import java.util.ArrayList

import org.joda.time.DateTime
import org.joda.time.chrono.BuddhistChronology
import org.joda.time.format.DateTimeFormat

/**
 * Serves rows straight from the caller's list, so a row's position is both its item index and its
 * id.
 */
class ToppingInfoTabAdapter(private val context: Context, private val dataSource: ArrayList<BundleData>) : BaseAdapter() {

    /**
     * Looked up once from the context and reused for every row.
     */
    private val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int {
        return dataSource.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItem(position: Int): Any {
        return dataSource[position]
    }
    
    /**
     * A new row is inflated on every call, and each bucket and date field is found by id before
     * the item's data is applied.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Get view for row item
        val rowView = inflater.inflate(R.layout.topping_info_list_item, parent, false)

        val textMainHeader = rowView.findViewById<TextView>(R.id.promotion_name_text_view)

        // ----------------row 1
        val textBundleStart = rowView.findViewById<TextView>(R.id.BundleStart_date)
        val textBundleEnd = rowView.findViewById<TextView>(R.id.BundleEnd_date)


        // ---------------bucket--------------------

        val voice_parent = rowView.findViewById<LinearLayout>(R.id.voice)
        val data_parent = rowView.findViewById<LinearLayout>(R.id.data)
        val sms_parent = rowView.findViewById<LinearLayout>(R.id.sms)


        val moneyReset_parent = rowView.findViewById<LinearLayout>(R.id.moneyReset)
        val dataReset_parent = rowView.findViewById<LinearLayout>(R.id.dataReset)
        val voiceReset_parent = rowView.findViewById<LinearLayout>(R.id.voiceReset)


        val MoneyBonus_parent = rowView.findViewById<LinearLayout>(R.id.MoneyBonus)

        val BundleStart_parent = rowView.findViewById<LinearLayout>(R.id.BundleStart)
        val BundleEnd_parent = rowView.findViewById<LinearLayout>(R.id.BundleEnd)

        val image_promotion = rowView.findViewById<ImageView>(R.id.view_promotion_image_view)

        // Built per row from the shared pattern; it prints whichever chronology the DateTime
        // carries.
        val formatter = DateTimeFormat.forPattern(Constants.HOME_DATE_FORMAT)

        // The cast holds because dataSource only contains BundleData.
        val bundleData = getItem(position) as BundleData
        // i counts the rows shown so far and is passed on to pick each row's background
        var i = 0
        // Buckets must be non-null here, since the non-null assertion throws on null.
        for (b in bundleData.Buckets!!) {


            val unitItem = b.BucketUnit.toString()
            val valueItem = java.lang.String.format(java.util.Locale.US, "%.2f", b.BucketValue)
            val total = valueItem.toDouble().toString() + " " + unitItem
            // Each bucket type fills only its own section, so a second bucket of the same type
            // overwrites the first one's text. A type matching none of the branches shows nothing.
            if(b.BucketType.equals(Constants.BUCKET_TYPE_DATA)){

                data_parent.visibility=View.VISIBLE
                rowView.findViewById<TextView>(R.id.data_total).text = total
                setBackground(data_parent, i)
            }
            else if(b.BucketType.equals(Constants.BUCKET_TYPE_VOICE)){

                voice_parent.visibility=View.VISIBLE
                rowView.findViewById<TextView>(R.id.voice_total).text = total
                setBackground(voice_parent, i)
            }
            else if(b.BucketType.equals(Constants.BUCKET_TYPE_SMS)){

                sms_parent.visibility=View.VISIBLE
                rowView.findViewById<TextView>(R.id.sms_total).text = total
                setBackground(sms_parent, i)
            }
            else if(b.BucketType.equals(Constants.BUCKET_TYPE_MONEY)){

                moneyReset_parent.visibility=View.VISIBLE
                rowView.findViewById<TextView>(R.id.moneyReset_total).text = total
                setBackground(moneyReset_parent, i)
            }
            else if(b.BucketType.equals(Constants.BUCKET_TYPE_DATA_RESET)){

                dataReset_parent.visibility=View.VISIBLE
                rowView.findViewById<TextView>(R.id.dataReset_total).text = total
                setBackground(dataReset_parent, i)
            }
            else if(b.BucketType.equals(Constants.BUCKET_TYPE_VOICE_RESET)){

                voiceReset_parent.visibility=View.VISIBLE
                rowView.findViewById<TextView>(R.id.voiceReset_total).text = total
                setBackground(voiceReset_parent, i)
            }
            else if(b.BucketType.equals(Constants.BUCKET_TYPE_MONEY_RESET)){

                MoneyBonus_parent.visibility=View.VISIBLE
                rowView.findViewById<TextView>(R.id.MoneyBonus_total).text = total
                setBackground(MoneyBonus_parent, i)
            }

            // Counts every bucket, matched or not, so the date rows continue the numbering after
            // all buckets.
            i++
        }

        textMainHeader.text = bundleData.BundleName

        // A null or empty start string shows "-" and skips parsing.
        if(bundleData.BundleStart!=null&&!bundleData.BundleStart!!.isEmpty()) {
            // The string is parsed as an ISO instant and moved to the Buddhist chronology, whose
            // era year is 543 above the ISO year.
            val dtbundleStart = DateTime(bundleData.BundleStart).withChronology(BuddhistChronology.getInstance())
            val bundleStart = formatter.print(dtbundleStart)
            textBundleStart.text = bundleStart
        }else
            textBundleStart.text = "-"

        // With three buckets, i is 3 here and 4 for the end-date row.
        setBackground(BundleStart_parent, i)
        i++
        if(bundleData.BundleEnd!=null&&!bundleData.BundleEnd!!.isEmpty()) {
            val dtBundleEnd = DateTime(bundleData.BundleEnd).withChronology(BuddhistChronology.getInstance())
            val bundleEnd = formatter.print(dtBundleEnd)
            textBundleEnd.text = bundleEnd
        }else
            textBundleEnd.text = "-"
        setBackground(BundleEnd_parent, i)

        // Whatever its position, each row gets the down-arrow icon and has its child section
        // visible.
        if (position == 0) {
            image_promotion.setImageResource(R.drawable.ic_arrow_down_white)
            rowView.findViewById<LinearLayout>(R.id.topping_item_child).visibility = View.VISIBLE
        } else {

            image_promotion.setImageResource(R.drawable.ic_arrow_down_white)
            rowView.findViewById<LinearLayout>(R.id.topping_item_child).visibility = View.VISIBLE
        }

        return rowView
    }
    /**
     * Tests count for odd or even. Both outcomes apply the same white colour resource as the
     * view's background.
     */
    fun setBackground(view:View,count:Int){
        if (count % 2 == 1) {
            view.setBackground(context.getResources().getDrawable(R.color.white))
        } else {
            view.setBackground(context.getResources().getDrawable(R.color.white))
        }

    }
    /**
     * Reset variants share their base type's label, SMS has a single type, and any other type
     * yields an empty string.
     */
    fun convertBucketUnit(type:String):String{
        if(type == Constants.BUCKET_TYPE_VOICE || type == Constants.BUCKET_TYPE_VOICE_RESET)
            return  context.getString(R.string.profile_summary_postpaid_minute)
        else if (type ==  Constants.BUCKET_TYPE_MONEY || type ==  Constants.BUCKET_TYPE_MONEY_RESET)
            return  context.getString(R.string.profile_summary_postpaid_baht)
        else if (type ==  Constants.BUCKET_TYPE_DATA || type ==  Constants.BUCKET_TYPE_DATA_RESET)
            return  context.getString(R.string.profile_summary_postpaid_internet_total_unit)
        else if (type ==  Constants.BUCKET_TYPE_SMS)
            return  context.getString(R.string.profile_summary_prepaid_sms_unit)
        else
            return ""
    }



}
