/*
 * History query for one phone number and type, bounded by the Begin and End strings.
 */
package com.elvania.easymobile.models.v1

/**
 * Only CctrNo, Channel and Lang default to null, so the other five base-class overrides must be
 * passed explicitly.
 */
data class  HistoryRequest(
    var PhoneNumber: String,
    var Type: String,
    var Begin: String,
    var End: String,
    override var CctrNo: String? = null,
    override var Channel: String? = null,
    override var Lang: String? = null,
    override var AppName: String?,
    override var Source: String?,
    override var UserID: String?,
    override var OtherID: String?,
    override var TableUserRef: String?
): BaseRequest()
