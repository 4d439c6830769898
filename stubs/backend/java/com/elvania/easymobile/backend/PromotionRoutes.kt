// Stand-in for the operator's backend: the api/v1/promotion/... endpoints (the promotion catalogue, the
// change of main promotion, toppings bought and cancelled) and the catalogue's images.
package com.elvania.easymobile.backend

import com.elvania.easymobile.models.v1.GetPromotionResponse
import com.elvania.easymobile.models.v1.ListPromotionData
import com.elvania.easymobile.models.v1.ListPromotionGroupData
import com.elvania.easymobile.models.v1.ListPromotionGroupResponse
import com.elvania.easymobile.models.v1.ListPromotionResponse
import com.elvania.easymobile.models.v1.ProChangeData
import com.elvania.easymobile.models.v1.ProCurrent
import com.elvania.easymobile.models.v1.PromotionInfoData
import com.elvania.easymobile.models.v1.PromotionInfoResponse
import com.elvania.easymobile.models.v1.PromotionListByNumberData
import com.elvania.easymobile.models.v1.PromotionListByNumberResponse
import com.elvania.easymobile.models.v1.ResponseObject
import com.elvania.easymobile.models.v1.ResponseToppingObject

/** The promotions on sale, in groups. */
class Catalogue(val groups: List<OfferGroup> = emptyList(), val offers: List<Offer> = emptyList())

class OfferGroup(
    val id: Int = 0,
    val name: Map<String, String> = emptyMap(),
    val description: Map<String, String> = emptyMap(),
    /** "PRE" or "POST" (the app's MEDIA_TYPE_*). */
    val mobileType: String = "PRE",
    /** "M" main or "S" topping (supplement). */
    val promotionType: String = "S",
    /** "N" internet or "V" voice. */
    val type: String = "N",
    /** Shown on the promotion pages (ListPromotionGroupTopN with IsPromotionBanner). */
    val banner: Boolean = false,
    /** Path of its image on this server, e.g. img/promotion/net-pre.png; drawn in [color]. */
    val image: String = "",
    val color: String = "#0A7BC2"
)

/** A package on sale. A main one takes its name and description from the promotion [omid] names. */
class Offer(
    val id: Int = 0,
    val group: Int = 0,
    val omid: String = "",
    val name: Map<String, String> = emptyMap(),
    /** HTML, by language. */
    val desc: Map<String, String> = emptyMap(),
    val shortCode: String = "",
    val price: Int = 0,
    val days: Int = 0,
    val dataMB: Double = 0.0,
    val remark: Map<String, String> = emptyMap()
)

private fun Backend.group(offer: Offer) = state.catalogue.groups.first { it.id == offer.group }
private fun Backend.offer(id: Int?) = state.catalogue.offers.find { it.id == id }
private fun Backend.offerName(offer: Offer, lang: String) = (state.promotion(offer.omid)?.name ?: offer.name).of(lang)
private fun Backend.offerDesc(offer: Offer, lang: String) = (state.promotion(offer.omid)?.detail ?: offer.desc).of(lang)
private fun mobileType(line: Line) = if (line.prepaid) "PRE" else "POST"
private fun days(days: Int, req: Req) = req.msg("$days วัน", if (days == 1) "1 day" else "$days days")

private fun Backend.listData(o: Offer, req: Req): ListPromotionData {
    val g = group(o)
    return ListPromotionData(o.id, o.group, o.omid, o.omid, offerName(o, req.lang), g.name.of("th"), g.name.of("en"),
        offerName(o, "th"), offerName(o, "en"), offerDesc(o, "th"), offerDesc(o, "en"), o.shortCode, o.price,
        days(o.days, req), o.remark.of(req.lang).ifEmpty { null }, url + g.image, url + g.image)
}

private fun Backend.groupData(g: OfferGroup) = ListPromotionGroupData(g.id, g.name.of("th"), g.name.of("en"),
    g.description.of("th"), g.description.of("en"), g.mobileType, g.promotionType, g.type, url + g.image, url + g.image)

/** The groups the request's MobileType, PromotionType, Type and IsPromotionBanner ask for (each if given). */
private fun Backend.groupsFor(req: Req) = state.catalogue.groups.filter { g ->
    req.text("MobileType").let { it == null || it == g.mobileType } &&
        req.text("PromotionType").let { it == null || it == g.promotionType } &&
        req.text("Type").let { it == null || it == g.type } &&
        (req.body["IsPromotionBanner"] != true || g.banner)
}

internal fun Backend.promotionRoutes() {
    state.catalogue.groups.forEach { g -> getBytes(g.image, "image/png") { png(g.color) } }

    route("promotion/listpromotiongrouptopn") { req ->
        val groups = groupsFor(req).take(req.text("TopN")?.toIntOrNull() ?: Int.MAX_VALUE).map { groupData(it) }
        ListPromotionGroupResponse(true, ok(req), groups.size, groups)
    }

    route("promotion/listpromotiongroup") { req ->
        val groups = page(req, groupsFor(req)).map { groupData(it) }
        ListPromotionGroupResponse(true, ok(req), groups.size, groups)
    }

    route("promotion/listpromotion") { req ->
        val groupId = req.text("PromotionGroupID")?.toIntOrNull()
        val offers = page(req, state.catalogue.offers.filter { it.group == groupId }).map { listData(it, req) }
        ListPromotionResponse(true, ok(req), offers.size, offers)
    }

    route("promotion/getpromotion") { req ->
        val o = offer(req.text("Id")?.toIntOrNull())
            ?: return@route refused(req.msg("ไม่พบโปรโมชัน ${req.text("Id")}", "There is no promotion ${req.text("Id")}."))
        GetPromotionResponse(true, ok(req), 1, listData(o, req))
    }

    route("promotion/promotionlistbynumber") { req ->
        val number = req.number()
        val line = state.line(number) ?: return@route unknownNumber(req, number)
        val choices = state.catalogue.offers.filter { o ->
            group(o).let { it.promotionType == "M" && it.mobileType == mobileType(line) } && o.omid != line.promotion
        }.map { ProChangeData(it.id, it.omid, offerName(it, req.lang), group(it).name.of(req.lang)) }
        val current = ProCurrent(line.promotion, state.promotion(line.promotion)?.name?.of(req.lang), "M", choices.isNotEmpty(),
            if (choices.isEmpty()) req.msg("ไม่มีโปรโมชันให้เปลี่ยน", "There is no promotion to change to.") else ok(req))
        PromotionListByNumberResponse(true, ok(req), choices.size, PromotionListByNumberData(current, choices))
    }

    route("promotion/promotionchange") { req ->
        val number = req.number()
        val line = state.line(number) ?: return@route unknownNumber(req, number)
        val o = state.catalogue.offers.find { o ->
            o.omid == req.text("Id") && group(o).let { it.promotionType == "M" && it.mobileType == mobileType(line) }
        }
        when {
            o == null -> refused(req.msg("หมายเลข $number เปลี่ยนเป็นโปรโมชัน ${req.text("Id")} ไม่ได้",
                "$number can't change to the promotion ${req.text("Id")}."))
            o.omid == line.promotion -> refused(req.msg("หมายเลข $number ใช้โปรโมชันนี้อยู่แล้ว", "$number already has this promotion."))
            else -> {
                line.promotion = o.omid
                ResponseObject(true, req.msg("เปลี่ยนโปรโมชันเป็น ${offerName(o, "th")} เรียบร้อยแล้ว",
                    "The promotion was changed to ${offerName(o, "en")}."), 0)
            }
        }
    }

    route("promotion/promotioninfobynumber") { req ->
        val number = req.number()
        val line = state.line(number) ?: return@route unknownNumber(req, number)
        val held = heldToppings(line).firstOrNull()
        PromotionInfoResponse(true, ok(req), 1, PromotionInfoData(line.promotion.isNotEmpty(),
            state.promotion(line.promotion)?.name?.of(req.lang), held != null, held?.name?.of(req.lang)))
    }

    route("promotion/toppingregister") { req ->
        val number = req.number()
        val line = state.line(number) ?: return@route unknownNumber(req, number)
        val o = offer(req.text("Id")?.toIntOrNull())?.takeIf { group(it).let { g -> g.promotionType == "S" && g.mobileType == mobileType(line) } }
        val held = heldToppings(line).firstOrNull()
        when {
            o == null -> refused(req.msg("หมายเลข $number สมัครแพ็กเกจ ${req.text("Id")} ไม่ได้",
                "$number can't subscribe to the package ${req.text("Id")}."))
            held != null -> ResponseToppingObject(false, req.msg("หมายเลข $number มีแพ็กเกจเสริม ${held.name.of("th")} อยู่แล้ว",
                "$number already has the add-on ${held.name.of("en")}."), 0, "01")
            line.prepaid && line.balance < o.price -> ResponseToppingObject(false, req.msg(
                "ยอดเงินคงเหลือ %.2f บาท ไม่พอซื้อแพ็กเกจราคา ${o.price} บาท".format(line.balance),
                "The balance of %.2f baht is too small for a package of ${o.price} baht.".format(line.balance)), 0, "02")
            else -> {
                if (line.prepaid) line.balance -= o.price else line.unbilled += o.price
                state.toppings += Topping(number, o.omid, o.name, o.desc, o.dataMB, validDays = o.days.toLong())
                ResponseToppingObject(true, req.msg("สมัครแพ็กเกจ ${offerName(o, "th")} ราคา ${o.price} บาท เรียบร้อยแล้ว",
                    "You subscribed to ${offerName(o, "en")} for ${o.price} baht."), 0, "00")
            }
        }
    }

    route("promotion/toppingcancel") { req ->
        val number = req.number()
        val line = state.line(number) ?: return@route unknownNumber(req, number)
        val held = heldToppings(line).ifEmpty { return@route refused(req.msg("หมายเลข $number ไม่มีแพ็กเกจเสริม", "$number has no add-on.")) }
        state.toppings.removeAll(held)
        ResponseObject(true, req.msg("ยกเลิกแพ็กเกจ ${held.joinToString { it.name.of("th") }} เรียบร้อยแล้ว",
            "${held.joinToString { it.name.of("en") }} was cancelled."), 0)
    }
}
