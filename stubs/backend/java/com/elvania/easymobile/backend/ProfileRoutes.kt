// Stand-in for the operator's backend: the api/v1/profile/... endpoints.
package com.elvania.easymobile.backend

import com.elvania.easymobile.models.v1.BucketData
import com.elvania.easymobile.models.v1.BundleData
import com.elvania.easymobile.models.v1.GetInfoNumberData
import com.elvania.easymobile.models.v1.GetInfoNumberResponse
import com.elvania.easymobile.models.v1.GetProfileData
import com.elvania.easymobile.models.v1.GetProfileResponse
import com.elvania.easymobile.models.v1.PhoneNumberData
import com.elvania.easymobile.models.v1.PhoneNumberResponse
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import kotlin.math.roundToInt

internal fun Backend.profileRoutes() {
    route("profile/getprofile") { req ->
        val number = req.number()
        val line = state.line(number) ?: return@route unknownNumber(req, number)
        val c = state.customerOf(line)
        val profile = GetProfileData(c.userId.toString(), c.citizenId, c.titleName, c.firstName, c.lastName,
            c.email, c.birthDate, c.workAtTot)
        GetProfileResponse(true, ok(req), 1, profile)
    }

    route("profile/getinfonumber") { req ->
        val number = req.number()
        val line = state.line(number) ?: return@route unknownNumber(req, number)
        GetInfoNumberResponse(true, ok(req), 1, infoNumber(line, req))
    }

    route("profile/listphonenumber") { req ->
        val citizenId = req.text("CitizenId").orEmpty()
        val c = state.customer(citizenId.filter { it.isDigit() })
            ?: return@route refused(req.msg("ไม่พบลูกค้าเลขประจำตัวประชาชน $citizenId", "No customer has the citizen ID $citizenId."))
        val numbers = c.numbers.mapIndexed { i, line ->
            PhoneNumberData(
                Id = "${c.userId}-${i + 1}", CitizenId = c.citizenId, PhoneNumber = line.number,
                UpdateDate = line.updateDate, Status = line.status,
                SimPrepaid = line.prepaid, SimPostpaid = !line.prepaid,
                // Only an active (not main, not inactive) number may become the main one.
                IsAllowMainNumber = line.status == "A",
                // Without the leading 0: the app shows "0" + MobileNo.
                MobileNo = line.number.removePrefix("0"))
        }
        PhoneNumberResponse(true, ok(req), numbers.size, numbers)
    }
}

/** GetInfoNumber for [line]: its main promotion's quota against its usage, its balance and dates. */
private fun Backend.infoNumber(line: Line, req: Req): GetInfoNumberData {
    val promo = state.promotion(line.promotion)
    val use = line.usage
    val dataTotal = promo?.dataMB ?: 0.0
    val voiceTotal = promo?.voiceMin ?: 0.0
    val dataLeft = (dataTotal - use.dataMB).coerceAtLeast(0.0)
    val voiceLeft = (voiceTotal - use.voiceMin).coerceAtLeast(0.0)
    val smsLeft = ((promo?.sms ?: 0) - use.sms).coerceAtLeast(0)

    // Postpaid: the cycle ends on the next bill day; prepaid: at the end of its validity.
    val today = LocalDate.now()
    val billDate = nextBillDate(line.billDay, today)
    val cycleEnd = if (line.prepaid) line.expireDate else iso(billDate)
    val cycleStart = if (line.prepaid) null else iso(billDate.minusMonths(1))

    val minutes = req.msg("นาที", "min")
    val bundles = listOfNotNull<BundleData>(promo?.let {
        BundleData(it.id, it.name.of(req.lang), "M", cycleStart, cycleEnd, listOf(
            BucketData("${it.id}-DATA", "DATA", dataLeft.toFloat(), "MB"),
            BucketData("${it.id}-VOICE", "VOICE", voiceLeft.toFloat(), minutes),
            BucketData("${it.id}-SMS", "SMS", smsLeft.toFloat(), "SMS")))
    }) + toppingBundles(line, req)
    // Account-level buckets: the prepaid credit, then the total of each bucket type over all bundles.
    val money = if (line.prepaid) listOf(BucketData("MONEY", "MONEY", line.balance.toFloat(), req.msg("บาท", "Baht"))) else emptyList()
    val totals = bundles.flatMap { it.Buckets.orEmpty() }.groupBy { it.BucketType }.map { (type, buckets) ->
        BucketData(type, type, buckets.sumOf { it.BucketValue!!.toDouble() }.toFloat(), buckets.first().BucketUnit)
    }

    return GetInfoNumberData(
        SimPrepaid = line.prepaid,
        SimPostpaid = !line.prepaid,
        PromotionId = promo?.id,
        PromotionName = promo?.name?.of(req.lang),
        PromotionDetail = promo?.detail?.of(req.lang),
        BalanceUse = if (line.prepaid) null else line.unbilled.toFloat(),
        BalanceRemaining = if (line.prepaid) line.balance.toFloat() else null,
        ExpireDate = cycleEnd,
        BonusData = dataLeft.toFloat(),
        BonusData_Unit = "MB",
        BonusVoice = voiceLeft.toFloat(),
        BonusSMS = smsLeft,
        DateActivity = line.dateActivity,
        DateRegister = line.dateRegister,
        DataRomming = use.roamingMB.toFloat(),
        DataRomming_Unit = "MB",
        DateOpen = line.dateRegister,
        DateBill = if (line.prepaid) null else iso(billDate),
        CycleCalculate = if (line.prepaid) null else ChronoUnit.DAYS.between(today, billDate).toInt(),
        DateGet = iso(LocalDateTime.now()),
        SubscriberStatus = if (line.loginAllowed) req.msg("ใช้งานปกติ", "Active") else req.msg("ระงับการใช้งาน", "Barred"),
        RommingUse = if (line.roaming) req.msg("เปิดใช้บริการโทรและอินเทอร์เน็ตข้ามแดน", "International roaming is on.")
                     else req.msg("ไม่ได้เปิดใช้บริการโทรและอินเทอร์เน็ตข้ามแดน", "International roaming is off."),
        InternetUse = if (line.internet) req.msg("ใช้งานอินเทอร์เน็ตได้", "Mobile internet is on.")
                      else req.msg("ปิดการใช้งานอินเทอร์เน็ต", "Mobile internet is off."),
        NetTotal = dataTotal.toFloat(),
        NetTotal_Unit = "MB",
        NetUse = use.dataMB.toFloat(),
        NetUse_Unit = "MB",
        NetUsePercent = percent(use.dataMB, dataTotal),
        NetFree = dataLeft.toFloat(),
        NetFree_Unit = "MB",
        NetFreePercent = percent(dataLeft, dataTotal),
        TelTotal = voiceTotal.toFloat(),
        TelUse = use.voiceMin.toFloat(),
        TelUsePercent = percent(use.voiceMin, voiceTotal),
        TelFree = voiceLeft.toFloat(),
        TelFreePercent = percent(voiceLeft, voiceTotal),
        GroupFFAllow = line.groupFFAllow,
        GroupFF = groupFF(line.number),
        Bundle = bundles,
        Bucket = money + totals,
        Toppings = toppings(line, req)
    )
}

/** [part] of [whole] in percent, 0 to 100 with two decimals; 0 when there is no quota. */
internal fun percent(part: Double, whole: Double): Float =
    if (whole <= 0.0) 0f else ((part / whole * 100).coerceIn(0.0, 100.0) * 100).roundToInt() / 100f

/** The first [billDay] of a month after [today] (clamped to the month's length). */
private fun nextBillDate(billDay: Int, today: LocalDate): LocalDate {
    val thisMonth = today.withDayOfMonth(billDay.coerceIn(1, today.lengthOfMonth()))
    if (thisMonth.isAfter(today)) return thisMonth
    val next = today.plusMonths(1)
    return next.withDayOfMonth(billDay.coerceIn(1, next.lengthOfMonth()))
}
