/*
 * Points to a favourite to delete by its Int PhoneAddID, along with PhoneNumber and the
 * BaseRequest fields.
 */
package com.elvania.easymobile.models.v1

/**
 * Unlike the add request, this one has no number or name, only the ID.
 */
class ListFavNumberDeleteRequest (
    var PhoneAddID :Int,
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
