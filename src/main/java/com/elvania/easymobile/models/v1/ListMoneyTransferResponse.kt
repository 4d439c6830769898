/*
 * Bundles a success flag, a message, an integer Item and a ListMoneyTransferData list, each
 * mutable and null unless set.
 */
package com.elvania.easymobile.models.v1

data class ListMoneyTransferResponse(
    var IsSuccess: Boolean? = null,
    var Message: String? = null,
    var Item: Int? = null,
    var Object: List<ListMoneyTransferData>? = null
)
