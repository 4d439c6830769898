/*
 * Holds a favourite to add, its number and name, along with PhoneNumber and the BaseRequest
 * fields.
 */
package com.elvania.easymobile.models.v1

/**
 * Only CctrNo, Channel and Lang default to null, so callers must pass the other five overrides,
 * even if the value is null.
 */
class ListFavNumberAddRequest (
    var PhoneAddNumber :String,
    var PhoneAddName :String,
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
