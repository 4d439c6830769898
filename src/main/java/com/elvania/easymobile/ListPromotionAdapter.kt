/*
 * Lists the promotions offered for one phone number and lets the user register one or view its
 * details first. getView builds each row from a ListPromotionData entry, picking icons and the
 * time row by type and the description by language. It then wires two click paths: a direct
 * confirm-and-register dialog, and a detail dialog that loads data through PromotionApi before
 * offering the same registration. Both paths share the one loadingDialog field, which a click must
 * create before showLoading or hideLoading can show anything. When IS_TEST is set, network calls
 * are skipped and fixed content or a done message is shown instead.
 */
package com.elvania.easymobile

import android.annotation.SuppressLint
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.elvania.easymobile.Constants.Companion.APP_NAME
import com.elvania.easymobile.Constants.Companion.CHANNEL
import com.elvania.easymobile.Constants.Companion.COST_CENTER_NUMBER
import com.elvania.easymobile.Constants.Companion.IS_TEST
import com.elvania.easymobile.Constants.Companion.PROMOTION_GETPROMOTION_POST_API
import com.elvania.easymobile.Constants.Companion.PROMOTION_PROMOTIONINFOBYNUMBER_POST_API
import com.elvania.easymobile.Constants.Companion.PROMOTION_TOPPINGREGISTER_POST_API
import com.elvania.easymobile.Constants.Companion.SOURCE
import com.elvania.easymobile.Constants.Companion.TABLE_USER_REF
import com.elvania.easymobile.apis.v1.PromotionApi
import com.elvania.easymobile.models.v1.GetPromotionRequest
import com.elvania.easymobile.models.v1.ListPromotionData
import com.elvania.easymobile.models.v1.PhoneNumberRequest
import com.elvania.easymobile.models.v1.ToppingRegisterRequest

import java.util.ArrayList

/**
 * The phoneNumber, language and userId values go into every request this adapter sends. The title
 * is shown on every row. The type picks data styling for Constants.TYPE_NET and call styling for
 * any other value.
 */
class ListPromotionAdapter(
    private val activity: FragmentActivity?,
    val context: Context,
    val simType: String,
    val phoneNumber: String,
    val language: String,
    val userId: Int,
    private val title: String,
    private val dataSource: ArrayList<ListPromotionData>,
    private val type: String
) : BaseAdapter() {

    /**
     * Taken from the constructor context, so rows inflate with that context's theme.
     */
    private val inflater: LayoutInflater
            = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    /**
     * Shared by every row and both click paths. Each confirm or detail click replaces it, and
     * showLoading and hideLoading act on whichever instance the field holds when their posted
     * block runs.
     */
    var loadingDialog : ProgressDialog? = null

    override fun getCount(): Int {
        return dataSource.size
    }

    override fun getItem(position: Int): Any {
        return dataSource[position]
    }

    /**
     * The id is just the position, so it is not tied to the item and changes if dataSource is
     * reordered.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * A new row is inflated on every call and convertView is ignored, so no state from a recycled
     * row can carry over.
     */
    @SuppressLint("ViewHolder", "InflateParams")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        // Get view for row item
        val rowView = inflater.inflate(R.layout.buy_topping_group_detail_list_item, parent, false)

        val typeImageView = rowView.findViewById(R.id.pro_type_image_view) as ImageView
        val titleTextView = rowView.findViewById(R.id.title_text_view) as TextView
        val subTitleTextView = rowView.findViewById(R.id.sub_title_text_view) as TextView
        val descTextView = rowView.findViewById(R.id.internet_text_view) as TextView
        val timeLinearLayout = rowView.findViewById(R.id.time_linear_layout) as LinearLayout
        val timeTextView = rowView.findViewById(R.id.time_text_view) as TextView
        val viewDetailButton = rowView.findViewById(R.id.viewDetailButton) as Button
        val applyImageView = rowView.findViewById(R.id.applyImageView) as ImageView

        // The cast holds because getItem returns entries of dataSource, which only holds
        // ListPromotionData.
        val proItem = getItem(position) as ListPromotionData

        // The time row appears only for data promotions, so timeTextView is filled below but
        // hidden for call promotions.
        if (type == Constants.TYPE_NET) {
            typeImageView.setImageResource(R.drawable.ic_data)
            timeLinearLayout.visibility = VISIBLE
        }
        else {
            typeImageView.setImageResource(R.drawable.ic_call_white)
            timeLinearLayout.visibility = GONE
        }

        titleTextView.text = title
        subTitleTextView.text = proItem.PromotionName

        // Any language other than exactly "en" falls back to PromotionDesc.
        val promotionDescHtml = if (language == "en") proItem.PromotionDesc_EN else proItem.PromotionDesc

        // On API 24 and later the flag-taking overload is used, and older versions use the
        // single-argument one. In both cases toString drops the spans, so only plain text reaches
        // the TextView.
        val promotionDesc = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(promotionDescHtml, Html.FROM_HTML_MODE_COMPACT).toString()
        } else {
            Html.fromHtml(promotionDescHtml).toString()
        }

        descTextView.text = promotionDesc

        // A null Time shows "-" rather than an empty cell.
        timeTextView.text = if (proItem.Time != null) proItem.Time else "-"

        // Quick path: confirm and register straight from the row without opening details.
        applyImageView.setOnClickListener {
            // custom dialog
            val dialog = Dialog(context,
                android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth
            )
            dialog.setContentView(R.layout.activity_buy_topping_dialog)
            dialog.findViewById<TextView>(R.id.titleTextMessage).text = context.resources.getString(R.string.buy_topping_confirm_title)
            dialog.findViewById<TextView>(R.id.messageTextView).text = context.resources.getString(R.string.buy_topping_dialog_no_topping_confirm_register)

            // The values they hold now, "" and true, are what the callback receives, because the
            // constructor gets the current values.
            var alertTitle = ""
            var isAlertSuccess = true

            //left button
            val confirmButton = dialog.findViewById<Button>(R.id.submitButton)
            confirmButton.setOnClickListener {
                dialog.dismiss()

                // A fresh ProgressDialog is created on each confirm. It is non-cancelable, so it
                // stays up until hideLoading is called.
                loadingDialog = ProgressDialog(context)
                loadingDialog!!.setMessage(context.resources.getString(R.string.loading_indicator_text))
                loadingDialog?.setCancelable(false)
                showLoading()

                // In test mode the loader is posted and then hidden right away, and the done text
                // is shown through the alert dialog even though it is not an error.
                if (IS_TEST) {
                    hideLoading()
                    val alertDesc = context.resources.getString(R.string.buy_topping_topping_register_done)
                    displayError(alertDesc)
                } else {
                    // proItem.ID!! throws a NullPointerException if the item has no ID.
                    // phoneNumber fills both the number slot and the later user reference slot.
                    val request = ToppingRegisterRequest(
                        phoneNumber,
                        proItem.ID!!.toString(),
                        COST_CENTER_NUMBER,
                        CHANNEL,
                        language,
                        APP_NAME,
                        SOURCE,
                        userId.toString(),
                        phoneNumber,
                        TABLE_USER_REF,
                    )
                    val promotionApi = PromotionApi(context, PROMOTION_TOPPINGREGISTER_POST_API)
                    // Inside the click lambda, this still refers to the adapter, so the callback
                    // can reach showLoading, hideLoading and displayError.
                    val callback = ToppingRegisterCallback(this, isAlertSuccess, alertTitle, proItem)
                    promotionApi.postToppingRegister(request, callback)
                }
            }

            //right button
            val cancelButton = dialog.findViewById<Button>(R.id.cancelButton)
            cancelButton.setOnClickListener {
                dialog.dismiss()
            }

            dialog.show()
        }

        // Detail path: opens a dialog, fills it from the server or test data, and offers
        // registration from inside it.
        viewDetailButton.setOnClickListener {

            // The loader is created here but not shown until after the dialog is set up. The
            // nested register confirm below reuses this same instance.
            loadingDialog = ProgressDialog(context)
            loadingDialog!!.setMessage(context.resources.getString(R.string.loading_indicator_text))
            loadingDialog?.setCancelable(false)

            // custom dialog
            val dialog = Dialog(context,
                android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth
            )
            dialog.setContentView(R.layout.activity_promotion_detail_dialog)
            dialog.findViewById<TextView>(R.id.titleTextView).text = titleTextView.text
            // The apply button starts disabled. Only the test branch enables it in this method; in
            // the non-test path the callbacks receive the dialog.
            dialog.findViewById<Button>(R.id.applyBuuton).isEnabled = false
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

            if (type == Constants.TYPE_NET) {
                dialog.findViewById<ImageView>(R.id.proTypeImageView).setImageResource(R.drawable.ic_data_black)
                dialog.findViewById<LinearLayout>(R.id.timeLinearLayout).visibility = VISIBLE
            }
            else {
                dialog.findViewById<ImageView>(R.id.proTypeImageView).setImageResource(R.drawable.ic_call_black)
                dialog.findViewById<LinearLayout>(R.id.timeLinearLayout).visibility = GONE
            }

            showLoading()
            // Passed by value, so setting it to true later in the test branch does not reach any
            // callback.
            var isAlertSuccess = false

            if (IS_TEST) {
                isAlertSuccess = true
                dialog.findViewById<Button>(R.id.applyBuuton).isEnabled = true

                hideLoading()
            }
            else{
                // This request is built without the promotion ID, unlike the GetPromotion request
                // below.
                val request = PhoneNumberRequest(
                    phoneNumber,
                    COST_CENTER_NUMBER,
                    CHANNEL,
                    language,
                    APP_NAME,
                    SOURCE,
                    userId.toString(),
                    phoneNumber,
                    TABLE_USER_REF,
                )
                val promotionApi = PromotionApi(context, PROMOTION_PROMOTIONINFOBYNUMBER_POST_API)
                val callback = PromotionInfoCallback(this, isAlertSuccess, dialog)
                // In non-test mode two requests, this one and the GetPromotion request, are sent
                // one after the other, and both callbacks receive the same dialog.
                promotionApi.postPromotionInfoByNumber(request, callback)
            }

            // Test mode copies the row's own texts into the dialog and uses fixed strings for the
            // USSD and condition fields.
            if (IS_TEST) {
                dialog.findViewById<TextView>(R.id.subTitleTextView).text = subTitleTextView.text
                dialog.findViewById<TextView>(R.id.internetTextView).text = descTextView.text
                dialog.findViewById<TextView>(R.id.timeTextView).text = timeTextView.text
                dialog.findViewById<Button>(R.id.applyBuuton).text = context.resources.getString(R.string.buy_topping_apply_button)
                dialog.findViewById<TextView>(R.id.ussdTextView).text = "USSD กด *1801*19# โทรออก"
                dialog.findViewById<TextView>(R.id.conditionTitleTextView).text = context.resources.getString(R.string.buy_topping_condition_title)
                dialog.findViewById<TextView>(R.id.conditionDetailTextView).text = "- สำหรับแพ็คเกจเสริม Max Topping"
            } else {
                // Here the ID is passed as it is, while ToppingRegisterRequest takes it as a
                // string.
                val request = GetPromotionRequest(
                    proItem.ID!!,
                    COST_CENTER_NUMBER,
                    CHANNEL,
                    language,
                    APP_NAME,
                    SOURCE,
                    userId.toString(),
                    phoneNumber,
                    TABLE_USER_REF,
                )
                val promotionApi = PromotionApi(context, PROMOTION_GETPROMOTION_POST_API)
                val callback = GetPromotionCallback(this, dialog)
                promotionApi.postGetPromotion(request, callback)
            }

            // Tapping this asks for confirmation in a second dialog on top of the detail dialog.
            val registerButton = dialog.findViewById<Button>(R.id.applyBuuton)
            registerButton.setOnClickListener {

                // custom dialog
                val registerDialog = Dialog(context,
                    android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth
                )
                registerDialog.setContentView(R.layout.activity_buy_topping_dialog)
                registerDialog.findViewById<TextView>(R.id.titleTextMessage).text = context.resources
                    .getString(R.string.buy_topping_confirm_title)
                registerDialog.findViewById<TextView>(R.id.messageTextView).text = context.resources
                    .getString(R.string.buy_topping_dialog_no_topping_confirm_register)

                var alertTitle = ""
                var isAlertSuccess = true

                //left button
                val confirmButton = registerDialog.findViewById<Button>(R.id.submitButton)
                confirmButton.setOnClickListener {
                    registerDialog.dismiss()

                    // No new loader is created here; it shows the one assigned when the detail
                    // dialog was opened.
                    showLoading()

                    val request = ToppingRegisterRequest(
                        phoneNumber,
                        proItem.ID!!.toString(),
                        COST_CENTER_NUMBER,
                        CHANNEL,
                        language,
                        APP_NAME,
                        SOURCE,
                        userId.toString(),
                        phoneNumber,
                        TABLE_USER_REF,
                    )
                    val promotionApi = PromotionApi(context, PROMOTION_TOPPINGREGISTER_POST_API)
                    // The callback keeps the detail dialog reference even though the dialog is
                    // dismissed just below.
                    val callback = ListPromotionToppingCallback(this, isAlertSuccess, alertTitle, dialog, proItem)
                    promotionApi.postToppingRegister(request, callback)

                    // The detail dialog is closed as soon as the request is sent, without waiting
                    // for the response.
                    dialog.dismiss()
                }

                //right button
                val cancelButton = registerDialog.findViewById<Button>(R.id.cancelButton)
                cancelButton.setOnClickListener {
                    registerDialog.dismiss()
                }

                registerDialog.show()
            }

            val closeImageView = dialog.findViewById<ImageView>(R.id.closeImageView)
            closeImageView.setOnClickListener {
                dialog.dismiss()
            }

            dialog.show()
        }

        return rowView
    }

    /**
     * The dialog is built on the main looper, so callers can call this from any thread, including
     * network callbacks.
     */
    fun displayError(message: String) {
        Handler(Looper.getMainLooper()).post {
            // custom dialog
            val dialog = Dialog(context,
                android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth
            )
            dialog.setContentView(R.layout.activity_alert_dialog)

            val messageTextView = dialog.findViewById<TextView>(R.id.messageTextView)
            messageTextView.text = message

            val submitButton = dialog.findViewById<Button>(R.id.submitButton)
            submitButton.setOnClickListener {
                dialog.dismiss()
            }

            dialog.show()
        }
    }

    /**
     * Posting to the main looper makes this callable from any thread. If loadingDialog is still
     * null when the block runs, nothing happens.
     */
    fun showLoading() {
        Handler(Looper.getMainLooper()).post {
            loadingDialog?.show()
        }
    }

    /**
     * Calls hide rather than dismiss, so the same instance can be shown again by the next
     * showLoading.
     */
    fun hideLoading() {
        Handler(Looper.getMainLooper()).post {
            loadingDialog?.hide()
        }
    }

}
