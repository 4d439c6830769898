/*
 * One phone number record, as carried in PhoneNumberResponse.Object; every field is nullable and
 * defaults to null.
 */
package com.elvania.easymobile.models.v1

data class PhoneNumberData(
    var Id: String? = null,
    var CitizenId: String? = null,
    var PhoneNumber: String? = null,
    var UpdateDate: String? = null,
    var Status: String? = null,
    var SimPrepaid: Boolean? = null,
    var SimPostpaid: Boolean? = null,
    var IsAllowMainNumber: Boolean? = null,
    var MobileNo: String? = null
)
