/*
 * Request model that only overrides properties declared in BaseRequest and adds no fields of its
 * own.
 */
package com.elvania.easymobile.models.v1

data class ServiceConditionRequest (
    override var CctrNo: String? = null,
    override var Channel: String? = null,
    override var Lang: String? = null,
    override var AppName: String?,
    override var Source: String?,
    override var UserID: String?,
    override var OtherID: String?,
    override var TableUserRef: String?
) : BaseRequest()
