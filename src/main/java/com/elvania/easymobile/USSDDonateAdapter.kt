/*
 * Lists donation entries, each with a button that dials that entry's USSD code after a
 * confirmation dialog. On confirm, the dialog closes, an action log built from shared preferences
 * is posted asynchronously through LogApi, and then an ACTION_CALL intent is started with the code
 * as a tel: URI. Logging and dialing sit in separate try blocks, so a failure in one does not stop
 * the other.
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
import android.widget.TextView

import com.elvania.easymobile.apis.v1.LogApi
import com.elvania.easymobile.models.v1.DetailResponse
import com.elvania.easymobile.models.v1.LogActionRequest

import java.io.IOException
import java.text.DecimalFormat
import java.util.ArrayList

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Rows come straight from the caller's list by position, and the position also serves as the row
 * id.
 */
class USSDDonateAdapter(private val context: Context, private val dataSource: ArrayList<DetailResponse>) : BaseAdapter() {

    private val inflater: LayoutInflater
            = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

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
     * Binds the name, description, code label and formatted amount, then wires the button to the
     * confirmation dialog.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Get view for row item
        val rowView = inflater.inflate(R.layout.donate_list_item, parent, false)

        val nameTextView = rowView.findViewById(R.id.titleTextView) as TextView
        val detailTextView = rowView.findViewById(R.id.detailTextView) as TextView
        val donateButton = rowView.findViewById(R.id.donateButton) as Button
        val amountTextView = rowView.findViewById(R.id.amountTextView) as TextView

        val donate = getItem(position) as DetailResponse

        nameTextView.text = donate.Name
        detailTextView.text = donate.Description
        donateButton.text = donate.Main

        // A null Amount is formatted as 0, between the three amount strings.
        val decimalFormat = DecimalFormat(Constants.DONATE_NUMBER_FORMAT)
        amountTextView.text = context.resources.getString(R.string.other_donate_amount_1)+ " " + decimalFormat.format(donate.Amount ?: 0) + " " + context.resources.getString(R.string.other_donate_amount_2) + " " + context.resources.getString(R.string.other_donate_amount_3)

        // Each tap builds a new dialog that captures this row's donate entry.
        donateButton.setOnClickListener {

            val alertDialog = Dialog(context,android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth)
            alertDialog.setContentView(R.layout.activity_confirm_call_dialog)

            alertDialog.findViewById<TextView>(R.id.messageTextView).text = donate.Main

            alertDialog.findViewById<Button>(R.id.submitButton).setOnClickListener {

                // Dismissed before the log and call work, so the dialog closes even if either
                // throws.
                alertDialog.dismiss()

                try {
                    val sharedPreferences = context.getSharedPreferences(Constants.SHARED_PREF_NAME,Context.MODE_PRIVATE)
                    // A missing phone number makes the later non-null assertion throw inside this
                    // try. The log is then skipped, but the call below is still attempted.
                    val myPhoneNumber = sharedPreferences.getString(Constants.PHONE_NUMBER_KEY, null)
                    val myLanguage = sharedPreferences.getString(Constants.LANGUAGE_KEY, null)
                    // Defaults to 0 when no user id is stored.
                    val myUserID = sharedPreferences.getInt(Constants.USER_ID_KEY, 0)

                    val actionDetail = "\u0e2b\u0e19\u0e49\u0e32\u0e1a\u0e23\u0e34\u0e08\u0e32\u0e04 \u0e01\u0e14 USSD " + donate.Main

                    val logActionRequest = LogActionRequest(Constants.LOG_TYPE,Constants.LOG_ACTION_NAME,actionDetail,myPhoneNumber!!,Constants.COST_CENTER_NUMBER,Constants.CHANNEL,myLanguage,Constants.APP_NAME,Constants.SOURCE,myUserID.toString(),myPhoneNumber,Constants.TABLE_USER_REF)

                    val logActionApi = LogApi(context, Constants.LOG_LOGACTION_POST_API)

                    // The request is enqueued through OkHttp callbacks. Only failures are logged,
                    // and the response body is ignored.
                    logActionApi.postLogAction(logActionRequest, object : Callback {
                        override fun onFailure(call: Call, e: IOException) {
                            Log.e("Donate-LogAction", "exception is " + e)
                        }

                        override fun onResponse(call: Call, response: Response) {}
                    })
                } catch (e: Exception) {
                    Log.e("Donate-LogAction", "exception is " + e)
                }

                // ACTION_CALL needs the CALL_PHONE permission, so a SecurityException or a missing
                // dialer is caught and logged here.
                try {
                    val intentUssdCall = Intent(Intent.ACTION_CALL)
                    // The code is encoded so that its "#" is not read as a URI fragment.
                    intentUssdCall.data = Uri.parse("tel:" + Uri.encode(donate.Main))
                    context.startActivity(intentUssdCall)
                } catch (e: Exception) {
                    Log.e("Donate-call", "exception is " + e)
                }
            }
            // Cancel just closes the dialog, with no log and no call.
            alertDialog.findViewById<Button>(R.id.cancelButton).setOnClickListener {
                alertDialog.dismiss()
            }

            alertDialog.show()
        }

        return rowView
    }
}
