/*
 * Pairs a ProCurrent with a ProChangeDetail list; both default null.
 */
package com.elvania.easymobile.models.v1

data class PromotionListDetailByNumberData(
    var ProCurrent: ProCurrent? = null,
    var ProChange: List<ProChangeDetail>? = null
)
