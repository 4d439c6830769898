// Stand-in for the operator's backend: what the profile tab reads beyond GetInfoNumber's main package:
// the toppings a number holds, the usage-history reports (global/getcdrreport) and their records.
package com.elvania.easymobile.backend

import com.elvania.easymobile.models.v1.BucketData
import com.elvania.easymobile.models.v1.BundleData
import com.elvania.easymobile.models.v1.ToppingData
import com.elvania.easymobile.models.v1.UsageHistoryResponse
import com.elvania.easymobile.models.v1.UsageTabInfoItem
import com.elvania.easymobile.models.v1.UsageTabInfoResponse
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

/** An add-on package (topping) held by a number; its dates count back from today. */
class Topping(
    val number: String = "",
    val id: String = "",
    val name: Map<String, String> = emptyMap(),
    /** HTML, by language. */
    val detail: Map<String, String> = emptyMap(),
    val dataMB: Double = 0.0,
    val usedMB: Double = 0.0,
    val registeredDaysAgo: Long = 0,
    val validDays: Long = 30
) {
    val registered: LocalDate get() = LocalDate.now().minusDays(registeredDaysAgo)
    val expires: LocalDate get() = registered.plusDays(validDays)
}

/** One usage-history report (a tab in the app): its names, its path under api/mobile/ and its columns. */
class CdrReport(
    val id: String = "",
    val name: Map<String, String> = emptyMap(),
    /** Starts with "/": the app calls MOBILE_API_V1 + path.substring(1). */
    val path: String = "",
    /** The first is the event time ("generation_timestamp"); the others are keys of the records' values. */
    val columns: List<Column> = emptyList()
)

class Column(val key: String = "", val name: Map<String, String> = emptyMap())

/** One usage event of a number in one report, [daysAgo] days before today at [time]. */
class UsageRecord(
    val number: String = "",
    val report: String = "",
    val daysAgo: Long = 0,
    val time: String = "00:00:00",
    val values: Map<String, String> = emptyMap()
) {
    val day: LocalDate get() = LocalDate.now().minusDays(daysAgo)
}

internal fun Backend.usageRoutes() {
    route("global/getcdrreport") { req ->
        val tabs = state.cdrReports.map { UsageTabInfoItem(it.name.of("th"), it.name.of("en"), it.path) }
        UsageTabInfoResponse(true, ok(req), tabs.size, tabs)
    }

    for (report in state.cdrReports) {
        post("api/mobile/" + report.path.removePrefix("/")) { req ->
            val number = req.number("keyword")
            state.line(number) ?: return@post unknownNumber(req, number)
            val start = day(req.text("startDate"))
            val end = day(req.text("endDate"))
            if (start == null || end == null)
                return@post refused(req.msg("กรุณาระบุช่วงวันที่ให้ถูกต้อง", "Give a valid start and end date."))
            val rows = state.usageRecords
                .filter { it.number == number && it.report == report.id && !it.day.isBefore(start) && !it.day.isAfter(end) }
                .sortedWith(compareBy({ it.day }, { it.time }))
                .map { r ->
                    // Keys in the order of the labels: the app shows a row's entries in JSON order.
                    report.columns.associate { c ->
                        c.key to if (c.key == "generation_timestamp") "${r.day} ${r.time}" else r.values[c.key].orEmpty()
                    }
                }
            UsageHistoryResponse(true, ok(req), rows.size, report.columns.map { it.name.of(req.lang) }, rows)
        }
    }
}

/** The toppings [line] holds that have not expired. */
internal fun Backend.heldToppings(line: Line): List<Topping> =
    state.toppings.filter { it.number == line.number && !it.expires.isBefore(LocalDate.now()) }

/** GetInfoNumber's Toppings for [line]. */
internal fun Backend.toppings(line: Line, req: Req): List<ToppingData> = heldToppings(line).map {
    val left = (it.dataMB - it.usedMB).coerceAtLeast(0.0)
    ToppingData(
        ToppingID = it.id, ToppingName = it.name.of(req.lang), ToppingDetail = it.detail.of(req.lang),
        ToppingRegister = iso(it.registered), ToppingExpire = iso(it.expires),
        ToppingExpire_Remaining = ChronoUnit.DAYS.between(LocalDate.now(), it.expires).toString(),
        ToppingExpire_Type = req.msg("วัน", "days"),
        ToppingNet_Total = it.dataMB.toFloat(), ToppingNet_Total_Unit = "MB",
        ToppingNet_Use = it.usedMB.toFloat(), ToppingNet_Use_Unit = "MB",
        ToppingNet_UsePercent = percent(it.usedMB, it.dataMB),
        ToppingNet_Free = left.toFloat().toString(), ToppingNet_Free_Unit = "MB",
        ToppingNet_FreePercent = percent(left, it.dataMB))
}

/** GetInfoNumber's Bundle entries for [line]'s toppings: each one's data left. */
internal fun Backend.toppingBundles(line: Line, req: Req): List<BundleData> = heldToppings(line).map {
    BundleData(it.id, it.name.of(req.lang), "T", iso(it.registered), iso(it.expires),
        listOf(BucketData("${it.id}-DATA", "DATA", (it.dataMB - it.usedMB).coerceAtLeast(0.0).toFloat(), "MB")))
}

/** A request date: yyyy-MM-dd, yyyyMMdd, dd/MM/yyyy or ISO date-time; null when none of these. */
private fun day(text: String?): LocalDate? {
    val t = text?.trim().orEmpty()
    for (f in listOf("yyyy-MM-dd", "yyyyMMdd", "dd/MM/yyyy")) {
        runCatching { return LocalDate.parse(t.take(f.length), DateTimeFormatter.ofPattern(f)) }
    }
    return null
}
