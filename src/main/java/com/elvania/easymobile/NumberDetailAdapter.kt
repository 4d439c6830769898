/*
 * Lists service numbers, each row showing a name and a button labelled with the number. Tapping
 * the button opens a confirmation dialog; on submit the dialog closes, an action record built from
 * the stored phone number, language and user id is posted asynchronously, and the number is
 * dialled directly. Logging and dialling run in separate try blocks, so a failure in one is logged
 * and does not stop the other.
 */
package com.elvania.easymobile

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.TextView

import com.elvania.easymobile.apis.v1.LogApi
import com.elvania.easymobile.models.v1.DetailResponse
import com.elvania.easymobile.models.v1.LogActionRequest

import java.io.IOException
import java.util.ArrayList

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class NumberDetailAdapter(
    private val context: Context,
    private val dataSource: ArrayList<DetailResponse>,
) : BaseAdapter() {

    private val inflater: LayoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int = dataSource.size

    override fun getItem(position: Int): Any = dataSource[position]

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val rowView = inflater.inflate(R.layout.number_detail_list_item, parent, false)

        val nameTextView = rowView.findViewById<TextView>(R.id.titleTextView)
        val mainTextView = rowView.findViewById<Button>(R.id.donateButton)

        val menuItem = getItem(position) as DetailResponse
        nameTextView.text = menuItem.Name
        mainTextView.text = menuItem.Main

        // Ask for confirmation, then log the action and place the call
        mainTextView.setOnClickListener {

            // A new dialog is built on each tap, using the device default light dialog theme with
            // no action bar.
            val dialog =
            Dialog(context, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth)
            dialog.setContentView(R.layout.activity_confirm_call_dialog)
            val messageTextView = dialog.findViewById<TextView>(R.id.messageTextView)
            messageTextView.text = menuItem.Main

            val submitButton = dialog.findViewById<Button>(R.id.submitButton)
            submitButton.setOnClickListener {
                dialog.dismiss()
                try {
                    // If the phone number is missing, the !! below throws, the catch logs it, and
                    // no action is posted, though the call still goes ahead.
                    val userData: SharedPreferences? =
                        context.getSharedPreferences(Constants.SHARED_PREF_NAME, Context.MODE_PRIVATE)
                    val user_phone_number = userData?.getString(Constants.PHONE_NUMBER_KEY, null)
                    val language = userData?.getString(Constants.LANGUAGE_KEY, null)
                    // An unset user id reads as 0 and is sent as the string "0".
                    val userId = userData?.getInt(Constants.USER_ID_KEY, 0);
                    val logActionRequest = LogActionRequest(
                        Constants.LOG_TYPE,
                        Constants.LOG_ACTION_NAME,
                        "หน้าหมายเลขให้บริการ กด USSD ${menuItem.Main}",
                        user_phone_number!!,
                        Constants.COST_CENTER_NUMBER,
                        Constants.CHANNEL,
                        language,
                        Constants.APP_NAME,
                        Constants.SOURCE,
                        userId.toString(),
                        user_phone_number,
                        Constants.TABLE_USER_REF
                    )

                    // The post is asynchronous: only network failures are logged in onFailure, and
                    // the response is ignored.
                    LogApi(context, Constants.LOG_LOGACTION_POST_API).postLogAction(
                        logActionRequest,
                        object : Callback {
                            override fun onFailure(call: Call, e: IOException) {
                                Log.e("ServiceNumber-LogAction", "exception is $e")
                            }

                            override fun onResponse(call: Call, response: Response) {
                            }
                        })
                } catch (e: Exception) {
                    Log.e("ServiceNumber-LogAction", "exception is $e")
                }

                try {
                    val dialIntent = Intent(Intent.ACTION_CALL)
                    // Uri.encode escapes '#' as %23, so a code such as *100# reaches the dialer
                    // whole instead of being cut at '#' as a URI fragment.
                    dialIntent.data = Uri.parse("tel:" + Uri.encode(menuItem.Main))
                    // ACTION_CALL dials without showing the dialer and needs the CALL_PHONE
                    // permission; a SecurityException or missing handler is caught and logged
                    // below.
                    context.startActivity(dialIntent)
                } catch (e: Exception) {
                    Log.e("ServiceNumber-call", "exception is $e")
                }

            }

            val cancelButton = dialog.findViewById<Button>(R.id.cancelButton)
            // Cancel only closes the dialog, with nothing logged or dialled.
            cancelButton.setOnClickListener {
                dialog.dismiss()
            }
            dialog.show()

        }

        return rowView
    }

}
