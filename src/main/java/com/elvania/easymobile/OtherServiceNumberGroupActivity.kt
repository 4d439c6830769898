/*
 * Shows a list of detail rows for one number group inside a fragment. A caller builds it with
 * newInstance, which stores the group id in the arguments, and onCreate reads it back.
 * onCreateView applies the saved language, then fills the list in one of two ways: with fixed
 * sample rows when Constants.IS_TEST is set, or by posting a DetailRequest through NumberApi. The
 * network answer arrives on a background thread, so the rows are collected there and the adapter
 * is attached by posting to the main looper. Every failure path ends in a short toast.
 */
package com.elvania.easymobile

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.elvania.easymobile.apis.v1.NumberApi
import com.elvania.easymobile.models.v1.DetailRequest
import com.elvania.easymobile.models.v1.DetailResponse
import com.elvania.easymobile.models.v1.ListOfDetailResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import java.util.Locale
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class OtherServiceNumberGroupActivity : Fragment() {
    // Store instance variables
    private var id: Int? = null

    /**
     * ARG_PAGE is the single key the arguments Bundle uses, written by newInstance and read by
     * onCreate.
     */
    companion object {
        val ARG_PAGE = "ARG_PAGE"

        /**
         * Passing the id through the arguments Bundle rather than a constructor lets the framework
         * hand it back when it recreates the fragment.
         */
        fun newInstance(id: Int): OtherServiceNumberGroupActivity {
            val args = Bundle()
            args.putInt(ARG_PAGE, id)
            val fragment = OtherServiceNumberGroupActivity()
            fragment.setArguments(args)
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // getInt yields 0 when the key is absent; id stays null only when no arguments Bundle was
        // set at all.
        id = arguments?.getInt(ARG_PAGE)
    }

    @SuppressLint("CutPasteId")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.activity_other_service_number_group, container, false)

        // Get locale information
        val sharedPref = activity?.getSharedPreferences(Constants.SHARED_PREF_NAME, Context.MODE_PRIVATE)
        // The language falls back to Constants.DEFAULT_LANGUAGE when none was stored, the phone
        // number to null and the user id to 0. All three go into the request below.
        val languageCode = sharedPref?.getString(Constants.LANGUAGE_KEY, Constants.DEFAULT_LANGUAGE)
        val phoneNumber = sharedPref?.getString(Constants.PHONE_NUMBER_KEY, null)
        val userId = sharedPref?.getInt(Constants.USER_ID_KEY, 0)

        // Set locale
        val locale = Locale(languageCode)
        // Locale.setDefault changes the default for the whole process. updateConfiguration makes
        // later getString calls on these resources, including the error message below, resolve in
        // the chosen language.
        Locale.setDefault(locale)
        val config = resources.configuration
        val newConfig = Configuration(config)
        newConfig.locale = locale
        resources.updateConfiguration(newConfig, resources.displayMetrics)

        // Create list view data source
        val listDetail = ArrayList<DetailResponse>()

        //** START: TEST DATA **//
        if (Constants.IS_TEST) {
            // Sample data (test data)
            listDetail.add(
                DetailResponse(
                    1,
                    "การเติมเงินด้วยบัตร TOT3G Prepaid",
                    "",
                    "*888*[รหัสบัตรเติมเงิน]#",
                    "",
                    "",
                    null
                )
            )

            listDetail.add(
                DetailResponse(
                    2,
                    "การสอบถามยอดเงิน",
                    "",
                    "*153#",
                    "",
                    "",
                    null
                )
            )

            listDetail.add(
                DetailResponse(
                    3,
                    "การสอบถามยอดเงินกระเป๋าหลัก",
                    "",
                    "*153[1]#",
                    "",
                    "",
                    null
                )
            )

            // Set data source
            val adapter = NumberDetailAdapter(requireContext(), listDetail)
            // In test mode the adapter is set at once on the main thread and no request is made.
            view.findViewById<ListView>(R.id.number_list_view).adapter = adapter
        }
        //** END: TEST DATA **//
        else {
            // Call api
            val request = DetailRequest(
                Constants.NUMBER_DETAIL_PAGE_SIZE,
                1,
                id!!,
                Constants.COST_CENTER_NUMBER,
                Constants.CHANNEL,
                languageCode,
                Constants.APP_NAME,
                Constants.SOURCE,
                userId.toString(),
                phoneNumber,
                Constants.TABLE_USER_REF
            )

            // Call api
            val apiClient = NumberApi(requireContext(), Constants.NUMBER_LISTNUMBERDETAIL_POST_API)
            // Only this one request is sent, with 1 passed after the page size, so the list shows
            // just what this single response returns.
            apiClient.postListNumberDetail(request, object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    // Log for errors
                    Log.e("Other-ListNumberDetail", "exception is $e")

                    // Show error; a page left before the failure came drops it.
                    val errorMessage = context?.getString(R.string.other_service_number_get_error) ?: return
                    displayError(errorMessage)
                }

                // OkHttp calls this on its own worker thread, so no view is touched here; views
                // are touched only inside the posted Runnable.
                override fun onResponse(call: Call, response: Response) {
                    try {
                        if (response.isSuccessful) {
                            // Parse json
                            val responseBody = response.body!!.string()

                            // A new Moshi instance and adapter are built for every response; the
                            // parsed ListOfDetailResponse carries IsSuccess and the rows in
                            // Object.
                            val moshi = Moshi.Builder().build()
                            val myType = Types.newParameterizedType(ListOfDetailResponse::class.java)
                            val jsonAdapter: JsonAdapter<ListOfDetailResponse> = moshi.adapter(myType)

                            val responseData = jsonAdapter.fromJson(responseBody)
                            // When the body parses to null or IsSuccess is false, nothing is added
                            // and the empty list still goes to the adapter below, so the user sees
                            // an empty list and no toast.
                            if (responseData != null) {
                                    // Collect data
                                    if (responseData.IsSuccess!!) {
                                        // Add to list view data source
                                        for (data in responseData.Object!!) {
                                            listDetail.add(data)
                                        }
                                    }
                                }

                            // listDetail is completely filled before this post, so the main thread
                            // reads it only after the background writes are done.
                            val h = Handler((Looper.getMainLooper()))
                            h.post(Runnable {
                                // A page left before its answer came is no longer attached: the answer is dropped.
                                val context = context ?: return@Runnable
                                // Set data source
                                val adapter = NumberDetailAdapter(context, listDetail)
                                // view is the one inflated by this same onCreateView call,
                                // captured by the closure.
                                view.findViewById<ListView>(R.id.number_list_view).adapter = adapter
                            })
                        } else {
                            // Show error
                            val errorMessage = context?.getString(R.string.other_service_number_get_error) ?: return
                            // A non-2xx status gets the same message as a transport failure, and
                            // nothing is set on the list.
                            displayError(errorMessage)
                        }
                    } catch (ex: Exception) {
                        // Show error
                        val errorMessage = context?.getString(R.string.other_service_number_get_error) ?: return
                        // Any throw while reading or parsing lands here, such as a missing body or
                        // a null IsSuccess or Object hitting !!. It shows the same message as a
                        // failed call.
                        displayError(errorMessage)
                    }
                }
            })
        }
        // END Call api

        return view
    }

    /**
     * Toasts must be shown from the main thread, and this is called from OkHttp's callback thread,
     * so the Toast is posted to the main looper.
     */
    fun displayError(message: String) {
        val h = Handler(Looper.getMainLooper())
        h.post(Runnable { Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show() })
    }
}
