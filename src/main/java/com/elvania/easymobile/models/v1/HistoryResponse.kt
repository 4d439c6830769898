/*
 * History reply wrapper whose Object carries HistoryData; all fields default to null.
 */
package com.elvania.easymobile.models.v1

data class   HistoryResponse(
    var IsSuccess: Boolean? = null,
    var Message: String? = null,
    var Item: Int? = null,
    var Object: HistoryData? = null
)
