// Stand-in for the operator's backend: what the Other services tab reads (banners, hotlines, service codes,
// donations, its web pages and images) and what it writes (the action log, the news-feed choice).
package com.elvania.easymobile.backend

import com.elvania.easymobile.models.v1.DetailResponse
import com.elvania.easymobile.models.v1.GetBannerResponse
import com.elvania.easymobile.models.v1.GroupResponse
import com.elvania.easymobile.models.v1.HotlineResponse
import com.elvania.easymobile.models.v1.ListBannerResponse
import com.elvania.easymobile.models.v1.ListOfDetailResponse
import com.elvania.easymobile.models.v1.ListOfGroupResponse
import com.elvania.easymobile.models.v1.ListOfHotlineResponse
import com.elvania.easymobile.models.v1.ResponseObject
import java.time.LocalDateTime

/** The "services" part of seed.json. */
class Services(
    val hotlines: List<Hotline> = emptyList(),
    val donations: List<UssdCode> = emptyList(),
    val groups: List<ServiceGroup> = emptyList(),
    val codes: List<UssdCode> = emptyList()
)

class Hotline(val id: Int = 0, val name: Map<String, String> = emptyMap(), val number: String = "", val isPin: Boolean = false)

class ServiceGroup(val id: Int = 0, val name: Map<String, String> = emptyMap())

/** A USSD code: a donation, or a service code of group [groupId]. */
class UssdCode(val id: Int = 0, val groupId: Int = 0, val name: Map<String, String> = emptyMap(), val main: String = "",
               val direct: String = "", val description: Map<String, String> = emptyMap(), val amount: Double = 0.0)

class ActionLogEntry(val logType: String?, val actionName: String?, val logDetail: String?, val telNumber: String, val at: String)

class NotifySetting(val allowNotify: Boolean, val number: String, val at: String)

internal fun Backend.serviceRoutes() {
    val s = state.services
    fun code(c: UssdCode, req: Req) = DetailResponse(c.id, c.name.of(req.lang), url + "img/code/${c.id}.png", c.main,
        c.direct, c.description.of(req.lang), c.amount.toFloat())

    route("banner/getbanner") { req ->
        showing(header = true).firstOrNull()?.let { GetBannerResponse(true, ok(req), 1, bannerData(it, req)) }
            ?: refused(req.msg("ไม่มีแบนเนอร์", "There is no banner."))
    }
    route("banner/listbannertopn") { req ->
        val list = page(req, showing(header = false), "TopN").map { bannerData(it, req) }
        ListBannerResponse(true, ok(req), list.size, list)
    }
    route("number/listnumberhotline") { req ->
        val list = page(req, s.hotlines)
            .map { HotlineResponse(it.id, it.name.of(req.lang), url + "img/hotline/${it.id}.png", it.number, it.isPin) }
        ListOfHotlineResponse(true, ok(req), list.size, list)
    }
    route("number/listnumberdonate") { req ->
        val list = page(req, s.donations).map { code(it, req) }
        ListOfDetailResponse(true, ok(req), list.size, list)
    }
    route("number/listnumbergroup") { req ->
        val list = page(req, s.groups).map { GroupResponse(it.id, it.name.of(req.lang), null) }
        ListOfGroupResponse(true, ok(req), list.size, list)
    }
    route("number/listnumberdetail") { req ->
        val group = req.text("GroupId")?.toIntOrNull()
        if (s.groups.none { it.id == group }) return@route refused(req.msg("ไม่พบกลุ่ม $group", "There is no group $group."))
        val list = page(req, s.codes.filter { it.groupId == group }).map { code(it, req) }
        ListOfDetailResponse(true, ok(req), list.size, list)
    }

    route("log/logaction") { req ->
        state.actionLog += ActionLogEntry(req.text("LogType"), req.text("ActionName"), req.text("LogDetail"),
            req.number("TelNumber"), iso(LocalDateTime.now()))
        ResponseObject(true, ok(req), 0)
    }
    route("global/savesettingallownotify") { req ->
        val token = req.text("Token")?.takeIf { it.isNotBlank() }
            ?: return@route refused(req.msg("ไม่มีโทเค็นของเครื่อง", "No device token was given."))
        val allow = req.body["AllowNotify"] as? Boolean
            ?: return@route refused(req.msg("ไม่ได้ระบุการรับข่าวสาร", "AllowNotify was not given."))
        state.notifySettings[token] = NotifySetting(allow, req.number("OtherID"), iso(LocalDateTime.now()))
        ResponseObject(true, ok(req), 0)
    }

    // The web tools' pages.
    val pages = mapOf("speedtest" to "ทดสอบความเร็วอินเทอร์เน็ต", "mnp" to "ย้ายค่ายเบอร์เดิม", "checknumber" to "ตรวจสอบหมายเลข")
    pages.forEach { (name, title) -> get("web/$name", "text/html") { "<html><body><h1>$title</h1></body></html>" } }

    // Images, one colour per item.
    s.hotlines.forEach { h -> getBytes("img/hotline/${h.id}.png", "image/png") { png(colour(h.id)) } }
    (s.donations + s.codes).forEach { c -> getBytes("img/code/${c.id}.png", "image/png") { png(colour(c.id)) } }
}
