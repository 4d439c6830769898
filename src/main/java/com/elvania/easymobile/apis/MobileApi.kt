/*
 * Sends each mobile-account command as an asynchronous POST through the inherited post, with the
 * command name under 'cmd' and the caller's access token in every body. The bodies are built by
 * string concatenation with single-quoted keys and values, unlike the double-quoted bodies in
 * OTPApi.
 */
package com.elvania.easymobile.apis

import okhttp3.Call
import okhttp3.Callback

class MobileApi (url : String) : BaseApi(url) {

    fun getNumber(accessToken: String, callback : Callback ) : Call {
        return super.post("{'cmd':'GetNumber','access_token':'" + accessToken + "'}",callback);
    }

    fun getPrePaidUserProfile(accessToken: String, callback : Callback ) : Call {
        return super.post("{'cmd':'GetUserProfile','access_token':'" + accessToken + "'}",callback);
    }

    fun getPostPaidUserProfile(accessToken: String, callback : Callback ) : Call {
        return super.post("{'cmd':'GetUserProfilePostPaid','access_token':'" + accessToken + "'}",callback);
    }

    fun getPrePaidPromotion(accessToken: String, callback : Callback ) : Call {
        return super.post("{'cmd':'GetPromotionPrepaid','access_token':'" + accessToken + "'}",callback);
    }

    fun getPostPaidPromotion(accessToken: String, callback : Callback ) : Call {
        return super.post("{'cmd':'GetPromotionPostpaid','access_token':'" + accessToken + "'}",callback);
    }

    fun refillByTOT3G(accessToken: String, callback : Callback ) : Call {
        return super.post("{'cmd':'RefillByTOT3G','access_token':'" + accessToken + "'}",callback);
    }

    fun refillByPrepaid(accessToken: String, callback : Callback ) : Call {
        return super.post("{'cmd':'RefillByPrepaid','access_token':'" + accessToken + "'}",callback);
    }

    fun topupDay(accessToken: String, phoneNumber : String, price: Int, callback : Callback ) : Call {
        // With token "abc", number "123" and price 50 the body is
        // {'cmd':'DayTopup','access_token':'abc','telnumber':'123','price':'50'}, so the Int price
        // is sent as a quoted string.
        return super.post("{'cmd':'DayTopup','access_token':'" + accessToken + "','telnumber':'" + phoneNumber + "','price':'" + price + "'}",callback);
    }

    fun applyPackageData(accessToken: String, price : Int, callback : Callback) : Call{
        // As in topupDay, the price is concatenated inside quotes, so 30 is sent as '30'.
        return super.post("{'cmd':'TopupData','access_token':'" + accessToken + "','price':'" + price + "'}",callback);
    }

    fun cancelPackageData(accessToken: String, callback: Callback) : Call {
        return super.post("{'cmd':'UnTopupData','access_token':'" + accessToken + "'}",callback);
    }

    fun applyPackageVoice(accessToken: String, price: Int, callback : Callback) : Call {
        return super.post("{'cmd':'TopupVoice','access_token':'" + accessToken + "','price':'" + price + "'}",callback);
    }

    fun cancelPackageVoice(accessToken: String, callback: Callback) : Call {
        return super.post("{'cmd':'UnTopupVoice','access_token':'" + accessToken + "'}",callback);
    }

    fun getCurrentPromotion(accessToken: String, callback: Callback) : Call {
        return super.post("{'cmd':'GetProForChange','access_token':'" + accessToken + "'}",callback)
    }

    fun changePromotion(accessToken: String, callback: Callback) : Call {
        // Only the token is sent, with no promotion identifier, so the target promotion is not
        // chosen by this request.
        return super.post("{'cmd':'ChangeNewPro','access_token':'" + accessToken + "'}",callback);
    }

    fun getUsageHistory(accessToken: String, callback: Callback) : Call {
        return super.post("{'cmd':'UsageHistory','access_token':'" + accessToken + "'}",callback)
    }

    fun getUsageHistoryJson(accessToken: String, callback: Callback) : Call {
        // Differs from getUsageHistory only in the command name it sends.
        return super.post("{'cmd':'UsageHistoryJSON','access_token':'" + accessToken + "'}",callback);
    }
}
