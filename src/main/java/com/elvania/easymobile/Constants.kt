/*
 * Holds the app's shared settings as companion values: the shared-preferences file and its keys,
 * the backend endpoints, request metadata, display formats, page sizes, codes shared with the
 * backend and sample data for test mode. Every endpoint string is built from BASE_URL, which reads
 * the easymobile.port system property once, when the companion is first initialised. The property
 * must therefore be set before any Constants value is touched, and later changes to it are not
 * seen. With the property unset the port is 18080.
 */
package com.elvania.easymobile

class Constants {
    companion object {
        // Switches the screens to their built-in sample data instead of the backend.
        val IS_TEST: Boolean = false

        // Shared preferences: file and keys
        val SHARED_PREF_NAME = "easymobile"
        /**
         * Each key names one entry in the single SHARED_PREF_NAME file; changing a key's string
         * leaves values saved under the old name unread.
         */
        val ACCESS_TOKEN_KEY = "access_token"
        val ACCOUNT_NAME_KEY = "account_name"
        val APP_PASSWORD_KEY = "app_password"
        val APP_PASSWORD_REQUIRED_KEY = "app_password_required"
        val APP_PASSWORD_VALUE_KEY = "app_password_value"
        val CHECKCITIZENID_KEY = "check_citizen_id"
        val CITIZENID_KEY = "citizen_id"
        val CURRENT_ACTIVITY_KEY = "current_activity"
        val EMAIL_KEY = "email"
        val FAV_STATUS_KEY = "fav_status"
        val HOME_ARGS_KEY = "home_args"
        val INFO_NUMBER_DATA = "info_number_data"
        val IS_ACTIVE_KEY = "is_active"
        val IS_LOAD = "is_load"
        val LANGUAGE_KEY = "language"
        val LOG_OUT_KEY = "log_out"
        val NEWS_FEED_KEY = "news_feed"
        val OTHER_SERVICE_ARGS_KEY = "other_service_args"
        val PHONE_NUMBER_KEY = "phone_number"
        val SIM_TYPE_KEY = "sim_type"
        val USER_ID_KEY = "user_id"

        // The operator's backend; here its stand-in on this machine (stubs/backend), on the port that
        // the system property easymobile.port gives.
        private val BASE_URL = "http://localhost:" + System.getProperty("easymobile.port", "18080") + "/"
        /**
         * MOBILE_API_V1 is the only public prefix; the endpoints from GLOBAL_GETCONFIG to
         * LOG_LOGACTION are all API_V1, then a group segment, then an action, such as
         * api/v1/global/getconfig after the base.
         */
        val MOBILE_API_V1 = BASE_URL + "api/mobile/"
        private val API_V1 = BASE_URL + "api/v1/"

        /**
         * Each name's first word matches its path's group segment, so GLOBAL_ values live under
         * global/, PROFILE_ under profile/, and so on down to LOG_ under log/.
         */
        val GLOBAL_GETCONFIG_POST_API = API_V1 + "global/getconfig"
        val GLOBAL_CHECKAPPVERSION_POST_API = API_V1 + "global/checkappversion"
        val GLOBAL_SERVICECONDITION_POST_API = API_V1 + "global/servicecondition"
        val GLOBAL_LOGINBYNUMBER_POST_API = API_V1 + "global/loginbynumber"
        val GLOBAL_LOGINVALIDATE_POST_API = API_V1 + "global/loginvalidate"
        val GLOBAL_LOGINBYSIM_POST_API = API_V1 + "global/loginbysim"
        val GLOBAL_CHECKCONNECTION_POST_API = API_V1 + "global/checkconnection"
        val GLOBAL_CHECKPIN_POST_API = API_V1 + "global/checkpin"
        val GLOBAL_SAVESETTINGALLOWNOTIFY_POST_API = API_V1 + "global/savesettingallownotify"
        val GLOBAL_GET_CDR_REPORT_POST_API = API_V1 + "global/getcdrreport"

        val PROFILE_GETPROFILE_POST_API = API_V1 + "profile/getprofile"
        val PROFILE_GETINFONUMBER_POST_API = API_V1 + "profile/getinfonumber"
        val PROFILE_LISTPHONENUMBER_POST_API = API_V1 + "profile/listphonenumber"
        val PROFILE_SETSTATUSPHONENUMBER_POST_API = API_V1 + "profile/setstatusphonenumber"
        val PROFILE_GETFAVNUMBERLIST_POST_API = API_V1 + "profile/getfavnumberlist"
        val PROFILE_ADDFAVNUMBERLIST_POST_API = API_V1 + "profile/addfavnumberlist"
        val PROFILE_EDITFAVNUMBERLIST_POST_API = API_V1 + "profile/editfavnumberlist"
        val PROFILE_DELETEFAVNUMBERLIST_POST_API = API_V1 + "profile/deletefavnumberlist"

        val PROMOTION_LISTPROMOTIONGROUPTOPN_POST_API = API_V1 + "promotion/listpromotiongrouptopn"
        val PROMOTION_LISTPROMOTIONGROUP_POST_API = API_V1 + "promotion/listpromotiongroup"
        val PROMOTION_LISTPROMOTION_POST_API = API_V1 + "promotion/listpromotion"
        val PROMOTION_GETPROMOTION_POST_API = API_V1 + "promotion/getpromotion"
        val PROMOTION_PROMOTIONINFOBYNUMBER_POST_API = API_V1 + "promotion/promotioninfobynumber"
        val PROMOTION_TOPPINGREGISTER_POST_API = API_V1 + "promotion/toppingregister"
        val PROMOTION_TOPPINGCANCEL_POST_API = API_V1 + "promotion/toppingcancel"
        val PROMOTION_PROMOTIONLISTBYNUMBER_POST_API = API_V1 + "promotion/promotionlistbynumber"
        val PROMOTION_PROMOTIONCHANGE_POST_API = API_V1 + "promotion/promotionchange"

        val REFILL_LISTMONEYREFILL_POST_API = API_V1 + "refill/listmoneyrefill"
        val REFILL_REFILLBYTOT3G_POST_API = API_V1 + "refill/refillbytot3g"
        val REFILL_REFILLBYPREPAID_POST_API = API_V1 + "refill/refillbyprepaid"
        val REFILL_REFILLBYCREDITCARD_POST_API = API_V1 + "refill/refillbycreditcard"
        val REFILL_LISTDAYREFILL_POST_API = API_V1 + "refill/listdayrefill"
        val REFILL_REFILLDAY_POST_API = API_V1 + "refill/refillday"
        val REFILL_LISTMONEYTRANSFER_POST_API = API_V1 + "refill/listmoneytransfer"
        val REFILL_CREDITTRANSFER_POST_API = API_V1 + "refill/credittransfer"

        val NUMBER_LISTNUMBERHOTLINE_POST_API = API_V1 + "number/listnumberhotline"
        val NUMBER_LISTNUMBERDONATE_POST_API = API_V1 + "number/listnumberdonate"
        val NUMBER_LISTNUMBERGROUP_POST_API = API_V1 + "number/listnumbergroup"
        val NUMBER_LISTNUMBERDETAIL_POST_API = API_V1 + "number/listnumberdetail"

        val BANNER_LISTBANNER_POST_API = API_V1 + "banner/listbanner"
        val BANNER_LISTBANNERTOPN_POST_API = API_V1 + "banner/listbannertopn"
        val BANNER_GETBANNER_POST_API = API_V1 + "banner/getbanner"

        val LOG_LOGACTION_POST_API = API_V1 + "log/logaction"

        // Web pages shown in a WebView, images and the app stores
        val SPEED_TEST_URL = BASE_URL + "web/speedtest"
        /**
         * These pages sit outside api/v1/, directly under the base in web/.
         */
        val MNP_API = BASE_URL + "web/mnp"
        val CHECK_NUMBER_URL = BASE_URL + "web/checknumber"
        /**
         * Ends with a slash, so an image file name is appended directly.
         */
        val PROMOTION_PIX_API = BASE_URL + "img/promotion/"
        /**
         * Both store addresses end in id=, ready for an app identifier to be appended; the market:
         * scheme is opened by the store app, the https form by a browser.
         */
        val APP_MARKET_URL = "market://details?id="
        val APP_WEB_URL = "https://play.google.com/store/apps/details?id="

        // Request metadata sent in every request
        val COST_CENTER_NUMBER = "EM001"
        val CHANNEL = "MOBILE"
        val APP_NAME = "EasyMobile"
        val SOURCE = "ANDROID"
        val TABLE_USER_REF = "MOBILE_USER"
        val LOG_TYPE = 1
        val LOG_ACTION_NAME = "CALL"

        // Display formats (Joda and java.text patterns)
        val DATE_FORMAT = "yyyy-MM-dd"
        /**
         * Day-first layouts: 31 January 2027 prints as 31/01/2027, while DATE_FORMAT and
         * USAGE_HISTORY_SEARCH_DATE_FORMAT give year-first 2027-01-31.
         */
        val BUY_DAY_DATE_FORMAT = "dd/MM/yyyy"
        val CHANGE_PROMOTION_DATE_FORMAT = "dd/MM/yyyy"
        val HOME_DATE_FORMAT = "dd/MM/yyyy"
        val PROFILE_SUMMARY_POSTPAID_DATE_FORMAT = "dd/MM/yyyy"
        val PROFILE_SUMMARY_PREPAID_DATE_FORMAT = "dd/MM/yyyy"
        val PROFILE_TOPPING_DATE_FORMAT = "dd/MM/yyyy HH:mm"
        val USAGE_HISTORY_DATE_FORMAT = "dd/MM/yyyy"
        val USAGE_HISTORY_SEARCH_DATE_FORMAT = "yyyy-MM-dd"
        /**
         * #,##0.## groups thousands and keeps up to two decimals, dropping trailing zeros: 1234.5
         * gives 1,234.5 and 69 gives 69; DONATE_NUMBER_FORMAT always shows two, so 69 gives 69.00.
         */
        val NUMBER_FORMAT = "#,##0.##"
        val DONATE_NUMBER_FORMAT = "#,##0.00"

        // Page sizes, grid sizes and timing
        val BANNER_PAGE_SIZE = 10
        val DONATE_PAGE_SIZE = 50
        val HOTLINE_PAGE_SIZE = 50
        val NUMBER_GROUP_PAGE_SIZE = 50
        val NUMBER_DETAIL_PAGE_SIZE = 50
        val PROMOTION_GROUP_PAGE_SIZE = 50
        val PROMOTION_PAGE_SIZE = 50
        val MONEY_LIST_DEFAULT_ITEMS = 6
        /**
         * SESSION_ID_FROM and SESSION_ID_TO bound a range of four-digit values, 1000 to 9999.
         */
        val SESSION_ID_FROM = 1000
        val SESSION_ID_TO = 9999
        /**
         * Two seconds; the start runner in the tests idles the main looper for exactly this long
         * before looking for the next activity.
         */
        val SPLASH_DELAY_TIME_IN_MILISECONDS: Long = 2000

        // Codes shared with the backend
        val DEFAULT_LANGUAGE = "th"
        /**
         * Prepaid and postpaid appear here in several spellings, the lowercase words and the
         * PRE/POST codes; as strings they are not equal, so each must be compared with its own
         * constant.
         */
        val SIM_TYPE_PREPAID = "prepaid"
        val SIM_TYPE_POSTPAID = "postpaid"
        val MEDIA_TYPE_PREPAID = "PRE"
        val MEDIA_TYPE_POSTPAID = "POST"
        /**
         * Single-letter promotion type codes, M for main and S for topping.
         */
        val PROMOTION_TYPE_MAIN = "M"
        val PROMOTION_TYPE_TOPPING = "S"
        val TYPE_NET = "N"
        val TYPE_VOICE = "V"
        val PROMOTION_PREPAID_TYPE = "prepaid"
        val PROMOTION_POSTPAID_TYPE = "postpaid"
        val PROMOTION_OTHER_TYPE = "other"
        /**
         * Each *_RESET bucket type is a separate string from its base type, so DATA and DATA_RESET
         * never match each other.
         */
        val BUCKET_TYPE_DATA = "DATA"
        val BUCKET_TYPE_VOICE = "VOICE"
        val BUCKET_TYPE_SMS = "SMS"
        val BUCKET_TYPE_MONEY = "MONEY"
        val BUCKET_TYPE_DATA_RESET = "DATA_RESET"
        val BUCKET_TYPE_VOICE_RESET = "VOICE_RESET"
        val BUCKET_TYPE_MONEY_RESET = "MONEY_RESET"
        /**
         * A Thai title with a trailing space, so that a name appended to it is separated from it.
         */
        val PREFIX_ACCOUNT_NAME = "คุณ "

        // Sample data that the IS_TEST screens show
        val TEST_ACCESS_TOKEN = "test-access-token"
        /**
         * The sample phone number has 10 digits and is the one the tests sign in with; the sample
         * SIM type is the same word as SIM_TYPE_PREPAID, and the citizen ID has 13 digits.
         */
        val TEST_ACCOUNT_NAME = "Test User"
        val TEST_CITIZEN_ID = "1100000000001"
        val TEST_EMAIL = "test@example.com"
        val TEST_IS_ACTIVE = true
        val TEST_PHONE_NUMBER = "0812345678"
        val TEST_SIM_TYPE = "prepaid"
        val TEST_USER_ID = 1
    }
}
