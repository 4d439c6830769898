/*
 * Holds thirty-four text properties as a plain value object with no logic of its own. Every
 * property is a nullable String that defaults to null, so an instance can be built from any subset
 * of values, and a value that was never set cannot be told apart from one explicitly set to null.
 */
package com.elvania.easymobile.models

/**
 * As a data class, it gets equals, hashCode, toString and copy over all properties, so
 * copy(used_quota = "5") changes only that field. Values such as total_quota, voice_used and
 * estimated_bill are kept as text, so callers must check for null and parse them before doing any
 * arithmetic.
 */
data class GetPostPaidUserProfileData(

    val phonenumber             : String? = null,
    val accountname             : String? = null,
    val data                    : String? = null,
    val domestic_roaming        : String? = null,
    val service_rbt             : String? = null,
    val service_sms_in          : String? = null,
    val service_sms_out         : String? = null,
    val service_vms             : String? = null,
    val service_vvms            : String? = null,
    val service_vdo_call        : String? = null,
    val suspend                 : String? = null,
    val treatmentbar            : String? = null,
    val voice_in                : String? = null,
    val voice_out               : String? = null,
    val wifi                    : String? = null,
    val pcs_price_plan          : String? = null,
    val reset_type              : String? = null,
    val time                    : String? = null,
    val main_price_plan         : String? = null,
    val start_date              : String? = null,
    val total_quota                 : String? = null,
    val used_quota                  : String? = null,
    val roaming_used                : String? = null,
    val topupname               : String? = null,
    val topupdetail             : String? = null,
    val voice_quota             : String? = null,
    val voice_used              : String? = null,
    val rated_time              : String? = null,
    val getinfo_time            : String? = null,
    val estimated_bill              : String? = null,
    val topupdata               : String? = null,
    val topupusage              : String? = null,
    val topupexpire              : String? = null,
    val topupremain             : String? = null
)
