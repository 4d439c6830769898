/*
 * Has the same fields as ListMoneyRefillRequest and likewise extends BaseRequest by overriding its
 * properties.
 */
package com.elvania.easymobile.models.v1

/**
 * Only the first three properties default to null, so the last five must be given explicitly when
 * constructing.
 */
data class ListMoneyTransferRequest(override var CctrNo: String? = null
                                    , override var Channel: String? = null
                                    , override var Lang: String? = null
                                    , override var AppName: String?
                                    , override var Source: String?
                                    , override var UserID: String?
                                    , override var OtherID: String?
                                    , override var TableUserRef: String?
) : BaseRequest()
