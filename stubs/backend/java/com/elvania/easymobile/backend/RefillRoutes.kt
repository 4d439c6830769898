// Stand-in for the operator's backend: the api/v1/refill/... endpoints for top-ups and validity days,
// and a plain stand-in for the card payment page (the payment service is not rebuilt).
package com.elvania.easymobile.backend

import com.elvania.easymobile.models.v1.ListDayRefillData
import com.elvania.easymobile.models.v1.ListDayRefillResponse
import com.elvania.easymobile.models.v1.ListMoneyRefillData
import com.elvania.easymobile.models.v1.ListMoneyRefillDataItem
import com.elvania.easymobile.models.v1.ListMoneyRefillResponse
import com.elvania.easymobile.models.v1.RefillByCreditCardResponse
import com.elvania.easymobile.models.v1.ResponseObject
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.Locale

/** The "refill" part of seed.json: what can be bought or redeemed, and the payments begun. */
class Refill(
    /** Amount groups by channel; the app reads "TOT Prepaid Card" and "Credit Card". */
    val moneyGroups: List<MoneyGroup> = emptyList(),
    /** TOT3G vouchers (16 digits), each usable once. */
    val vouchers: List<Card> = emptyList(),
    /** Prepaid top-up cards (14 digits), each usable once. */
    val prepaidCards: List<Card> = emptyList(),
    /** Validity-day packages; the app sends only the price, so prices are unique. */
    val dayPackages: List<DayPackage> = emptyList()
) {
    @Transient val payments = mutableListOf<Payment>()
}

class MoneyGroup(val id: String = "", val name: String = "", val amounts: List<Int> = emptyList())
class Card(val code: String = "", val value: Int = 0, var used: Boolean = false)
class DayPackage(val id: String = "", val days: Int = 0, val price: Int = 0)
class Payment(val id: Int, val number: String, val amount: Int, var paid: Boolean = false)

internal fun Backend.refillRoutes() {
    val refill = state.refill

    route("refill/listmoneyrefill") { req ->
        val groups = refill.moneyGroups.map { g ->
            ListMoneyRefillData(g.id, g.name, null, g.amounts.map { ListMoneyRefillDataItem("${g.id}-$it", it.toFloat()) })
        }
        ListMoneyRefillResponse(true, ok(req), groups.size, groups)
    }

    route("refill/refillbytot3g") { req ->
        val number = req.number()
        val serial = req.text("VoucherSerialNumber").orEmpty().trim()
        val voucher = refill.vouchers.find { it.code == serial }
        prepaidRefusal(req, number) ?: when {
            voucher == null -> refused(req.msg("ไม่พบบัตร TOT3G หมายเลข $serial", "There is no TOT3G voucher $serial."))
            voucher.used -> refused(req.msg("บัตร TOT3G หมายเลข $serial ถูกใช้ไปแล้ว", "The TOT3G voucher $serial has already been used."))
            else -> {
                voucher.used = true
                topUp(req, number, voucher.value)
            }
        }
    }

    route("refill/refillbyprepaid") { req ->
        val number = req.number()
        val code = req.text("PrepaidCode").orEmpty().trim()
        val amount = req.text("RefillAmount")?.toIntOrNull() ?: 0
        val card = refill.prepaidCards.find { it.code == code }
        prepaidRefusal(req, number) ?: when {
            card == null -> refused(req.msg("ไม่พบบัตรเติมเงินรหัส $code", "There is no top-up card $code."))
            card.used -> refused(req.msg("บัตรเติมเงินรหัส $code ถูกใช้ไปแล้ว", "The top-up card $code has already been used."))
            card.value != amount -> refused(req.msg("บัตรเติมเงินใบนี้มีมูลค่า ${card.value} บาท ไม่ใช่ $amount บาท",
                "This top-up card is worth ${card.value} Baht, not $amount Baht."))
            else -> {
                card.used = true
                topUp(req, number, card.value)
            }
        }
    }

    route("refill/refillbycreditcard") { req ->
        val number = req.number()
        val amount = req.text("CreditAmount")?.toIntOrNull() ?: 0
        val allowed = refill.moneyGroups.find { it.name == "Credit Card" }?.amounts.orEmpty()
        prepaidRefusal(req, number) ?: if (amount !in allowed) {
            refused(req.msg("ไม่สามารถเติมเงินผ่านบัตรเครดิตจำนวน $amount บาท", "A credit-card top-up of $amount Baht is not offered."))
        } else {
            val payment = Payment(refill.payments.size + 1, number, amount)
            refill.payments.add(payment)
            get("pay/${payment.id}", "text/html") { paymentPage(payment) }
            RefillByCreditCardResponse(true, ok(req), 1, url + "pay/${payment.id}")
        }
    }

    route("refill/listdayrefill") { req ->
        val packages = refill.dayPackages.map { ListDayRefillData(it.id, it.days, it.price) }
        ListDayRefillResponse(true, ok(req), packages.size, packages)
    }

    route("refill/refillday") { req ->
        val number = req.number()
        val price = req.text("Price")?.toIntOrNull() ?: 0
        val pack = refill.dayPackages.find { it.price == price }
        prepaidRefusal(req, number) ?: run {
            val line = state.line(number)!!
            when {
                pack == null -> refused(req.msg("ไม่มีแพ็กเกจวันใช้งานราคา $price บาท", "There is no validity package for $price Baht."))
                line.balance < price -> refused(req.msg(
                    "ยอดเงินคงเหลือ ${baht(line.balance)} บาท ไม่พอซื้อแพ็กเกจ $price บาท",
                    "Your balance of ${baht(line.balance)} Baht is not enough for the $price Baht package."))
                else -> {
                    val today = LocalDate.now()
                    val from = maxOf(LocalDateTime.parse(line.expireDate).toLocalDate(), today)
                    val expiry = minOf(from.plusDays(pack.days.toLong()), today.plusDays(365))
                    line.balance -= price
                    line.expireDate = iso(expiry)
                    ResponseObject(true, req.msg(
                        "ซื้อวันใช้งาน ${pack.days} วันแล้ว ใช้งานได้ถึง $expiry ยอดเงินคงเหลือ ${baht(line.balance)} บาท",
                        "You bought ${pack.days} days; the number is valid until $expiry. Balance: ${baht(line.balance)} Baht."), 0)
                }
            }
        }
    }
}

/** Marks a credit-card payment paid, as the payment service would, and tops up its number. For tests. */
fun Backend.markPaid(paymentId: Int) = synchronized(this) {
    val payment = state.refill.payments.first { it.id == paymentId }
    if (!payment.paid) {
        payment.paid = true
        state.line(payment.number)!!.balance += payment.amount
    }
}

/** Null when [number] is a known prepaid number, else the refusal saying why. */
private fun Backend.prepaidRefusal(req: Req, number: String): ResponseObject? {
    val line = state.line(number) ?: return unknownNumber(req, number)
    return if (line.prepaid) null
    else refused(req.msg("หมายเลข $number เป็นระบบรายเดือน ไม่สามารถเติมเงินหรือซื้อวันได้",
        "The number $number is postpaid; it can't be topped up or buy days."))
}

private fun Backend.topUp(req: Req, number: String, value: Int): ResponseObject {
    val line = state.line(number)!!
    line.balance += value
    return ResponseObject(true, req.msg("เติมเงิน $value บาท เข้าหมายเลข $number แล้ว ยอดเงินคงเหลือ ${baht(line.balance)} บาท",
        "$value Baht was added to $number. Balance: ${baht(line.balance)} Baht."), 0)
}

private fun baht(value: Double) = String.format(Locale.ROOT, "%.2f", value)

/** The plain stand-in for the card payment page: it shows the payment and takes no card. */
private fun paymentPage(p: Payment) = "<html><body><h3>Payment ${p.id}</h3>" +
    "<p>Top-up of ${p.amount} Baht for ${p.number}</p><p>Status: ${if (p.paid) "paid" else "unpaid"}</p></body></html>"
