/*
 * Carries a prepaid profile reply in which every field is a nullable string that defaults to null,
 * so the class can be built with any subset of them.
 */
package com.elvania.easymobile.models

/**
 * Values that look numeric, such as balance and expiredate_dif_num, stay text here, so callers
 * must parse them and handle null or malformed input themselves.
 */
data class GetPrePaidUserProfileData (
    val status: String? = null,
    val phonenumber: String? = null,
    val accountname: String? = null,
    val balance: String? = null,
    val expiredate_th: String? = null,
    val expiredate_en: String? = null,
    val expiredate_dif: String? = null,
    val expiredate_dif_num: String? = null,
    val bonusvoice: String? = null,
    val bonusdata: String? = null,
    val bonusmonth: String? = null,
    val bonussms: String? = null,
    val bonusHSPA: String? = null,
    val bonusmoney: String? = null,
    val mainpromotion: String? = null,
    val getinfo_time: String? = null,
    val topupname: String? = null,
    val topupdetail: String? = null,
    val topupdata: String? = null,
    val topupusage: String? = null,
    val topupexpire: String? = null,
    val topupremain: String? = null,
    val simtype: String? = null,
    val message: String? = null
)
