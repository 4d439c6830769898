/*
 * Extends BaseRequest with a non-null PhoneNumber and Id, overriding its properties.
 */
package com.elvania.easymobile.models.v1

/**
 * CctrNo, Channel and Lang default to null, but AppName, Source, UserID, OtherID and TableUserRef
 * have no defaults, so every caller must pass them, even as null.
 */
data class PromotionChangeRequest(
        var PhoneNumber: String,
        var Id: String,
        override var CctrNo: String? = null,
        override var Channel: String? = null,
        override var Lang: String? = null,
        override var AppName: String?,
        override var Source: String?,
        override var UserID: String?,
        override var OtherID: String?,
        override var TableUserRef: String?
) : BaseRequest()
