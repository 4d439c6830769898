/*
 * Shows prepaid refill amounts in a grid and submits a prepaid-card refill for the stored phone
 * number. onCreateView reads the saved token, language, phone and user id, applies the language to
 * the resources, then calls getListMoneyRefill to fill the grid and wires the request button,
 * which validates input and, after a confirm dialog, calls refill. Both requests go through
 * RefillApi with OkHttp callbacks that run off the main thread, so all UI work is posted to the
 * main looper, as displayError, showLoading and hideLoading do. Grid clicks set selectedAmount,
 * which the button checks and a successful refill resets to 0. When Constants.IS_TEST is set,
 * fixed amounts and a simulated refill replace both network calls.
 */
package com.elvania.easymobile

import android.app.AlertDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.GridView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.elvania.easymobile.apis.v1.RefillApi
import com.elvania.easymobile.helpers.PhoneNumberHelper
import com.elvania.easymobile.models.v1.ListMoneyRefillDataItem
import com.elvania.easymobile.models.v1.ListMoneyRefillRequest
import com.elvania.easymobile.models.v1.ListMoneyRefillResponse
import com.elvania.easymobile.models.v1.RefillByPrepaidRequest
import com.elvania.easymobile.models.v1.ResponseObject
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.io.IOException
import java.util.Locale

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Fragment holding the refill screen state: the grid, its current adapter, the chosen amount and
 * the reusable loading dialog.
 */
class RefillPrepaidActivity : Fragment() {
    var listMoneyRefillGridView: GridView? = null
    var adapter: MoneyRefillAdapter? = null
    var alertDialog: AlertDialog? = null
    /**
     * Created in onCreateView; showLoading and hideLoading use safe calls, so calling them before
     * that does nothing.
     */
    private var loadingDialog: ProgressDialog? = null
    /**
     * 0 means no amount chosen; only the grid item click listeners set it, and the request button
     * refuses to proceed while it is 0.
     */
    var selectedAmount: Float = 0f

    override fun onCreateView (
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
        ): View {
        val view = inflater.inflate(R.layout.activity_refill_prepaid, container, false)
        // activity can be null here, so every preference value is nullable; language falls back to
        // DEFAULT_LANGUAGE only when the preferences were actually read.
        val sharedPref = activity?.getSharedPreferences(Constants.SHARED_PREF_NAME, Context.MODE_PRIVATE)
        val accessToken = sharedPref?.getString(Constants.ACCESS_TOKEN_KEY, null)
        val language = sharedPref?.getString(Constants.LANGUAGE_KEY, Constants.DEFAULT_LANGUAGE)
        val phoneNumber = sharedPref?.getString(Constants.PHONE_NUMBER_KEY, null)
        val userID = sharedPref?.getInt(Constants.USER_ID_KEY, 0)

        // Construct a language-dependent resources
        val locale = Locale(language)
        // Must run before any getString below, including the loading dialog message, so those
        // strings come from the chosen language; setDefault also changes the process-wide default
        // locale.
        Locale.setDefault(locale)
        val resources = resources
        val config = Configuration(resources.configuration)
        config.locale = locale
        resources.updateConfiguration(config, resources.displayMetrics)

        // Construct a loading state dialog
        loadingDialog = ProgressDialog(this.context)
        loadingDialog?.setMessage(this.resources.getString(R.string.loading_indicator_text))
        loadingDialog?.setCancelable(false)

        val phoneLabelTextView: TextView = view.findViewById(R.id.phoneText)
        listMoneyRefillGridView = view.findViewById(R.id.listMoneyRefillGridView)
        phoneLabelTextView.text = PhoneNumberHelper.toString(phoneNumber)

        // Starts loading the amounts as soon as the view is built; if preferences were
        // unavailable, phoneNumber.toString() yields the text "null" and userID!! throws.
        getListMoneyRefill(phoneNumber.toString(), language.toString(), userID!!)

        val pinEditText: EditText = view.findViewById(R.id.pinText)
        val requestButton: Button = view.findViewById(R.id.requestButton)

        // Checks run in order and the first failing one shows its message and stops: PIN present,
        // PIN at least 14 characters, amount chosen. For example, a 13-character PIN reports an
        // invalid PIN even when an amount is selected.
        requestButton.setOnClickListener {
            if (pinEditText.text == null) {
                val message = resources.getString(R.string.refill_prepaid_required_pin)
                displayError(message)
            } else if (pinEditText.text.length < 14) {
                val message = resources.getString(R.string.refill_prepaid_invalid_pin)
                displayError(message)
            } else if (selectedAmount == 0f) {
                val message = resources.getString(R.string.refill_prepaid_required_amount)
                displayError(message)
            } else {
                // The refill only runs from this dialog's submit button; cancel just closes it.
                val dialog = Dialog(requireContext(), android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth)
                dialog.setContentView(R.layout.activity_confirm_call_dialog)

                val messageTextView = dialog.findViewById<TextView>(R.id.messageTextView)
                messageTextView.text = resources.getString(R.string.refill_prepaid_confirm_detail)

                val submitButton = dialog.findViewById<Button>(R.id.submitButton)
                submitButton.setOnClickListener {
                    dialog.dismiss()
                    // selectedAmount is read when submit is tapped, and pinEditText is passed so
                    // refill can clear it after success.
                    refill(accessToken.toString(),language.toString(), phoneNumber.toString(), userID!!, pinEditText, selectedAmount)
                }

                val cancelButton = dialog.findViewById<Button>(R.id.cancelButton)
                cancelButton.setOnClickListener {
                    dialog.dismiss()
                }

                dialog.show()
            }
        }

        return view
    }

    /**
     * Fills the grid with refill amounts, from a fixed list in test mode or from the
     * list-money-refill API otherwise, and installs the click handling that selects an amount or
     * expands the list.
     */
    fun getListMoneyRefill (
        phoneNumber: String,
        language: String,
        userId: Int
        ) {
        // Holds the full amount list; the click listeners capture it so the "See More" cell can
        // swap it in later.
        val data: ArrayList<ListMoneyRefillDataItem> = ArrayList<ListMoneyRefillDataItem>()

        if (Constants.IS_TEST) {
            data.add(ListMoneyRefillDataItem("1", 50F))
            data.add(ListMoneyRefillDataItem("2", 100F))
            data.add(ListMoneyRefillDataItem("3", 200F))
            data.add(ListMoneyRefillDataItem("4", 300F))
            data.add(ListMoneyRefillDataItem("5", 500F))
            data.add(ListMoneyRefillDataItem("6", 1000F))
            data.add(ListMoneyRefillDataItem("7", 3000F))
            data.add(ListMoneyRefillDataItem("8", 5000F))

            // Long lists are collapsed to MONEY_LIST_DEFAULT_ITEMS cells: the first
            // MONEY_LIST_DEFAULT_ITEMS - 1 amounts plus a placeholder. If the constant were 6, the
            // eight test amounts would show as 50, 100, 200, 300, 500 and "See More".
            if (data.size > Constants.MONEY_LIST_DEFAULT_ITEMS) {
                // create a new list to hold the items being sent
                val dataList: ArrayList<ListMoneyRefillDataItem> = ArrayList(data.take(Constants.MONEY_LIST_DEFAULT_ITEMS - 1))

                // add empty item to display "See More" button
                dataList.add(ListMoneyRefillDataItem(null, null))

                // The placeholder is recognised by its null or empty Id; tapping it points the
                // existing adapter at the full list, while any other cell stores its Amount as the
                // selection.
                val itemClickListener: (Any) -> Unit = {
                    it as ListMoneyRefillDataItem
                    if (it.Id.isNullOrEmpty()) {
                        this.adapter?.setDataSource(data)
                        this.adapter?.notifyDataSetChanged()
                    } else {
                        selectedAmount = it.Amount!!
                    }
                }

                adapter = MoneyRefillAdapter(requireContext(), dataList, itemClickListener)
                listMoneyRefillGridView!!.adapter = this.adapter
            } else {
                val itemClickListener: (Any) -> Unit = { }

                adapter = MoneyRefillAdapter(requireContext(), data, itemClickListener)
                listMoneyRefillGridView!!.adapter = this.adapter
            }
        } else {
            val requestObject = ListMoneyRefillRequest(
                Constants.COST_CENTER_NUMBER,
                Constants.CHANNEL,
                language,
                Constants.APP_NAME,
                Constants.SOURCE,
                userId.toString(),
                phoneNumber,
                Constants.TABLE_USER_REF
            )
            val refillApi = RefillApi(requireContext(), Constants.REFILL_LISTMONEYREFILL_POST_API)
            // OkHttp calls these methods on a background thread, so nothing here touches views
            // directly.
            refillApi.postListMoneyRefill(requestObject, object: Callback {
                override fun onFailure(call: Call, e: IOException) {
                    Log.e("RefillPre-ListMonRefill", "exception is $e")

                    // If the fragment has been detached, context is null and the failure is only
                    // logged.
                    val message = context?.getString(R.string.refill_prepaid_get_error) ?: return
                    displayError(message)
                }

                override fun onResponse(call: Call, response: Response) {
                    if (response.isSuccessful) {
                        val body = response.body!!.string()

                        // Construct response body in a data class
                        val moshi = Moshi.Builder().build()
                        // Parses the body with Moshi into ListMoneyRefillResponse; a null result
                        // skips all grid updates.
                        val jsonAdapter = moshi.adapter<ListMoneyRefillResponse>(Types.newParameterizedType(ListMoneyRefillResponse::class.java))
                        val responseObject = jsonAdapter.fromJson(body)

                        if (responseObject != null) {
                            // When IsSuccess is false, nothing is shown and the grid stays unset.
                            if (responseObject.IsSuccess!!) {
                                // Only the first group whose Name equals this literal contributes
                                // amounts; if none matches, data stays empty and the grid gets an
                                // empty adapter.
                                for (group in responseObject.Object!!) {
                                    if (group.Name.equals("TOT Prepaid Card")) {
                                        for (item in group.ListAmount!!) {
                                            data.add(item)
                                        }
                                        break
                                    }
                                }

                                if (data.size > Constants.MONEY_LIST_DEFAULT_ITEMS) {
                                    // create a new list to hold the items being sent
                                    val dataList: ArrayList<ListMoneyRefillDataItem> = ArrayList(data.take(Constants.MONEY_LIST_DEFAULT_ITEMS - 1))

                                    // add empty item to display "See More" button
                                    dataList.add(ListMoneyRefillDataItem(null, null))

                                    val itemClickListener: (Any) -> Unit = {
                                        it as ListMoneyRefillDataItem
                                        if (it.Id.isNullOrEmpty()) {
                                            adapter?.setDataSource(data)
                                            adapter?.notifyDataSetChanged()
                                        } else {
                                            selectedAmount = it.Amount!!
                                        }
                                    }

                                    // The adapter is built on the callback thread, and the method
                                    // returns without updating the grid if the fragment is no
                                    // longer attached.
                                    adapter = MoneyRefillAdapter(this@RefillPrepaidActivity.context ?: return, dataList, itemClickListener)

                                    // Assigning the adapter touches the GridView, so it is posted
                                    // to the main thread.
                                    val mainHandler = Handler(Looper.getMainLooper())
                                    mainHandler.post {
                                        listMoneyRefillGridView!!.adapter = adapter
                                    }
                                } else {
                                    // Same selection logic as the collapsed case, so a short list
                                    // still sets selectedAmount on tap.
                                    val itemClickListener: (Any) -> Unit = {
                                        it as ListMoneyRefillDataItem
                                        if (it.Id.isNullOrEmpty()) {
                                            adapter?.setDataSource(data)
                                            adapter?.notifyDataSetChanged()
                                        } else {
                                            selectedAmount = it.Amount!!
                                        }
                                    }

                                    adapter = MoneyRefillAdapter(this@RefillPrepaidActivity.context ?: return, data, itemClickListener)

                                    val mainHandler = Handler(Looper.getMainLooper())
                                    mainHandler.post {
                                        listMoneyRefillGridView!!.adapter = adapter
                                    }
                                }
                            }
                        }
                    } else {
                        val message = context?.getString(R.string.refill_prepaid_get_error) ?: return
                        displayError(message)
                    }
                }
            })
        }
    }

    /**
     * Submits the refill with the typed PIN and chosen amount, then reports the result in a dialog
     * and, on success, clears the PIN and the selection.
     */
    fun refill (
        accessToken: String,
        language: String,
        phoneNumber: String,
        userId: Int,
        pinEditText: EditText,
        amount: Float
        ) {
        // Every outcome below, test, failure, HTTP error or parsed response, calls hideLoading, so
        // the dialog never stays up.
        showLoading()

        // Test mode simulates success locally without a request.
        if (Constants.IS_TEST) {
            val message = resources.getString(R.string.refill_prepaid_refill_done)
            displayError(message)
            pinEditText.setText("", TextView.BufferType.EDITABLE)
            selectedAmount = 0F
            adapter?.notifyDataSetChanged()
            hideLoading()
        } else {
            // The PIN text is read here on the main thread before the request starts.
            val pin = pinEditText.text.toString()
            val requestObject = RefillByPrepaidRequest(
                phoneNumber,
                amount.toInt(),
                pin,
                Constants.COST_CENTER_NUMBER,
                Constants.CHANNEL,
                language,
                Constants.APP_NAME,
                Constants.SOURCE,
                userId.toString(),
                phoneNumber,
                Constants.TABLE_USER_REF
            )
            val refillApi = RefillApi(requireContext(), Constants.REFILL_REFILLBYPREPAID_POST_API)
            refillApi.postRefillByPrepaid(requestObject, object: Callback {
                override fun onFailure(call: Call, e: IOException) {
                    hideLoading()

                    Log.e("RefillPre-Refill", "exception is $e")
                    val message = context?.getString(R.string.refill_prepaid_refill_error) ?: return
                    displayError(message)
                }

                override fun onResponse(call: Call, response: Response) {
                    // Hidden first so the loading dialog closes whichever branch follows.
                    hideLoading()

                    if (response.isSuccessful) {
                        val body = response.body!!.string()

                        // Construct response body in a data class
                        val moshi = Moshi.Builder().build()
                        // Moshi maps the body into ResponseObject, whose Message and IsSuccess
                        // drive the result dialog.
                        val jsonAdapter = moshi.adapter<ResponseObject>(Types.newParameterizedType(ResponseObject::class.java))
                        val responseObject = jsonAdapter.fromJson(body)

                        if (responseObject != null) {
                            val mainHandler = Handler(Looper.getMainLooper())
                            // The server's Message is shown for both success and rejection;
                            // clearing the PIN and resetting the selection touch views, so they
                            // run inside this main-thread post.
                            mainHandler.post {
                                displayError(responseObject.Message!!)

                                if (responseObject.IsSuccess!!) {
                                    pinEditText.setText("", TextView.BufferType.EDITABLE)
                                    selectedAmount = 0F
                                    adapter?.notifyDataSetChanged()
                                }
                            }
                        }
                    } else {
                        // Non-2xx responses show the generic refill error unless the fragment is
                        // detached.
                        val message = context?.getString(R.string.refill_prepaid_refill_error) ?: return
                        displayError(message)
                    }
                }
            })
        }
    }

    /**
     * Shows errors and success messages alike in a one-button dialog; posting makes it callable
     * from any thread, and it does nothing if the fragment is detached when the post runs.
     */
    fun displayError(message: String) {
        Handler(Looper.getMainLooper()).post {
            val dialog = Dialog(context ?: return@post, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth)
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

    fun showLoading() {
        // Posted so the background callbacks and the main thread can both call it.
        Handler(Looper.getMainLooper()).post {
            loadingDialog?.show()
        }
    }

    fun hideLoading() {
        Handler(Looper.getMainLooper()).post {
            // hide keeps the same dialog instance so the next showLoading can show it again.
            loadingDialog?.hide()
        }
    }
}
