/*
 * Shows a refill screen where the user picks a credit-card amount from a grid, confirms it, and
 * then sees the returned payment page in a fullscreen web dialog. onCreateView reads stored
 * settings, applies the language and calls getListMoneyRefill to fill the grid, whose click
 * handler stores the pick in selectedAmount. The request button checks that field and, after a
 * confirm dialog, passes it to refill. OkHttp callbacks run off the main thread, so every UI
 * change from them is posted to the main looper. When Constants.IS_TEST is set, both calls skip
 * the network.
 */
package com.elvania.easymobile

import android.app.AlertDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.res.Configuration
import android.net.http.SslError
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.GridView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.elvania.easymobile.apis.v1.RefillApi
import com.elvania.easymobile.helpers.PhoneNumberHelper
import com.elvania.easymobile.models.v1.ListMoneyRefillDataItem
import com.elvania.easymobile.models.v1.ListMoneyRefillRequest
import com.elvania.easymobile.models.v1.ListMoneyRefillResponse
import com.elvania.easymobile.models.v1.RefillByCreditCardRequest
import com.elvania.easymobile.models.v1.RefillByCreditCardResponse
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import java.util.Locale

class RefillCreditCardActivity : Fragment() {

    /**
     * Built in onCreateView with the localized loading text and made non-cancelable, so the user
     * can't dismiss it while a refill runs. refill shows it, and every refill outcome hides it.
     */
    private var loadingDialog: ProgressDialog? = null

    var alertDialog: AlertDialog? = null
    /**
     * Replaced on every list load. The grid click handlers reach it through this field, so an
     * expander tap updates whichever adapter is current.
     */
    var adapter: MoneyRefillAdapter? = null
    var listMoneyRefillGridView: GridView? = null
    /**
     * Amount of the tapped grid item. 0F means nothing is picked, which the request button
     * rejects. It is reset to 0F after a successful refill, so the next refill needs a fresh pick.
     */
    var selectedAmount: Float = 0F

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view:View = inflater.inflate(R.layout.activity_refill_credit_card, container, false)
        // Every preference read below is null when the fragment has no host activity.
        val sharedPreferences = activity?.getSharedPreferences(Constants.SHARED_PREF_NAME, Context.MODE_PRIVATE)
        val accessToken = sharedPreferences?.getString(Constants.ACCESS_TOKEN_KEY, null)
        val language = sharedPreferences?.getString(Constants.LANGUAGE_KEY, Constants.DEFAULT_LANGUAGE)
        val phoneNumber = sharedPreferences?.getString(Constants.PHONE_NUMBER_KEY, null)
        // getInt falls back to 0 when no user id was stored. The value is sent as a string in both
        // request bodies.
        val userId = sharedPreferences?.getInt(Constants.USER_ID_KEY, 0)

        // Applied before any string is read below, so the loading text and dialogs use the stored
        // language. The language falls back to Constants.DEFAULT_LANGUAGE when unset.
        val locale = Locale(language)
        Locale.setDefault(locale)
        val res = resources
        val configuration = Configuration(res.configuration)
        configuration.locale = locale
        res.updateConfiguration(configuration, res.displayMetrics)

        loadingDialog = ProgressDialog(context)
        loadingDialog!!.setMessage(resources.getString(R.string.loading_indicator_text))
        loadingDialog!!.setCancelable(false)

        listMoneyRefillGridView = view.findViewById(R.id.listMoneyRefillGridView)

        val phoneNumberTextView: TextView = view.findViewById(R.id.phone_text)

        phoneNumberTextView.text = PhoneNumberHelper.toString(phoneNumber)

        // Loading starts as soon as the view is inflated. In the network case the grid stays empty
        // until the callback posts an adapter.
        getListMoneyRefill(phoneNumber.toString(), language.toString(), userId!!);

        val requestButton: Button = view.findViewById(R.id.requestButton)
        requestButton.setOnClickListener {
            // 0F is the marker for nothing picked, so this check also catches the state right
            // after a successful refill.
            if(selectedAmount == 0F) {
                val message = res.getString(R.string.refill_credit_card_required_amount)
                displayError(message)
            } else {
                val dialog = Dialog(requireContext(),android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth)
                dialog.setContentView(R.layout.activity_confirm_call_dialog)
                val messageTextView: TextView = dialog.findViewById(R.id.messageTextView)
                messageTextView.text = res.getString(R.string.refill_prepaid_confirm_detail)
                val callAgreeButton: Button = dialog.findViewById(R.id.submitButton)
                callAgreeButton.setOnClickListener {
                    // Dismissed before refill runs, so the confirm dialog is gone when the loading
                    // dialog appears.
                    dialog.dismiss()
                    refill(accessToken.toString(), language.toString(), phoneNumber.toString(), userId!!, selectedAmount)
                }
                val callDisagreeButton: Button = dialog.findViewById(R.id.cancelButton)
                callDisagreeButton.setOnClickListener {
                    dialog.dismiss()
                }
                dialog.show()
            }
        }

        return view
    }

    /**
     * Builds the amount list and binds a MoneyRefillAdapter to the grid, using either a fixed test
     * list or the server's Credit Card group. When there are more amounts than
     * Constants.MONEY_LIST_DEFAULT_ITEMS, the grid first shows a shortened list ending in an
     * expander item. For example, with the eight test amounts and a limit of 6, the grid shows 50,
     * 100, 200, 300, 500 and the expander. Tapping the expander swaps in all eight.
     */
    fun getListMoneyRefill(phoneNumber: String, language: String, userId: Int) {
        // Full list of amounts. The expander's click handler swaps this same list into the
        // adapter, so it must stay unchanged once bound.
        val listUIResult = ArrayList<ListMoneyRefillDataItem>()
        if (Constants.IS_TEST) {
            listUIResult.add(ListMoneyRefillDataItem("1", 50F))
            listUIResult.add(ListMoneyRefillDataItem("2", 100F))
            listUIResult.add(ListMoneyRefillDataItem("3", 200F))
            listUIResult.add(ListMoneyRefillDataItem("4", 300F))
            listUIResult.add(ListMoneyRefillDataItem("5", 500F))
            listUIResult.add(ListMoneyRefillDataItem("6", 1000F))
            listUIResult.add(ListMoneyRefillDataItem("7", 3000F))
            listUIResult.add(ListMoneyRefillDataItem("8", 5000F))

            // The test is strictly greater than, so a list exactly at the limit is shown whole
            // with no expander.
            if(listUIResult.count() > Constants.MONEY_LIST_DEFAULT_ITEMS) {
                // A trailing item without id expands the grid to every amount when tapped.
                val listUI = ArrayList(listUIResult.toMutableList().subList(0, Constants.MONEY_LIST_DEFAULT_ITEMS - 1))
                // The null id is what the click handler tests to tell the expander apart from a
                // real amount.
                listUI.add(ListMoneyRefillDataItem(null, null))
                adapter = MoneyRefillAdapter(requireContext(),
                    listUI,
                    {
                        // An item whose id is empty also counts as the expander, not only one
                        // whose id is null.
                        if(it.Id.isNullOrEmpty()){
                            adapter?.setDataSource(listUIResult)
                            adapter?.notifyDataSetChanged()
                        } else {
                            // Amount is forced non-null here. Only the expander item carries a
                            // null amount, and it takes the other branch.
                            selectedAmount = it.Amount!!
                        }
                    })

                listMoneyRefillGridView!!.adapter = adapter

                // Returns so the unshortened adapter below is not built over this one.
                return
            }

            adapter = MoneyRefillAdapter(requireContext(),
                listUIResult,
                { })

            listMoneyRefillGridView!!.adapter = adapter
        }
        else {
            // Request fields come from Constants, except language, user id and phone number, which
            // come from preferences.
            val companyNumber = Constants.COST_CENTER_NUMBER
            val channel = Constants.CHANNEL
            val appName = Constants.APP_NAME
            val source = Constants.SOURCE
            val mobileUserId = userId.toString()
            val tableUserRef = Constants.TABLE_USER_REF

            val body = ListMoneyRefillRequest(companyNumber, channel, language, appName, source, mobileUserId, phoneNumber, tableUserRef)

            val api = RefillApi(requireContext(), Constants.REFILL_LISTMONEYREFILL_POST_API)

            api.postListMoneyRefill(body, object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    Log.e("RefillCC-ListMonRefill", "exception is " + e)
                    // If the fragment is already detached there is no context, and the error is
                    // dropped.
                    val ctx = context ?: return
                    val message = ctx.getString(R.string.refill_credit_card_get_error)
                    displayError(message)
                }

                override fun onResponse(call: Call, response: Response) {
                    if (response.isSuccessful) {
                        // The body is forced non-null, and string() consumes it, so it is read
                        // only once.
                        val json = response.body!!.string()
                        val jsonAdapter = Moshi.Builder().build().adapter<ListMoneyRefillResponse>(
                            Types.newParameterizedType(ListMoneyRefillResponse::class.java)
                        )
                        val listResponse = jsonAdapter.fromJson(json)

                        listResponse?.let {
                            // When IsSuccess is false, no message is shown and the grid stays as
                            // it was.
                            if (it.IsSuccess!!) {
                                // Only the first group named exactly Credit Card is used. If none
                                // matches, the list stays empty and an empty grid is bound below.
                                for (data in it.Object!!) {
                                    if(data.Name.equals("Credit Card")){
                                        data.ListAmount!!.forEach{
                                            listUIResult.add(it)
                                        }
                                        break
                                    }
                                }

                                if(listUIResult.count() > Constants.MONEY_LIST_DEFAULT_ITEMS) {
                                    // A trailing item without id expands the grid to every amount when tapped.
                                    val listUI = ArrayList(listUIResult.toMutableList().subList(0, Constants.MONEY_LIST_DEFAULT_ITEMS - 1))
                                    listUI.add(ListMoneyRefillDataItem(null, null))
                                    // context ?: return leaves the whole callback if the fragment
                                    // was detached while the request ran.
                                    adapter = MoneyRefillAdapter(context ?: return,
                                        listUI,
                                        {
                                            if(it.Id.isNullOrEmpty()){
                                                adapter?.setDataSource(listUIResult)
                                                adapter?.notifyDataSetChanged()
                                            } else {
                                                selectedAmount = it.Amount!!
                                            }
                                        })

                                    // The adapter is built on the callback thread but attached on
                                    // the main thread, because views may only be touched there.
                                    Handler(Looper.getMainLooper()).post(java.lang.Runnable {
                                        listMoneyRefillGridView!!.adapter = adapter
                                    })

                                    return
                                }

                                // This uses the same handler as the shortened case, so a server
                                // item with a null or empty id would still act as the expander.
                                adapter = MoneyRefillAdapter(context ?: return,
                                    listUIResult,
                                    {
                                        if(it.Id.isNullOrEmpty()){
                                            adapter?.setDataSource(listUIResult)
                                            adapter?.notifyDataSetChanged()
                                        } else {
                                            selectedAmount = it.Amount!!
                                        }
                                    })

                                Handler(Looper.getMainLooper()).post(java.lang.Runnable {
                                    listMoneyRefillGridView!!.adapter = adapter
                                })

                                return
                            }
                        }
                    } else {
                        val ctx = context ?: return
                        val message = ctx.getString(R.string.refill_credit_card_get_error)
                        displayError(message)
                    }
                }
            })
        }
    }

    /**
     * Shows the loading dialog, then either fakes success in test mode or posts the refill
     * request. On success, the response's Object is loaded as a page in a fullscreen WebView
     * dialog with a close button. Each outcome of the network path hides the loading dialog before
     * doing anything else.
     */
    fun refill(accessToken: String, language: String, phoneNumber: String, userId: Int, amount: Float) {
        showLoading()

        // showLoading and hideLoading are both posted to the main looper and run in that order, so
        // here the dialog may only flash.
        if (Constants.IS_TEST) {
            hideLoading()
            val message = resources.getString(R.string.refill_credit_card_refill_done)
            displayError(message)

            // Clears the pick as the network success path does, so the button demands a new
            // amount.
            selectedAmount = 0F
            adapter?.notifyDataSetChanged()
        }
        else {
            val companyNumber = Constants.COST_CENTER_NUMBER
            val channel = Constants.CHANNEL
            val appName = Constants.APP_NAME
            val source = Constants.SOURCE
            val mobileUserId = userId.toString()
            val tableUserRef = Constants.TABLE_USER_REF

            // amount.toInt() drops any fraction, so 99.9F would be sent as 99. The phone number
            // appears twice in the body.
            val body = RefillByCreditCardRequest(phoneNumber, amount.toInt(), companyNumber, channel, language, appName, source, mobileUserId, phoneNumber, tableUserRef)

            val api = RefillApi(requireContext(), Constants.REFILL_REFILLBYCREDITCARD_POST_API)
            api.postRefillByCreditCard(body, object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    hideLoading()
                    Log.e("RefillCC-Refill", "exception is " + e)
                    val message = context?.getString(R.string.refill_credit_card_refill_error) ?: return
                    displayError(message)
                }

                override fun onResponse(call: Call, response: Response) {
                    // Hidden before the body is inspected, so the dialog goes away whatever the
                    // response holds.
                    hideLoading()

                    if (response.isSuccessful) {
                        val json = response.body!!.string()
                        val jsonAdapter = Moshi.Builder().build().adapter<RefillByCreditCardResponse>(
                            Types.newParameterizedType(RefillByCreditCardResponse::class.java)
                        )
                        val refillResponse = jsonAdapter.fromJson(json)

                        refillResponse?.let {
                            if (it.IsSuccess!!) {
                                // The callback thread can't touch views, so the reset and the
                                // whole dialog run inside this posted Runnable. It returns without
                                // a dialog if the fragment was detached by then.
                                Handler(Looper.getMainLooper()).post(java.lang.Runnable {
                                    selectedAmount = 0F
                                    adapter?.notifyDataSetChanged()

                                    val dialog = Dialog(context ?: return@Runnable,android.R.style.Theme_Light_NoTitleBar_Fullscreen)
                                    dialog.setContentView(R.layout.activity_refill_credit_card_dialog)
                                    val payWebView: WebView = dialog.findViewById(R.id.webViewContent)
                                    // JavaScript and DOM storage are enabled so the page can run
                                    // scripts and keep web storage state.
                                    payWebView.getSettings().setJavaScriptEnabled(true)
                                    payWebView.getSettings().setDomStorageEnabled(true);

                                    payWebView.webViewClient = object : WebViewClient() {
                                        // Certificate errors are handled by the platform default, which cancels the load.
                                        override fun onReceivedSslError(v: WebView, handler: SslErrorHandler, er: SslError) {
                                            super.onReceivedSslError(v, handler, er)
                                        }

                                    }

                                    // Object is forced non-null and used as the URL. Because a
                                    // WebViewClient is set, links the page follows load inside
                                    // this dialog.
                                    payWebView.loadUrl(it.Object!!)

                                    val closeButton: Button = dialog.findViewById(R.id.buttonClose)
                                    closeButton.setOnClickListener {
                                        dialog.dismiss()
                                    }

                                    dialog.show()
                                })
                            } }
                    } else {
                        val message = context?.getString(R.string.refill_credit_card_refill_error) ?: return
                        displayError(message)
                    }
                }
            })
        }
    }

    /**
     * Posts to the main looper so it can be called from OkHttp callback threads. The dialog is
     * skipped when the fragment has no context at run time. Besides errors, it also shows the
     * test-mode success message and the missing-amount prompt.
     */
    fun displayError(message: String) {
        Handler(Looper.getMainLooper()).post(java.lang.Runnable {
            val dialog = Dialog(context ?: return@Runnable,android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth)
            dialog.setContentView(R.layout.activity_alert_dialog)

            val messageTextView: TextView = dialog.findViewById(R.id.messageTextView)
            messageTextView.text = message

            val submitButton: Button = dialog.findViewById(R.id.submitButton)
            submitButton.setOnClickListener {
                dialog.dismiss()
            }

            dialog.show()
        })
    }

    /**
     * Posted rather than run directly so it can be called from any thread. The null-safe call does
     * nothing before onCreateView has built the dialog.
     */
    fun showLoading() {
        Handler(Looper.getMainLooper()).post(java.lang.Runnable {
            loadingDialog?.show()
        })
    }

    /**
     * hide keeps the dialog instance, so showLoading can show it again on the next refill.
     */
    fun hideLoading() {
        Handler(Looper.getMainLooper()).post(java.lang.Runnable {
            loadingDialog?.hide()
        })
    }
}
