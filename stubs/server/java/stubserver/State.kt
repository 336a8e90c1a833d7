// Part of the stand-in of the app's backend: the seeded catalogue and the in-memory state.
package stubserver

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.io.File
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

// The catalogue as read from seed.json (snake_case names there). Every field has a default, so Gson keeps them.

class City(val id: Long = 0, val name: String = "")
class Chain(val id: Long = 0, val name: String = "", val imageUrl: String? = null, val description: String? = null)
class Reservation(val defaultPartySize: Int = 2, val maxPartySize: Int = 10, val confirmTimeoutMinutes: Int = 15)
class Shop(
    val id: Long = 0, val name: String = "", val address: String? = null, val images: List<String> = emptyList(),
    val cityId: Long = 0, val chainId: Long? = null, val isPending: Boolean = false, val isChainSupported: Boolean = true,
    val lat: Double = 0.0, val lon: Double = 0.0, val orderAllowed: Boolean = false, val preOrderServeMinutes: Int = 30,
    val reservation: Reservation? = null, val happyHours: JsonArray = JsonArray(),
    val rewardsReceipt: JsonArray = JsonArray(), val rewardsRegular: JsonArray = JsonArray(),
)
class Rubric(val id: Long = 0, val name: Map<String, String> = emptyMap(), val imageUrl: String? = null)
class Offer(
    val id: Long = 0, val name: String = "", val description: String? = null, val imageUrl: String? = null,
    val price: Double? = null, val rubricId: Long? = null, val shopIds: List<Long> = emptyList(),
    val isNovelty: Boolean = false, val isWeighted: Boolean = false, val orderAllowed: Boolean = true,
    val viewBonus: Double = 0.0, val variant: JsonObject? = null,
)
class Promotion(
    val id: Long = 0, val title: String = "", val description: String? = null, val imageUrl: String? = null,
    val type: String = "", val percent: Double? = null, val startInDays: Long = 0, val endInDays: Long = 30,
    val shopIds: List<Long> = emptyList(), val offerIds: List<Long> = emptyList(), val categoryIds: List<Long> = emptyList(),
)
class Article(
    val id: Long = 0, val title: String = "", val imageUrl: String? = null, val text: String? = null,
    val publishedDaysAgo: Long = 0, val cityIds: List<Long> = emptyList(), val shopIds: List<Long> = emptyList(),
    val viewBonus: Double = 0.0,
)
class SocialProject(
    val id: Long = 0, val title: String = "", val imageUrl: String? = null, val providerId: Long? = null,
    val targetAmount: Double = 0.0, var collectedAmount: Double = 0.0, val endInDays: Long = 30,
)
class Coupon(
    val id: Long = 0, val title: String = "", val description: String? = null, val imageUrl: String? = null,
    val barcode: String = "", val isActive: Boolean = true,
)
class Rank(
    val id: Long = 0, val logoId: Int? = null, val name: Map<String, String> = emptyMap(), val description: String? = null,
    val imageUrl: String? = null, val minEarned: Double = 0.0, val bonusPercent: Double? = null,
    val canPayWithBonuses: Boolean = false, val canUseOffers: Boolean = true, val canUsePromoCodes: Boolean = false,
    val canMakeOrders: Boolean = true, val canLeaveFeedback: Boolean = true, val maxBonusPaymentPercent: Double? = null,
)
class LoyaltyCard(val number: String = "", val phone: String = "")
class Bonuses(val accountName: String = "bonuses", val welcome: Double = 0.0, val referral: Double = 0.0)
class Seed(
    val cities: List<City> = emptyList(), val chains: List<Chain> = emptyList(), val shops: List<Shop> = emptyList(),
    val rubrics: List<Rubric> = emptyList(), val offers: List<Offer> = emptyList(), val promotions: List<Promotion> = emptyList(),
    val news: List<Article> = emptyList(), val socialProjects: List<SocialProject> = emptyList(),
    val coupons: List<Coupon> = emptyList(), val ranks: List<Rank> = emptyList(), val bonuses: Bonuses = Bonuses(),
    val loyaltyCards: List<LoyaltyCard> = emptyList(), val business: JsonObject = JsonObject(),
)

// What the server learns while it runs.

class Account(val id: Long, val phone: String, var cityId: Long?, val cardNumber: String, val inviterId: Long?, val joinedAt: OffsetDateTime) {
    var name: String? = null
    var email: String? = null
    var loyaltyCard: String? = null
    var policyVersion: String? = null
    var deviceToken: String? = null
    val favourites = mutableSetOf<Long>()
    val viewedOffers = mutableSetOf<Long>()
    val viewedArticles = mutableSetOf<Long>()
    val wallet = mutableSetOf<Long>()
}
class Session(val token: String, val refreshToken: String, val accountId: Long)
class IssuedCode(val code: String, val issuedAt: OffsetDateTime)
class BalanceChange(val accountId: Long, val amount: Double, val reason: String, val createdAt: OffsetDateTime)
class PreOrder(
    val id: Long, val accountId: Long, val shopId: Long, val date: String, val time: String, val endTime: String,
    val items: List<Pair<Long, Double>>, val totalPrice: Double, val comment: String?, val createdAt: OffsetDateTime,
)
class Order(val id: Long, val accountId: Long, val number: String, val shopId: Long, val totalPrice: Double, val createdAt: OffsetDateTime, val preOrderId: Long?) {
    var rate: Int? = null
    var rateComment: String? = null
}
class Booking(
    val id: Long, val accountId: Long, val shopId: Long, val date: String, val guests: Int, val comment: String?,
    val bookedAt: OffsetDateTime,
) {
    var rejected = false
}
class Feedback(val accountId: Long?, val email: String?, val phone: String?, val message: String, val appVersion: String?, val at: OffsetDateTime)

class State(val seed: Seed) {
    val accounts = linkedMapOf<Long, Account>()
    val sessions = hashMapOf<String, Session>()
    val codes = hashMapOf<String, IssuedCode>()
    val sms = hashMapOf<String, String>()
    val invitations = hashMapOf<String, Long>()
    val changes = mutableListOf<BalanceChange>()
    val preOrders = linkedMapOf<Long, PreOrder>()
    val orders = linkedMapOf<Long, Order>()
    val bookings = linkedMapOf<Long, Booking>()
    val feedback = mutableListOf<Feedback>()
    private var lastId = 0L
    val startedAt: OffsetDateTime = now()

    fun nextId() = ++lastId

    fun account(phone: String) = accounts.values.firstOrNull { phoneKey(it.phone) == phoneKey(phone) }
    /** The loyalty cards issued to the phone: those listed in the seed and its account's own. */
    fun cards(phone: String) = (seed.loyaltyCards.filter { phoneKey(it.phone) == phoneKey(phone) }.map { it.number } +
        listOfNotNull(account(phone)?.let { it.loyaltyCard ?: it.cardNumber })).distinct()
    fun balance(a: Account) = changes.filter { it.accountId == a.id }.sumOf { it.amount }
    fun earned(a: Account) = changes.filter { it.accountId == a.id && it.amount > 0 }.sumOf { it.amount }
    fun balanceText(amount: Double) = "${amountText(amount)} ${seed.bonuses.accountName}"

    /** Credits (or, negative, debits) the account and answers the new balance, as the view-bonus calls report it. */
    fun change(a: Account, amount: Double, reason: String): Map<String, Any?> {
        if (amount != 0.0) changes += BalanceChange(a.id, amount, reason, now())
        val balance = balance(a)
        return obj("amount" to balance, "amount_text" to balanceText(balance), "created_at" to stamp(now()))
    }

    fun city(id: Long) = seed.cities.firstOrNull { it.id == id }
    fun chain(id: Long) = seed.chains.firstOrNull { it.id == id }
    fun shop(id: Long) = seed.shops.firstOrNull { it.id == id }
    fun offer(id: Long) = seed.offers.firstOrNull { it.id == id }

    companion object {
        fun load(file: File): State = State(
            GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
                .fromJson(file.readText(), Seed::class.java)
        )
    }
}

fun now(): OffsetDateTime = OffsetDateTime.now().truncatedTo(ChronoUnit.SECONDS)
fun today(): LocalDate = LocalDate.now()
fun stamp(t: OffsetDateTime): String = t.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
fun phoneKey(phone: String) = phone.filter { it.isDigit() }
fun amountText(amount: Double) = if (amount % 1.0 == 0.0) "%.0f".format(amount) else "%.2f".format(amount)
fun localized(names: Map<String, String>, locale: String?) =
    names[locale?.take(2)?.lowercase()] ?: names["en"] ?: names.values.firstOrNull()

/** "latitude,longitude" as sent in geo_position. */
fun geo(text: String?): Pair<Double, Double>? = text?.split(',')?.takeIf { it.size == 2 }?.let { (a, b) ->
    val lat = a.trim().toDoubleOrNull(); val lon = b.trim().toDoubleOrNull()
    if (lat == null || lon == null) null else lat to lon
} ?: text?.let { badRequest("INVALID_PARAMETER", "geo_position must be latitude,longitude") }

/** Kilometres between the shop and the point. */
fun distance(shop: Shop, at: Pair<Double, Double>): Double {
    val (lat, lon) = at
    val dLat = Math.toRadians(shop.lat - lat); val dLon = Math.toRadians(shop.lon - lon)
    val h = sin(dLat / 2).pow(2) + cos(Math.toRadians(lat)) * cos(Math.toRadians(shop.lat)) * sin(dLon / 2).pow(2)
    return 2 * 6371.0 * asin(sqrt(h))
}

/** A comparator from "key,-key" (a leading minus sorts descending) over the known keys. */
fun <T> ordering(orderBy: String?, keys: Map<String, (T) -> Comparable<*>?>, default: String): Comparator<T> {
    val parts = (orderBy?.takeIf { it.isNotBlank() } ?: default).split(',').map { it.trim() }.filter { it.isNotEmpty() }
    val comparators = parts.mapNotNull { part ->
        val key = keys[part.removePrefix("-")] ?: return@mapNotNull null
        val c = compareBy<T>(key)
        if (part.startsWith("-")) c.reversed() else c
    }
    return comparators.fold(Comparator { _, _ -> 0 }) { acc, c -> acc.then(c) }
}
