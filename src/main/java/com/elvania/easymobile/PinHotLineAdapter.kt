/*
 * Backs a list of hotline entries. Each row shows an image loaded with Glide, the hotline number
 * and its name. Tapping the image opens a confirm dialog, and confirming dismisses it, posts a log
 * action describing the tap unless Constants.IS_TEST is set, and then places a direct phone call
 * to the number. Logging and calling sit in separate try blocks, so a failure while logging does
 * not stop the call.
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
import android.widget.ImageButton
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.elvania.easymobile.Constants.Companion.APP_NAME
import com.elvania.easymobile.Constants.Companion.CHANNEL
import com.elvania.easymobile.Constants.Companion.COST_CENTER_NUMBER
import com.elvania.easymobile.Constants.Companion.LANGUAGE_KEY
import com.elvania.easymobile.Constants.Companion.LOG_ACTION_NAME
import com.elvania.easymobile.Constants.Companion.LOG_LOGACTION_POST_API
import com.elvania.easymobile.Constants.Companion.LOG_TYPE
import com.elvania.easymobile.Constants.Companion.PHONE_NUMBER_KEY
import com.elvania.easymobile.Constants.Companion.SHARED_PREF_NAME
import com.elvania.easymobile.Constants.Companion.SOURCE
import com.elvania.easymobile.Constants.Companion.TABLE_USER_REF
import com.elvania.easymobile.Constants.Companion.USER_ID_KEY
import com.elvania.easymobile.apis.v1.LogApi
import com.elvania.easymobile.models.v1.HotlineResponse
import com.elvania.easymobile.models.v1.LogActionRequest
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * dataSource supplies both the row count and the items, and a row's position doubles as its id.
 */
class PinHotLineAdapter(private val context: Context, private var dataSource: ArrayList<HotlineResponse>): BaseAdapter() {
    private val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int {
        return this.dataSource.size
    }

    override fun getItem(position: Int): Any {
        return this.dataSource[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A fresh row is inflated on every call; convertView is not used.
        val rowView: View = this.inflater.inflate(R.layout.pin_hotline_item, parent, false)
        val hotLineImageButton: ImageButton = rowView.findViewById(R.id.hotLineImageButton)
        val hotLineNumberTextView: TextView = rowView.findViewById(R.id.hotLineNumberTextView)
        val hotLineNameTextView: TextView = rowView.findViewById(R.id.hotLineNameTextView)
        val hotline: HotlineResponse = this.getItem(position) as HotlineResponse
        try {
            // The loading drawable shows until the image arrives. DiskCacheStrategy.ALL keeps both
            // the fetched and the resized image on disk. Any exception while setting up the load
            // is logged, and the row still gets its texts.
            val options: RequestOptions = RequestOptions()
                .placeholder(R.drawable.loading)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter()
            Glide.with(this.context)
                .load(hotline.Image)
                .apply(options)
                .into(hotLineImageButton)
        }
        catch (e: java.lang.Exception) {
            Log.e("HotLine-Image", "exception is $e")
        }
        hotLineNumberTextView.text = hotline.Number
        hotLineNameTextView.text = hotline.Name

        hotLineImageButton.setOnClickListener {
            // A new dialog is built on each tap, showing the number that will be called.
            val confirmDialog: Dialog = Dialog(this.context, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth)
            confirmDialog.setContentView(R.layout.activity_confirm_call_dialog)
            val messageTextView = confirmDialog.findViewById<TextView>(R.id.messageTextView)
            messageTextView.text = hotline.Number
            val submitButton: Button = confirmDialog.findViewById(R.id.submitButton)
            submitButton.setOnClickListener {
                confirmDialog.dismiss()
                // In test mode logging is skipped, but the call below still happens.
                if (!Constants.IS_TEST)
                {
                    try {
                        val sharedPreferences: SharedPreferences? = this.context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)
                        val phoneNumber: String? = sharedPreferences?.getString(PHONE_NUMBER_KEY, null)
                        val language: String? = sharedPreferences?.getString(LANGUAGE_KEY, null)
                        // The description is fixed text followed by the hotline number. If no
                        // phone number is stored, the !! throws and the empty catch below swallows
                        // it. The user id falls back to 0 when none is stored.
                        val logAction: LogActionRequest = LogActionRequest(
                            LOG_TYPE,
                            LOG_ACTION_NAME,
                            "หน้าหมายเลขด่วน กด USSD ${hotline.Number}",
                            phoneNumber!!,
                            COST_CENTER_NUMBER,
                            CHANNEL,
                            language,
                            APP_NAME,
                            SOURCE,
                            sharedPreferences?.getInt(USER_ID_KEY, 0).toString(),
                            phoneNumber,
                            TABLE_USER_REF
                        )
                        // The log request is sent asynchronously and its outcome is only logged on
                        // failure, so the call below does not wait for it.
                        LogApi(this.context, LOG_LOGACTION_POST_API)
                            .postLogAction(logAction, object : Callback {
                                override fun onFailure(call: Call, e: IOException) {
                                    Log.e("HotLine-LogAction", "exception is $e")
                                }
                                override fun onResponse(call: Call, response: Response) {

                                }
                            })
                    }
                    catch (e: Exception) {

                    }
                }

                try {
                    // ACTION_CALL dials without further confirmation. Uri.encode escapes
                    // characters such as '#' so service codes reach the dialer intact rather than
                    // being parsed as a URI fragment. If the call cannot be started, the exception
                    // is only logged.
                    val intent: Intent = Intent(Intent.ACTION_CALL)
                    intent.setData(Uri.parse("tel:" + Uri.encode(hotline.Number)))
                    this.context.startActivity(intent)
                }
                catch (e: java.lang.Exception) {
                    Log.e("HotLine-call", "exception is $e")
                }
            }

            // Cancel only dismisses the dialog, with no logging and no call.
            val cancelButton: Button = confirmDialog.findViewById(R.id.cancelButton)
            cancelButton.setOnClickListener {
                confirmDialog.dismiss()
            }
            confirmDialog.show()
        }

        return rowView
    }
}
