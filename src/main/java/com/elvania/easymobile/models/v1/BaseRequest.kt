/*
 * Declares eight nullable, mutable string fields that each concrete request subclass must
 * implement, so all requests share one set of fields.
 */
package com.elvania.easymobile.models.v1

abstract class BaseRequest {
    abstract var CctrNo: String?
    abstract var Channel: String?
    abstract var Lang: String?
    abstract var AppName: String?
    abstract var Source: String?
    abstract var UserID: String?
    abstract var OtherID: String?
    abstract var TableUserRef: String?
}
