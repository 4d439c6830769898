/*
 * Asks for one page of the favourite list, along with PhoneNumber and the BaseRequest fields.
 */
package com.elvania.easymobile.models.v1

/**
 * As a data class, its equals and hashCode cover all eleven constructor properties. PageSize and
 * PageNo are Strings, so page numbers must be converted to text first.
 */
data class ListFavNumberRequest (
    var PageSize :String,
    var PageNo :String,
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
