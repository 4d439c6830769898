/*
 * Paging request whose PageSize and PageNo select a page; of the BaseRequest overrides, only
 * CctrNo, Channel and Lang may be omitted.
 */
package com.elvania.easymobile.models.v1

data class PageSizeRequest(
    var PageSize: Int,
    var PageNo: Int,
    override var CctrNo: String? = null,
    override var Channel: String? = null,
    override var Lang: String? = null,
    override var AppName: String?,
    override var Source: String?,
    override var UserID: String?,
    override var OtherID: String?,
    override var TableUserRef: String?
) : BaseRequest()
