// Stand-in for the operator's backend: its in-memory state. The classes mirror seed.json (Moshi fills
// them by field name); parts that exist only at run time are @Transient.
package com.elvania.easymobile.backend

import com.squareup.moshi.Moshi
import java.io.File
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class State(
    val config: Config = Config(),
    val promotions: List<Promotion> = emptyList(),
    val customers: List<Customer> = emptyList(),
    val refill: Refill = Refill(),
    /** The toppings numbers hold; buying a catalogue offer adds one, cancelling removes the number's. */
    val toppings: MutableList<Topping> = mutableListOf(),
    val cdrReports: List<CdrReport> = emptyList(),
    val usageRecords: List<UsageRecord> = emptyList(),
    val banners: List<Banner> = emptyList(),
    val services: Services = Services(),
    /** Transfer PIN per number (what dialling *1994# would give). */
    val transferPins: Map<String, String> = emptyMap(),
    /** The amounts, baht, that may be transferred. */
    val transferAmounts: List<Int> = emptyList(),
    val catalogue: Catalogue = Catalogue(),
    /** Favourite numbers by owner number, and how many one number may hold. */
    val favourites: MutableMap<String, MutableList<Favourite>> = mutableMapOf(),
    val favouriteMax: Int = 5
) {
    /** Pending or last one-time code per number. */
    @Transient val otps = mutableMapOf<String, Otp>()
    /** What the app logged (log/logaction), oldest first; the news-feed choice per device token. */
    @Transient val actionLog = mutableListOf<ActionLogEntry>()
    @Transient val notifySettings = mutableMapOf<String, NotifySetting>()
    /** Numbers whose transfer PIN was just checked; a credit transfer uses the check up. */
    @Transient val pinChecked = mutableSetOf<String>()

    fun line(number: String): Line? = customers.flatMap { it.numbers }.find { it.number == number }
    fun customerOf(line: Line): Customer = customers.first { line in it.numbers }
    fun customer(citizenId: String): Customer? = customers.find { it.citizenId == citizenId }
    fun promotion(id: String?): Promotion? = promotions.find { it.id == id }
    fun favouritesOf(owner: String): List<Favourite> = favourites[owner].orEmpty()

    companion object {
        fun load(file: File): State {
            require(file.isFile) { "seed file not found: ${file.absolutePath}" }
            return Moshi.Builder().build().adapter(State::class.java).fromJson(file.readText())!!
        }
    }
}

class Config(
    /** The number the header-enrichment URL (GET hdr/msisdn) reports; null means none. */
    var headerNumber: String? = null,
    val app: AppVersion = AppVersion(),
    /** Terms of service as HTML, by language ("th", "en"). */
    val terms: Map<String, String> = emptyMap()
)

class AppVersion(
    var os: String = "android",
    var version: String = "1.0.0",
    var forceUpdate: Boolean = false
)

/** A main promotion (package) and its quota per cycle. */
class Promotion(
    val id: String = "",
    val name: Map<String, String> = emptyMap(),
    /** HTML, by language. */
    val detail: Map<String, String> = emptyMap(),
    val dataMB: Double = 0.0,
    val voiceMin: Double = 0.0,
    val sms: Int = 0
)

class Customer(
    val citizenId: String = "",
    val userId: Int = 0,
    val titleName: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val email: String = "",
    val birthDate: String = "",
    val workAtTot: String = "N",
    val numbers: List<Line> = emptyList()
)

/** One phone number (line) of a customer. */
class Line(
    val number: String = "",
    /** "prepaid" or "postpaid". */
    val type: String = "prepaid",
    /** Within the customer's list: M main, A active, I inactive. */
    var status: String = "A",
    var updateDate: String = "",
    /** False for a barred number: no login, and CheckConnection fails. */
    var loginAllowed: Boolean = true,
    var groupFFAllow: Boolean = false,
    /** Prepaid credit, baht. */
    var balance: Double = 0.0,
    /** Prepaid validity (ISO). */
    var expireDate: String = "",
    /** Postpaid: charges so far this cycle, baht. */
    var unbilled: Double = 0.0,
    /** Postpaid: day of the month the bill is made. */
    val billDay: Int = 1,
    val dateRegister: String = "",
    var dateActivity: String = "",
    var promotion: String = "",
    val usage: Usage = Usage(),
    var roaming: Boolean = false,
    var internet: Boolean = true
) {
    val prepaid: Boolean get() = type == "prepaid"
}

/** What a line has used of its main promotion this cycle. */
class Usage(
    var dataMB: Double = 0.0,
    var voiceMin: Double = 0.0,
    var sms: Int = 0,
    var roamingMB: Double = 0.0
)

class Otp(val code: String, var used: Boolean = false)

/** ISO-8601 as the app's Joda DateTime(String) reads it, e.g. 2027-01-31T00:00:00. */
fun iso(time: LocalDateTime): String = time.withNano(0).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)
fun iso(date: LocalDate): String = iso(date.atStartOfDay())

/** A text by language, falling back to Thai. */
fun Map<String, String>.of(lang: String): String = this[lang] ?: this["th"] ?: ""
