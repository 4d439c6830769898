/*
 * Model of a paged detail request for one group, built on BaseRequest.
 */
package com.elvania.easymobile.models.v1

/**
 * PageSize, PageNo and GroupId are unchecked Ints; CctrNo, Channel and Lang default to null.
 */
data class DetailRequest(
    var PageSize: Int,
    var PageNo: Int,
    var GroupId: Int,
    override var CctrNo: String? = null,
    override var Channel: String? = null,
    override var Lang: String? = null,
    override var AppName: String?,
    override var Source: String?,
    override var UserID: String?,
    override var OtherID: String?,
    override var TableUserRef: String?,
) : BaseRequest()
