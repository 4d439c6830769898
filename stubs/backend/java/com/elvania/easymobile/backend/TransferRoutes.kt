// Stand-in for the operator's backend: credit transfer (global/checkpin, refill/listmoneytransfer,
// refill/credittransfer).
package com.elvania.easymobile.backend

import com.elvania.easymobile.models.v1.ListMoneyTransferData
import com.elvania.easymobile.models.v1.ListMoneyTransferResponse
import com.elvania.easymobile.models.v1.ResponseObject
import java.time.LocalDateTime

internal fun Backend.transferRoutes() {
    route("global/checkpin") { req ->
        val number = req.number()
        val line = state.line(number) ?: return@route unknownNumber(req, number)
        val pin = state.transferPins[line.number]
        when {
            pin == null -> refused(req.msg("หมายเลข $number ยังไม่มีรหัสโอนเงิน กรุณากด *1994# เพื่อขอรหัส",
                "$number has no transfer PIN yet. Dial *1994# to get one."))
            pin != req.text("PinCode")?.trim() -> refused(req.msg("รหัสโอนเงินไม่ถูกต้อง", "The transfer PIN is wrong."))
            else -> {
                state.pinChecked += number
                ResponseObject(true, ok(req), 0)
            }
        }
    }

    route("refill/listmoneytransfer") { req ->
        val amounts = state.transferAmounts.map { ListMoneyTransferData("T$it", it.toFloat()) }
        ListMoneyTransferResponse(true, ok(req), amounts.size, amounts)
    }

    route("refill/credittransfer") { req ->
        val number = req.number()
        val target = req.number("PhoneNumberDestination")
        val amount = req.text("TransferAmount")?.toIntOrNull() ?: 0
        val from = state.line(number) ?: return@route unknownNumber(req, number)
        val to = state.line(target)
        when {
            number !in state.pinChecked -> refused(req.msg("กรุณายืนยันรหัสโอนเงินก่อน", "Please confirm the transfer PIN first."))
            !from.prepaid -> refused(req.msg("หมายเลข $number ไม่ใช่ระบบเติมเงิน", "$number is not a prepaid number."))
            to == null || !to.prepaid || to === from -> refused(req.msg("ไม่สามารถโอนเงินไปยังหมายเลข $target ได้",
                "Credit can't be transferred to $target."))
            amount !in state.transferAmounts -> refused(req.msg("ไม่มีจำนวนเงินโอน $amount บาท", "$amount baht is not a transfer amount."))
            from.balance < amount -> refused(req.msg("ยอดเงินคงเหลือ %.2f บาท ไม่พอโอน $amount บาท".format(from.balance),
                "The balance of %.2f baht is too small to transfer $amount baht.".format(from.balance)))
            else -> {
                state.pinChecked -= number
                from.balance -= amount
                to.balance += amount
                ResponseObject(true, req.msg("โอนเงิน $amount บาท ไปยังหมายเลข $target เรียบร้อยแล้ว ยอดคงเหลือ %.2f บาท".format(from.balance),
                    "$amount baht was transferred to $target. Your balance is %.2f baht.".format(from.balance)), 0)
            }
        }
    }
}
