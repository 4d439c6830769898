/*
 * Fetches a subscriber's usage history for a date range from a POST endpoint and shows it as an
 * HTML table in a WebView. onCreateView reads the date range and endpoint path from the fragment
 * arguments, then getUsagePeriod builds the request from shared preferences and sends it through
 * GlobalApi with an OkHttp callback. A successful reply is parsed with Moshi, turned into markup
 * by createHtmlTable and loaded into the WebView; failures load an error page and show a toast.
 * Callbacks run off the main thread, so every view change is posted to the main looper. updateView
 * restarts the fetch for a new range, and both it and onDetach cancel the call held in
 * usageHistoryRequest.
 */
package com.elvania.easymobile

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.elvania.easymobile.apis.v1.GlobalApi
import com.elvania.easymobile.models.UsageHistoryJsonData
import com.elvania.easymobile.models.v1.SearchColumn
import com.elvania.easymobile.models.v1.UsageHistoryData
import com.elvania.easymobile.models.v1.UsageHistoryDetailData
import com.elvania.easymobile.models.v1.UsageHistoryRequest
import com.elvania.easymobile.models.v1.UsageHistoryResponse
import com.squareup.moshi.Moshi
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import java.io.IOException
import java.util.Locale

/**
 * Fragment whose onCreateView must run before any fetch, because the posted view updates reach the
 * WebView and progress bar only through the fields it fills.
 */
class UsageHistoryTabDetailActivity : Fragment() {
    /**
     * HTML row fragments collected by addToArray; cleared together with dataListJson and emptyData
     * on each updateView.
     */
    private val dataList: MutableList<String> = mutableListOf()
    /**
     * Parsed rows collected by addToArrayJson.
     */
    private val dataListJson: MutableList<UsageHistoryJsonData> = mutableListOf()
    private var selectedDate: String? = null
    private var startDate: DateTime? = null
    private var endDate: DateTime? = null
    /**
     * Keeps the first string passed to addToArray, whether or not that string was accepted as a
     * row.
     */
    private var emptyData: String? = null
    private val dateFormat = Constants.DATE_FORMAT
    private var progressBar: ProgressBar? = null
    private var webViewContent: WebView? = null
    /**
     * The in-flight OkHttp call, replaced on every fetch so updateView and onDetach can cancel the
     * latest one.
     */
    private var usageHistoryRequest: Call? = null
    private var apiUrl: String? = null
    private var previousDays = 0

    /**
     * Inflates the layout, reads the arguments and starts the first fetch before returning the
     * view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(
            R.layout.activity_profile_usage_history_tab_detail,
            container,
            false
        )

        // requireArguments throws IllegalStateException when the fragment was created without
        // arguments; apiUrl below is read with a null-safe call instead.
        val args = requireArguments()
        selectedDate = args.getString("selectedDate")
        val fmt = DateTimeFormat.forPattern(Constants.USAGE_HISTORY_SEARCH_DATE_FORMAT)

        // Both bounds use the same pattern that getUsagePeriod uses later to turn them back into
        // request strings.
        startDate = fmt.parseDateTime(args.getString("startDate"))
        endDate = fmt.parseDateTime(args.getString("endDate"))

        webViewContent = view.findViewById<View>(R.id.webViewContent) as WebView
        progressBar = view.findViewById<View>(R.id.progressBar) as ProgressBar

        webViewContent?.apply {
            webChromeClient = MyWebChromeClient(progressBar)
        }
        apiUrl = arguments?.getString("apiUrl")
        // Runs after both views are found, so the runnables this call posts see non-null views.
        getUsagePeriod()
        return view
    }

    /**
     * Posts the toast because it is called from the network callback thread.
     */
    fun displayError(message: String) {
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Replaces the range, clears every accumulated result and starts a new fetch, so rows from two
     * ranges never mix.
     */
    fun updateView(days: Int, date: String, startDate: DateTime, endDate: DateTime) {
        this.previousDays = days
        this.selectedDate = date
        this.startDate = startDate
        this.endDate = endDate
        dataList.clear()
        dataListJson.clear()
        emptyData = null
        // Cancels the previous call only if it exists and is not already cancelled; a cancelled
        // call reaches onFailure with isCanceled true and is then only logged.
        if (usageHistoryRequest?.isCanceled() != true) {
            usageHistoryRequest?.cancel()
        }
        getUsagePeriod()
    }

    /**
     * Cancelling here sends any pending failure down the logged-only branch, which does not call
     * showDefaultPageError and so does not touch resources after detach.
     */
    override fun onDetach() {
        super.onDetach()
        Log.d("UsageHistoryTabDetail", "onDetach")
        if (usageHistoryRequest?.isCanceled() != true) {
            usageHistoryRequest?.cancel()
        }
    }

    /**
     * Only delegates to getUsagePeriod.
     */
    private fun createTable() {
        getUsagePeriod()
    }

    /**
     * Shows the progress bar and blanks the WebView, then sends the request; the bar is hidden
     * again by whichever callback runs.
     */
    private fun getUsagePeriod() {
        Handler(Looper.getMainLooper()).post {
            progressBar?.visibility = View.VISIBLE
            webViewContent?.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
        }

        // Preferences are read through activity, so when the fragment has no activity all three
        // values are null.
        val sharedPreferences = activity?.getSharedPreferences(Constants.SHARED_PREF_NAME, Context.MODE_PRIVATE)
        val language = sharedPreferences?.getString(Constants.LANGUAGE_KEY, null)
        val phoneNumber = sharedPreferences?.getString(Constants.PHONE_NUMBER_KEY, null)
        val userId = sharedPreferences?.getInt(Constants.USER_ID_KEY, 0)

        val usageHistoryRequestData : UsageHistoryRequest?

        if (apiUrl.isNullOrEmpty()) {
            // Without an endpoint no request is made, and the blank page and progress bar posted
            // above stay as they are.
            return
        } else {
            // Replaces the first character of the stored number with the country prefix, for
            // example a stored "0" followed by nine digits becomes "66" followed by those same
            // nine digits.
            val phoneNumber66 = "66${phoneNumber.toString().substring(1)}"
            val startDateStr =
                startDate?.toString(Constants.USAGE_HISTORY_SEARCH_DATE_FORMAT) ?: ""
            val endDateStr = endDate?.toString(Constants.USAGE_HISTORY_SEARCH_DATE_FORMAT) ?: ""
            // Locale.US keeps the upper-casing independent of the device locale.
            val langUppercase = language.toString().uppercase(Locale.US)
            usageHistoryRequestData = UsageHistoryRequest(
                "AccountNo",
                phoneNumber66,
                startDateStr,
                endDateStr,
                1,
                1000000,
                langUppercase
            )
            val baseUrl = Constants.MOBILE_API_V1
            // Drops the first character of apiUrl before appending it, so a path such as "/usage"
            // is added to the base URL as "usage".
            val requestUrl = baseUrl + this.apiUrl!!.substring(1)
            Log.d("GetUsageHistory", "Call API URL : $requestUrl")
            // The returned Call is kept so a later updateView or onDetach can cancel it.
            usageHistoryRequest = GlobalApi(requireContext(), requestUrl, 300).postGetUsageHistory(
                usageHistoryRequestData,
                object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        // A cancelled call is an expected result of updateView or onDetach and
                        // changes nothing on screen; any other failure hides the bar and shows the
                        // error page.
                        if (!call.isCanceled()) {
                            val mainHandler = Handler(Looper.getMainLooper())
                            mainHandler.post(Runnable {
                                progressBar?.visibility = View.GONE
                            })
                            Log.e("History-GetUsageHistory", "exception is $e")
                            showDefaultPageError()
                        } else {
                            Log.d("History-GetUsageHistory", "$e")
                        }

                    }

                    // Hides the progress bar first on every path, then loads either the table or
                    // the error page.
                    override fun onResponse(call: Call, response: Response) {
                        val mainHandler = Handler(Looper.getMainLooper())

                        mainHandler.post(Runnable {
                            progressBar?.visibility = View.GONE
                        })

                        try {
                            if (response.isSuccessful) {
                                // Any exception in this block, including a null body, a Moshi
                                // parse error, a null parsed object or a bad timestamp in
                                // createHtmlTable, ends in the catch and shows the error page.
                                val responseData = response.body!!.string()

                                Log.d("GetUsageHistory", "Response API URL : $requestUrl")
                                Log.d("GetUsageHistory", "Response Body= $responseData")
                                val moshi = Moshi.Builder().build()
                                val jsonAdapter =
                                    moshi.adapter(UsageHistoryResponse::class.java)
                                val usageHistoryResponse = jsonAdapter.fromJson(responseData)

                                // When IsSuccess is false the reply is treated like an HTTP error.
                                if (usageHistoryResponse?.IsSuccess!!) {
                                    val table = createHtmlTable(
                                        usageHistoryResponse.ObjectLabel,
                                        usageHistoryResponse.Object
                                    )
                                    // The HTML is built on the callback thread and only loading it
                                    // is posted to the main thread.
                                    mainHandler.post(Runnable {
                                        webViewContent?.loadDataWithBaseURL(
                                            null,
                                            table,
                                            "text/html",
                                            "utf-8",
                                            null
                                        )
                                    })
                                } else {
                                    showDefaultPageError()
                                }
                            } else {
                                showDefaultPageError()

                            }
                        } catch (e: Exception) {
                            // Catches every Exception, so no failure in parsing or HTML building
                            // escapes the callback.
                            Log.e("History-GetUsageHistory", "exception is $e")
                            showDefaultPageError()
                        }
                    }
                }
            )
        }
    }

    /**
     * Skips strings that contain "no data" or "history unavailable" in any letter case.
     */
    fun addToArray(data: String) {
        if (!hasNoData(data) && !hasAvailable(data)) {
            // The first accepted string keeps its opening table tag and header row and only loses
            // the closing tag; later strings keep just their data rows, so the joined list forms
            // one table with one header.
            if (dataList.size == 0) {
                val firstRow = data.replace("</table>", "")
                dataList.add(firstRow)
            } else {
                val row = extractRow(data)
                dataList.add(row)
            }
        }

        // Stores only the first string ever passed, including one that was filtered out above.
        if (emptyData.isNullOrEmpty()) {
            emptyData = data
        }
    }

    /**
     * The first batch is taken whole; later batches drop rows whose DateTimeOfEvent value is an
     * empty string, while a row with a null DateTimeOfEvent is kept because null is not equal to
     * "".
     */
    fun addToArrayJson(data: List<UsageHistoryJsonData>) {
        if (dataListJson.size == 0) {
            for (row in data) {
                dataListJson.add(row)
            }
        } else {
            for (row in data) {
                if (row.DateTimeOfEvent?.Value != "") {

                    dataListJson.add(row)
                }
            }
        }
    }

    fun hasNoData(data: String): Boolean {
        return data.contains("no data", true)
    }

    fun hasAvailable(data: String): Boolean {
        return data.contains("history unavailable", true)
    }

    /**
     * Example: "<table a='b'><tr>h</tr><tr>r</tr></table>" becomes "<tr>h</tr><tr>r</tr>" after
     * removeTable and "<tr>r</tr>" after removeHeaderRow.
     */
    fun extractRow(data: String): String {
        var row = removeTable(data)
        row = removeHeaderRow(row)
        return row
    }

    fun removeTable(data: String): String {
        // Cuts through the first ">", which is the end of the opening table tag; with no ">" the
        // index is -1 + 1 = 0 and nothing is removed.
        val start = data.indexOf(">") + 1
        var row = data.removeRange(0, start)
        row = row.replace("</table>", "")
        return row
    }

    fun removeHeaderRow(data: String): String {
        // Searching from index 1 skips a "<tr>" at index 0 and finds the second row; if there is
        // no later "<tr>", start is -1 and removeRange throws.
        val start = data.indexOf("<tr>", 1)
        val row = data.removeRange(0, start)
        return row
    }

    /**
     * Builds a table from a label list and a list of maps, one row per map and one cell per entry
     * in the map's iteration order.
     */
    fun createHtmlTable(header: List<String>?, data: List<Map<String, Any?>>?): String {
        val sharedPreferences = activity?.getSharedPreferences(Constants.SHARED_PREF_NAME, Context.MODE_PRIVATE)
        val language = sharedPreferences?.getString(Constants.LANGUAGE_KEY, Constants.DEFAULT_LANGUAGE)

        // A null header list leaves out the header row but still renders the data rows.
        val htmlHeader = if (header == null) {
            ""
        } else {
            var headerText =
                "<tr style='text-align:center;border-bottom: 1px solid #3498DB;border-top: 1px solid #3498DB;'>"
            for (row in header) {
                headerText += "<td>$row</td>"
            }
            "$headerText</tr>"
        }
        var htmlBody = ""
        val fmt = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")

        // A null or empty data list returns a fixed message block instead of a table.
        if (data != null && data.isNotEmpty()) {
            for (row in data) {
                htmlBody += "<tr style='text-align:center;color:#000;border-bottom: 1px solid #f2f2f2;'>"
                for (r in row.entries) {
                    // Keys that contain "generation_timestamp" in any letter case are parsed as
                    // timestamps; every other value is written as its toString text.
                    if (r.key.contains("generation_timestamp", true)) {
                        // Values must match "yyyy-MM-dd HH:mm:ss"; a value that does not match
                        // throws, and in onResponse that ends in the catch and the error page.
                        val gtValue = fmt.parseDateTime(r.value.toString())
                        // Kotlin's nullable equals returns false for a null language, so a missing
                        // language uses the non-Thai format; the Thai branch adds 543 to the
                        // parsed year.
                        if (language.equals("th",true)) {
                            // Thai users see the Buddhist-era year
                            htmlBody += "<td>${gtValue.toString("dd/MM/")}${gtValue.year + 543} ${gtValue.toString("\nHH:mm")}</td>"
                        } else {
                            htmlBody += "<td>${gtValue.toString("dd/MM/yyyy\nHH:mm")}</td>"
                        }
                    } else {
                        htmlBody += "<td>${r.value}</td>"
                    }
                }
                htmlBody += "</tr>"
            }
        } else {
            return "<div style='text-align:center;color:#FF0000;'><i>\u0e44\u0e21\u0e48\u0e21\u0e35\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25\u0e01\u0e32\u0e23\u0e43\u0e0a\u0e49\u0e07\u0e32\u0e19</i></div>"
        }

        // The header row and body rows are placed into the shared template's two placeholders.
        return getTableTemplate().replace("{HEADER}", htmlHeader).replace("{ROWS}", htmlBody)
    }

    /**
     * Builds a table for one usage type from UsageHistoryData; a missing or empty Details list
     * returns the same fixed message block as createHtmlTable.
     */
    fun getTableBody(type: String, data: UsageHistoryData): String {
        if (data.History == null) {
            return "<div style='text-align:center;color:#FF0000;'><i>\u0e44\u0e21\u0e48\u0e21\u0e35\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25\u0e01\u0e32\u0e23\u0e43\u0e0a\u0e49\u0e07\u0e32\u0e19</i></div>"
        }

        if (data.History?.Details == null) {
            return "<div style='text-align:center;color:#FF0000;'><i>\u0e44\u0e21\u0e48\u0e21\u0e35\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25\u0e01\u0e32\u0e23\u0e43\u0e0a\u0e49\u0e07\u0e32\u0e19</i></div>"
        }

        if (data.History?.Details?.size == 0) {
            return "<div style='text-align:center;color:#FF0000;'><i>\u0e44\u0e21\u0e48\u0e21\u0e35\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25\u0e01\u0e32\u0e23\u0e43\u0e0a\u0e49\u0e07\u0e32\u0e19</i></div>"
        }

        // The first item only supplies the column names
        val firstRow = data.History?.Details!![0]
        var body = ""
        var header: String? = ""

        // A type other than the four listed leaves header and body empty, so the result is the
        // bare table template.
        when (type) {
            "SMS" -> {
                header = getSmsTableHeader(firstRow)
                body = getSmsTableRow(data.History?.Details)
            }

            "Data" -> {
                header = getGprsTableHeader(firstRow)
                body = getGprsTableRow(data.History?.Details)
            }

            "Refill" -> {
                header = getRefillTableHeader(firstRow)
                body = getRefillTableRow(data.History?.Details)
            }

            "Voice" -> {
                header = getVoiceTableHeader(firstRow)
                body = getVoiceTableRow(data.History?.Details)
            }
        }
        // The row builders start at index 1, so a Details list of three items gives one header row
        // and two data rows.
        return getTableTemplate().replace("{HEADER}", header ?: "").replace("{ROWS}", body)
    }

    /**
     * Returns null for a null column list; otherwise returns the opening row tag followed by one
     * cell per column Name.
     */
    fun getTableHeader(columns: List<SearchColumn>?): String? {
        var header = ""
        if (columns != null) {
            header =
                "<tr style='text-align:center;border-bottom: 1px solid #3498DB;border-top: 1px solid #3498DB;'>"
            for (col in columns) {
                header += "<td>" + col.Name + "</td>"
            }
        } else {
            return null
        }
        return header
    }

    /**
     * Header cells come from the Name of each field in the first item; a null field becomes the
     * text "null" in the Kotlin string template.
     */
    fun getVoiceTableHeader(data: UsageHistoryDetailData): String? {
        return "<tr style='text-align:center;border-bottom: 1px solid #3498DB;border-top: 1px solid #3498DB;'><td>${data.DateTimeOfEvent?.Name}</td><td>${data.UsedQuantity1?.Name}</td><td>${data.CalledNumber?.Name}</td><td>${data.EventCostVAT?.Name}</td><td>${data.RemainingCreditMain?.Name}</td></tr>"
    }

    /**
     * The empty-list branch returns a five-column "No data" row; from getTableBody it is never
     * reached because empty lists are handled there.
     */
    fun getVoiceTableRow(data: List<UsageHistoryDetailData>?): String {
        if (data == null || data.isEmpty()) {
            return getNoDataTableRow(5)
        }
        var body = ""
        // Index 0 is skipped because that item supplies only the header names; a one-item list
        // yields an empty body.
        for (i in 1 until data.size) {
            body += "<tr style='text-align:center;color:#000;border-bottom: 1px solid #f2f2f2;'><td>${data[i].DateTimeOfEvent?.Value}</td><td>${data[i].UsedQuantity1?.Value}</td><td>${data[i].CalledNumber?.Value}</td><td>${data[i].EventCostVAT?.Value}</td><td>${data[i].RemainingCreditMain?.Value}</td></tr>"
        }
        return body
    }

    fun getSmsTableHeader(data: UsageHistoryDetailData): String? {
        return "<tr style='text-align:center;border-bottom: 1px solid #3498DB;border-top: 1px solid #3498DB;'><td>${data.DateTimeOfEvent?.Name}</td><td>${data.CalledNumber?.Name}</td><td>${data.EventCostVAT?.Name}</td><td>${data.RemainingCreditMain?.Name}</td></tr>"
    }

    fun getSmsTableRow(data: List<UsageHistoryDetailData>?): String {
        if (data == null || data.isEmpty()) {
            return getNoDataTableRow(4)
        }
        var body = ""
        for (i in 1 until data.size) {
            body += "<tr style='text-align:center;color:#000;border-bottom: 1px solid #f2f2f2;'><td>${data[i].DateTimeOfEvent?.Value}</td><td>${data[i].CalledNumber?.Value}</td><td>${data[i].EventCostVAT?.Value}</td><td>${data[i].RemainingCreditMain?.Value}</td></tr>"
        }
        return body
    }

    fun getGprsTableHeader(data: UsageHistoryDetailData): String? {
        return "<tr style='text-align:center;border-bottom: 1px solid #3498DB;border-top: 1px solid #3498DB;'><td>${data.DateTimeOfEvent?.Name}</td><td>${data.UsedQuantity2?.Name}</td><td>${data.EventCostVAT?.Name}</td><td>${data.RemainingCreditMain?.Name}</td></tr>"
    }

    fun getGprsTableRow(data: List<UsageHistoryDetailData>?): String {
        if (data == null || data.isEmpty()) {
            return getNoDataTableRow(4)
        }
        var body = ""
        for (i in 1 until data.size) {
            body += "<tr style='text-align:center;color:#000;border-bottom: 1px solid #f2f2f2;'><td>${data[i].DateTimeOfEvent?.Value}</td><td>${data[i].UsedQuantity2?.Value}</td><td>${data[i].EventCostVAT?.Value}</td><td>${data[i].RemainingCreditMain?.Value}</td></tr>"
        }
        return body
    }

    fun getRefillTableHeader(data: UsageHistoryDetailData): String? {
        return "<tr style='text-align:center;border-bottom: 1px solid #3498DB;border-top: 1px solid #3498DB;'><td>${data.DateTimeOfEvent?.Name}</td><td>${data.RefillAmountMain?.Name}</td><td>${data.RemainingCreditMain?.Name}</td></tr>"
    }

    fun getRefillTableRow(data: List<UsageHistoryDetailData>?): String {
        if (data == null || data.isEmpty()) {
            return getNoDataTableRow(3)
        }
        var body = ""
        for (i in 1 until data.size) {
            body += "<tr style='text-align:center;color:#000;border-bottom: 1px solid #f2f2f2;'><td>${data[i].DateTimeOfEvent?.Value}</td><td>${data[i].RefillAmountMain?.Value}</td><td>${data[i].RemainingCreditMain?.Value}</td></tr>"
        }
        return body
    }

    /**
     * The colspan matches the column count of each table kind: 5 for voice, 4 for SMS and data, 3
     * for refill.
     */
    fun getNoDataTableRow(columns: Int): String {
        return "<tr style='text-align:center;color:#000;'><td colspan='$columns'><i>No data</i></td></tr>"
    }

    /**
     * Loads a grey error message into the WebView and shows the same text as a toast; resources
     * requires the fragment to still be attached.
     */
    private fun showDefaultPageError() {
        val errorPage =
            "<div style='text-align:center;color:#839192;'>${resources.getString(R.string.profile_usage_history_get_error)}</div>"
        // Called from the network callback thread, while a WebView must be used on the main one.
        Handler(Looper.getMainLooper()).post { webViewContent?.loadDataWithBaseURL(null, errorPage, "text/html", "utf-8", null) }

        val message = resources.getString(R.string.profile_usage_history_get_error)
        displayError(message)
    }

    /**
     * Callers fill {HEADER} and {ROWS} with String.replace, which replaces every occurrence of
     * each placeholder.
     */
    fun getTableTemplate() : String {
        return "<table border='0' style=';border-collapse: collapse;width:100%;width:100%;background:#ffffff;font-size: 11px;'>{HEADER}{ROWS}</table>"
    }

    /**
     * Holds the progress bar, but onProgressChanged only defers to the base class; the bar is
     * shown and hidden by getUsagePeriod and the network callbacks.
     */
    private class MyWebChromeClient(
        val progressBar: ProgressBar?
    ) : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
        }
    }
}
