/*
 * Carries a GetInfoNumberData result plus IsSuccess, Message and Item, each defaulting to null.
 */
package com.elvania.easymobile.models.v1

data class GetInfoNumberResponse(
    var IsSuccess: Boolean? = null,
    var Message: String? = null,
    var Item: Int? = null,
    var Object: GetInfoNumberData? = null,
)
