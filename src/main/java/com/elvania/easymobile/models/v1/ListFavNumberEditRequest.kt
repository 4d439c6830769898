/*
 * Combines the delete request's PhoneAddID with the add request's number and name, so one request
 * carries both.
 */
package com.elvania.easymobile.models.v1

/**
 * Not a data class, so equality is by reference and there is no copy(). As in the other requests,
 * only CctrNo, Channel and Lang can be left out.
 */
class ListFavNumberEditRequest (
                                var  PhoneAddID :Int,
                                var PhoneAddNumber :String,
                                var PhoneAddName:String,
                                var PhoneNumber :String,

    override var CctrNo : String? = null,
    override var Channel: String? = null,
    override var Lang: String? = null,
    override var AppName: String?,
    override var Source: String?,
    override var UserID: String?,
    override var OtherID: String?,
    override var TableUserRef: String?
): BaseRequest()
