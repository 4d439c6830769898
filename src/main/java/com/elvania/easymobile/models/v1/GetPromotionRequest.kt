/*
 * Pairs a required Int Id with the fields overridden from BaseRequest; CctrNo, Channel and Lang
 * default to null, and the rest must be passed.
 */
package com.elvania.easymobile.models.v1

data class GetPromotionRequest (
    var Id: Int,
    override var CctrNo: String? = null,
    override var Channel: String? = null,
    override var Lang: String? = null,
    override var AppName: String?,
    override var Source: String?,
    override var UserID: String?,
    override var OtherID: String?,
    override var TableUserRef: String?


): BaseRequest()
