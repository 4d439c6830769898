/*
 * Shows a list of hotline entries, each row with an image button, a number and a name, and asks
 * the user to confirm before calling the tapped entry. getView binds one HotlineResponse per row
 * and wires its image button to showConfirmDialog for that same entry. Confirming closes the
 * dialog, posts a usage log through LogApi unless Constants.IS_TEST is true, then starts a phone
 * call to the entry's number. Count, items and rows all read straight from dataSource.
 */
package com.elvania.easymobile

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.elvania.easymobile.apis.v1.LogApi
import com.elvania.easymobile.models.v1.HotlineResponse
import com.elvania.easymobile.models.v1.LogActionRequest

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class UnPinHotLineAdapter(private val context: Context, private var dataSource: ArrayList<HotlineResponse>) : BaseAdapter() {
    private val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int {
        return dataSource.size
    }

    override fun getItem(position: Int): Any {
        return dataSource[position]
    }

    override fun getItemId(position: Int): Long {
        // The id is just the position, so ids follow list order rather than the entry itself.
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val itemView = inflater.inflate(R.layout.unpin_hotline_item, parent, false)
        val hotLineImageButton = itemView.findViewById<ImageButton>(R.id.hotLineImageButton)
        val hotLineNumberTextView = itemView.findViewById<TextView>(R.id.hotLineNumberTextView)
        val hotLineNameTextView = itemView.findViewById<TextView>(R.id.hotLineNameTextView)
        // The cast always succeeds because dataSource is typed as a list of HotlineResponse.
        val data = getItem(position) as HotlineResponse
        try {
            // The loading drawable shows until the image arrives, and disk caching lets rows that
            // scroll back into view load from cache.
            val requestOptions = RequestOptions()
                .placeholder(R.drawable.loading)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter()

            Glide.with(context).load(data.Image).apply(requestOptions).into(hotLineImageButton)
        } catch (e: Exception) {
        Log.e("HotLine-Image", "exception is " + e)
        }

        hotLineNumberTextView.text = data.Number
        hotLineNameTextView.text = data.Name

        // The listener captures this row's data, so the dialog always refers to the tapped entry.
        hotLineImageButton.setOnClickListener {
            showConfirmDialog(data)
        }
        return itemView
    }

    private fun showConfirmDialog(data: HotlineResponse) {
        val confirmDialog = Dialog(context, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth)
        confirmDialog.setContentView(R.layout.activity_confirm_call_dialog)

        val confirmMessageTextView = confirmDialog.findViewById<TextView>(R.id.messageTextView)
        confirmMessageTextView.text = data.Number

        val submitButton = confirmDialog.findViewById<Button>(R.id.submitButton)
        submitButton.setOnClickListener {
                // The dialog closes first, before logging and the call begin.
                confirmDialog.dismiss()

            if (Constants.IS_TEST == false) {
                try {
                    val sharedPreferences = context.getSharedPreferences(Constants.SHARED_PREF_NAME, Context.MODE_PRIVATE)
                    val phoneNumber = sharedPreferences.getString(Constants.PHONE_NUMBER_KEY, null)
                    val language = sharedPreferences.getString(Constants.LANGUAGE_KEY, null)
                    // An unset user id reads as 0 and is sent as the text "0".
                    val userId = sharedPreferences.getInt(Constants.USER_ID_KEY, 0)

                    val actionDescription = "หน้าหมายเลขด่วน" + " " + "กด USSD " + data.Number

                    // If no phone number is stored, the !! throws; the catch below logs it, so
                    // this log entry is skipped but the call still goes ahead.
                    val dataLog = LogActionRequest(
                        Constants.LOG_TYPE, Constants.LOG_ACTION_NAME, actionDescription,
                        phoneNumber!!,
                        Constants.COST_CENTER_NUMBER, Constants.CHANNEL, language, Constants.APP_NAME,
                        Constants.SOURCE, userId.toString(), phoneNumber, Constants.TABLE_USER_REF
                    )

                    // The post is asynchronous and its response is ignored, so the call below
                    // never waits on logging or depends on its result.
                    LogApi(context, Constants.LOG_LOGACTION_POST_API).postLogAction(dataLog, object : Callback {
                        override fun onFailure(call: Call, e: IOException) {
                            Log.e("HotLine-LogAction", "exception is " + e)
                        }

                        override fun onResponse(call: Call, response: Response) {
                        }
                    })

                } catch (e: Exception) {
                    Log.e("HotLine-LogAction", "exception is " + e)
                }
            }

            try {
                // ACTION_CALL places the call directly instead of opening the dialer. Without the
                // call permission, startActivity throws, and the catch logs it.
                val callIntent = Intent(Intent.ACTION_CALL)
                // Uri.encode escapes '#', so "*123#" becomes "tel:*123%23". Left unescaped, '#'
                // would start a URI fragment and be cut from the number.
                callIntent.data = Uri.parse("tel:" + Uri.encode(data.Number))
                context.startActivity(callIntent)

            } catch (e: Exception) {
                Log.e("HotLine-call", "exception is " + e)
            }
        }

        val cancelButton = confirmDialog.findViewById<Button>(R.id.cancelButton)
        // Cancel only closes the dialog; nothing is logged or called.
        cancelButton.setOnClickListener {
            confirmDialog.dismiss()
        }

        confirmDialog.show()
    }
}
