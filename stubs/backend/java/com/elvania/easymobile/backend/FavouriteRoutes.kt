// Stand-in for the operator's backend: the favourite numbers (GroupFF) of a number, api/v1/profile/...favnumberlist.
package com.elvania.easymobile.backend

import com.elvania.easymobile.models.v1.GroupData
import com.elvania.easymobile.models.v1.ListFavNumberResponse
import com.elvania.easymobile.models.v1.NumberData
import com.elvania.easymobile.models.v1.ResponseObject

/** One favourite number of an owner number. */
class Favourite(val id: Int = 0, var name: String = "", var number: String = "")

internal fun Backend.favouriteRoutes() {
    route("profile/getfavnumberlist") { req ->
        // PageSize/PageNo are ignored: the app sends "1" and "2", which would page everything away.
        val owner = req.number()
        state.line(owner) ?: return@route unknownNumber(req, owner)
        ListFavNumberResponse(true, ok(req), state.favouritesOf(owner).size, NumberData(state.favouriteMax, groupFF(owner).toMutableList()))
    }

    route("profile/addfavnumberlist") { req ->
        val owner = req.number()
        val list = favourites(owner) ?: return@route notAllowed(req, owner)
        val number = req.number("PhoneAddNumber")
        val name = req.text("PhoneAddName").orEmpty().trim()
        refusal(req, list, number, null) ?: when {
            list.size >= state.favouriteMax -> refused(req.msg("เบอร์โปรดของหมายเลข $owner ครบ ${state.favouriteMax} หมายเลขแล้ว",
                "The number $owner already has the most favourite numbers allowed (${state.favouriteMax})."))
            else -> {
                val id = (state.favourites.values.flatten().maxOfOrNull { it.id } ?: 0) + 1
                list += Favourite(id, name, number)
                ResponseObject(true, req.msg("เพิ่ม $number ($name) ในเบอร์โปรดแล้ว", "$number ($name) was added to your favourite numbers."), id)
            }
        }
    }

    route("profile/editfavnumberlist") { req ->
        val owner = req.number()
        val list = favourites(owner) ?: return@route notAllowed(req, owner)
        val fav = list.find { it.id.toString() == req.text("PhoneAddID") } ?: return@route notFound(req)
        val number = req.number("PhoneAddNumber")
        refusal(req, list, number, fav) ?: run {
            fav.number = number
            fav.name = req.text("PhoneAddName").orEmpty().trim()
            ResponseObject(true, req.msg("บันทึกเบอร์โปรด $number (${fav.name}) แล้ว", "The favourite number $number (${fav.name}) was saved."), fav.id)
        }
    }

    route("profile/deletefavnumberlist") { req ->
        val owner = req.number()
        val list = favourites(owner) ?: return@route notAllowed(req, owner)
        val fav = list.find { it.id.toString() == req.text("PhoneAddID") } ?: return@route notFound(req)
        list -= fav
        ResponseObject(true, req.msg("ลบ ${fav.number} ออกจากเบอร์โปรดแล้ว", "${fav.number} was removed from your favourite numbers."), fav.id)
    }
}

/** The favourites of [owner] as the app reads them (also getinfonumber's GroupFF). */
internal fun Backend.groupFF(owner: String) = state.favouritesOf(owner).map { GroupData(it.id, it.name, it.number) }

/** The changeable favourites of [owner], or null when the number is unknown or may not have any. */
private fun Backend.favourites(owner: String): MutableList<Favourite>? =
    state.line(owner)?.takeIf { it.groupFFAllow }?.let { state.favourites.getOrPut(owner) { mutableListOf() } }

private fun Backend.notAllowed(req: Req, owner: String) = if (state.line(owner) == null) unknownNumber(req, owner)
    else refused(req.msg("หมายเลข $owner ไม่สามารถใช้บริการเบอร์โปรดได้", "The number $owner cannot have favourite numbers."))

private fun notFound(req: Req) = refused(req.msg("ไม่พบเบอร์โปรดนี้", "That favourite number was not found."))

/** The refusal when [number] isn't a mobile number or is already in [list] other than as [self], else null. */
private fun refusal(req: Req, list: List<Favourite>, number: String, self: Favourite?): ResponseObject? = when {
    !number.matches(Regex("0[689]\\d{8}")) ->
        refused(req.msg("กรุณากรอกหมายเลขโทรศัพท์มือถือ 10 หลัก", "Please enter a 10-digit mobile number."))
    list.any { it.number == number && it !== self } ->
        refused(req.msg("หมายเลข $number อยู่ในเบอร์โปรดแล้ว", "$number is already one of your favourite numbers."))
    else -> null
}
