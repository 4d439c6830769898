/*
 * Holds optional lists of search columns and search data for history.
 */
package com.elvania.easymobile.models.v1

data class  HistoryData(
    var Column: List<SearchColumn>? = null,
    var Data: List<SearchData>? = null
)
