/*
 * Pairs a ProCurrent with a ProChangeData list; both default null.
 */
package com.elvania.easymobile.models.v1

data class PromotionListByNumberData(
    var ProCurrent: ProCurrent? = null,
    var ProChange: List<ProChangeData>? = null
)
