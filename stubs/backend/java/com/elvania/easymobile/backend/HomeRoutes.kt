// Stand-in for the operator's backend: what the Home tab calls besides the profile endpoints, the
// banners (with their images) and the status of the numbers under a citizen ID.
package com.elvania.easymobile.backend

import com.elvania.easymobile.models.v1.ListBannerData
import com.elvania.easymobile.models.v1.ListBannerResponse
import com.elvania.easymobile.models.v1.ResponseObject
import java.io.File
import java.time.LocalDateTime

/**
 * A banner shown from [startDate] to [endDate]; [image] is a file in the stand-in's img/; [header] marks the
 * one at the top of the Other services tab.
 */
class Banner(
    val id: Int = 0,
    val name: Map<String, String> = emptyMap(),
    val image: String = "",
    val startDate: String = "",
    val endDate: String = "",
    val link: String? = null,
    val header: Boolean = false
)

/** The banners showing now. */
internal fun Backend.showing(header: Boolean): List<Banner> {
    val now = LocalDateTime.now()
    return state.banners.filter {
        it.header == header && !now.isBefore(LocalDateTime.parse(it.startDate)) && !now.isAfter(LocalDateTime.parse(it.endDate))
    }
}

internal fun Backend.bannerData(banner: Banner, req: Req) = banner.run {
    ListBannerData(id, name.of(req.lang), url + "img/banner/" + image, startDate, endDate, link)
}

internal fun Backend.homeRoutes() {
    for (image in state.banners.map { it.image }.distinct()) {
        getBytes("img/banner/$image", "image/png") { File(dir, "img/$image").readBytes() }
    }

    // The banners showing now, newest first, one page of them.
    route("banner/listbanner") { req ->
        val showing = showing(header = false).sortedByDescending { it.startDate }
        val banners = page(req, showing).map { bannerData(it, req) }
        ListBannerResponse(true, ok(req), showing.size, banners)
    }

    // A: the number becomes active again; I: it is dropped from the account. The main number stays.
    route("profile/setstatusphonenumber") { req ->
        val citizenId = req.text("CitizenId").orEmpty()
        val number = req.number()
        val status = req.text("Status").orEmpty()
        val customer = state.customer(citizenId.filter { it.isDigit() })
            ?: return@route refused(req.msg("ไม่พบลูกค้าเลขประจำตัวประชาชน $citizenId", "No customer has the citizen ID $citizenId."))
        val line = customer.numbers.find { it.number == number }
            ?: return@route refused(req.msg("หมายเลข $number ไม่ได้อยู่ภายใต้บัตรประชาชน $citizenId",
                "The number $number is not under the citizen ID $citizenId."))
        when {
            status != "A" && status != "I" -> refused(req.msg("ไม่รู้จักสถานะ $status", "Unknown status $status."))
            line.status == "M" -> refused(req.msg("หมายเลข $number เป็นเบอร์หลัก ไม่สามารถเปลี่ยนสถานะได้",
                "$number is the main number; its status can't be changed."))
            else -> {
                line.status = status
                line.updateDate = iso(LocalDateTime.now())
                ResponseObject(true, if (status == "A") req.msg("เปิดใช้งานหมายเลข $number เรียบร้อย", "$number is active.")
                    else req.msg("ปิดใช้งานหมายเลข $number เรียบร้อย", "$number is inactive."), 1)
            }
        }
    }
}
