// Part of the stand-in of the app's backend: pre-orders, the orders they make, and table bookings.
package stubserver

import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter

private val BOOKING_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
private val TIME = DateTimeFormatter.ofPattern("HH:mm")

private fun <T> parse(text: String, what: String, parse: (String) -> T): T =
    try { parse(text.trim()) } catch (e: Exception) { badRequest("INVALID_DATE", "$what: $text") }

private fun State.preOrderStatus(p: PreOrder) =
    if (LocalDateTime.of(LocalDate.parse(p.date), LocalTime.parse(p.endTime)).isBefore(LocalDateTime.now())) "CLOSED" else "NEW"

private fun State.preOrderJson(p: PreOrder) = obj(
    "id" to p.id, "shop_id" to p.shopId, "status" to preOrderStatus(p), "date" to p.date, "time" to p.time,
    "end_time" to p.endTime, "is_paid" to false, "total_price" to p.totalPrice,
)

private fun State.orderJson(o: Order) = obj(
    "id" to o.id, "number" to o.number, "status" to (o.preOrderId?.let { preOrders[it] }?.let { preOrderStatus(it) } ?: "CLOSED"),
    "created_at" to stamp(o.createdAt), "shop_name" to shop(o.shopId)?.name, "total_price" to o.totalPrice, "rate" to o.rate,
)

private fun State.bookingStatus(b: Booking): String {
    val confirmAt = b.bookedAt.plusMinutes((shop(b.shopId)?.reservation?.confirmTimeoutMinutes ?: 0).toLong())
    return when {
        b.rejected -> "REJECTED_BY_CONSUMER"
        LocalDateTime.parse(b.date, BOOKING_DATE).isBefore(LocalDateTime.now()) -> "CLOSED"
        now().isBefore(confirmAt) -> "NEW"
        else -> "CONFIRMED"
    }
}

private fun State.bookingJson(b: Booking, details: Boolean = false): Map<String, Any?> {
    val shop = shop(b.shopId)
    val confirmAt = b.bookedAt.plusMinutes((shop?.reservation?.confirmTimeoutMinutes ?: 0).toLong())
    val json = obj(
        "id" to b.id, "status" to bookingStatus(b), "booked_at" to stamp(b.bookedAt), "date" to b.date, "is_paid" to false,
        "final_amount" to null,
        "booking_timeout_millis" to if (bookingStatus(b) == "NEW") Duration.between(now(), confirmAt).toMillis().coerceAtLeast(0) else 0L,
        "is_show" to !b.rejected, "has_bill" to false, "bonus_to_be_credited" to null,
        "shop" to shop?.let { obj("id" to it.id, "name" to it.name, "address" to it.address, "image_url" to it.images.firstOrNull()) },
    )
    return if (details) json + ("guests_count" to b.guests) else json
}

fun Router.orderRoutes() {
    post("api/v2/pre-orders/") { call ->
        val state = call.server.state
        val account = call.account
        val body = call.body()
        val shop = state.shop(body.number("shop_id")?.toLong() ?: badRequest("FIELD_REQUIRED", "shop_id is required")) ?: notFound("SHOP")
        if (!shop.orderAllowed) badRequest("PRE_ORDER_NOT_ALLOWED", "${shop.name} takes no pre-orders")
        val date = parse(body.required("date"), "date", LocalDate::parse)
        val time = parse(body.required("time"), "time") { LocalTime.parse(it, TIME) }
        if (LocalDateTime.of(date, time).isBefore(LocalDateTime.now().minusMinutes(1))) badRequest("DATE_IN_PAST", "The pre-order time has passed")
        val items = body.array("items").orEmpty().map { el ->
            val item = el.takeIf { it.isJsonObject }?.asJsonObject ?: badRequest("INVALID_REQUEST", "items must be objects")
            val offer = state.offer(item.number("offer_id")?.toLong() ?: badRequest("FIELD_REQUIRED", "offer_id is required")) ?: notFound("OFFER")
            val quantity = item.number("quantity") ?: badRequest("FIELD_REQUIRED", "quantity is required")
            if (shop.id !in offer.shopIds || !offer.orderAllowed) badRequest("OFFER_NOT_AVAILABLE", "${offer.name} is not sold at ${shop.name}")
            if (quantity <= 0 || (!offer.isWeighted && quantity % 1.0 != 0.0)) badRequest("INVALID_QUANTITY", "Wrong quantity of ${offer.name}")
            offer to quantity
        }
        if (items.isEmpty()) badRequest("EMPTY_CART", "The pre-order has no items")
        val total = items.sumOf { (offer, quantity) -> (offer.price ?: 0.0) * quantity }
        val end = time.plusMinutes(shop.preOrderServeMinutes.toLong()).let { if (it.isBefore(time)) LocalTime.of(23, 59) else it }
        val preOrder = PreOrder(
            state.nextId(), account.id, shop.id, date.toString(), time.format(TIME), end.format(TIME),
            items.map { it.first.id to it.second }, total, body.string("comment"), now(),
        )
        state.preOrders[preOrder.id] = preOrder
        val orderId = state.nextId()
        state.orders[orderId] = Order(orderId, account.id, "%06d".format(orderId), shop.id, total, preOrder.createdAt, preOrder.id)
        data(state.preOrderJson(preOrder))
    }
    get("api/v2/pre-orders/") { call ->
        val state = call.server.state
        val account = call.account
        data(page(state.preOrders.values.filter { it.accountId == account.id }.sortedByDescending { it.id }, call) { state.preOrderJson(it) })
    }
    get("api/v2/pre-orders/{pre_order_id}/") { call ->
        val state = call.server.state
        val account = call.account
        val p = state.preOrders[call.id("pre_order_id")]?.takeIf { it.accountId == account.id } ?: notFound("PRE_ORDER")
        data(state.preOrderJson(p))
    }

    get("api/v2/orders/") { call ->
        val state = call.server.state
        val account = call.account
        data(page(state.orders.values.filter { it.accountId == account.id }.sortedByDescending { it.id }, call) { state.orderJson(it) })
    }
    get("api/v2/orders/{order_id}/") { call ->
        val state = call.server.state
        val account = call.account
        data(state.orderJson(state.orders[call.id("order_id")]?.takeIf { it.accountId == account.id } ?: notFound("ORDER")))
    }
    post("api/v2/orders/{order_id}/rate/") { call ->
        val state = call.server.state
        val account = call.account
        val order = state.orders[call.id("order_id")]?.takeIf { it.accountId == account.id } ?: notFound("ORDER")
        val body = call.body()
        val rate = body.number("rate")?.toInt() ?: badRequest("FIELD_REQUIRED", "rate is required")
        if (rate !in 1..5) badRequest("INVALID_RATE", "rate must be 1 to 5")
        if (order.rate != null) badRequest("ORDER_ALREADY_RATED", "The order has been rated")
        order.rate = rate
        order.rateComment = body.string("comment")
        data(state.orderJson(order))
    }

    post("api/v2/bookings/") { call ->
        val state = call.server.state
        val account = call.account
        val body = call.body()
        val shop = state.shop(body.number("shop_id")?.toLong() ?: badRequest("FIELD_REQUIRED", "shop_id is required")) ?: notFound("SHOP")
        val reservation = shop.reservation ?: badRequest("BOOKING_NOT_ALLOWED", "${shop.name} takes no bookings")
        val date = parse(body.required("date"), "date") { LocalDateTime.parse(it, BOOKING_DATE) }
        if (date.isBefore(LocalDateTime.now())) badRequest("DATE_IN_PAST", "The booking date has passed")
        val guests = body.number("guests_count")?.toInt() ?: badRequest("FIELD_REQUIRED", "guests_count is required")
        if (guests < 1) badRequest("INVALID_GUESTS_COUNT", "At least one guest")
        if (guests > reservation.maxPartySize) badRequest("TOO_MANY_GUESTS", "${shop.name} books tables for up to ${reservation.maxPartySize}")
        val booking = Booking(state.nextId(), account.id, shop.id, date.format(BOOKING_DATE), guests, body.string("comment"), now())
        state.bookings[booking.id] = booking
        data(obj("booking_id" to booking.id))
    }
    get("api/v2/bookings/") { call ->
        val state = call.server.state
        val account = call.account
        data(page(state.bookings.values.filter { it.accountId == account.id }.sortedByDescending { it.id }, call) { state.bookingJson(it) })
    }
    get("api/v2/bookings/{booking_id}/") { call ->
        val state = call.server.state
        val account = call.account
        data(state.bookingJson(state.bookings[call.id("booking_id")]?.takeIf { it.accountId == account.id } ?: notFound("BOOKING"), true))
    }
    post("api/v2/bookings/{booking_id}/reject/") { call ->
        val state = call.server.state
        val account = call.account
        val booking = state.bookings[call.id("booking_id")]?.takeIf { it.accountId == account.id } ?: notFound("BOOKING")
        if (state.bookingStatus(booking) !in listOf("NEW", "CONFIRMED")) badRequest("BOOKING_CANNOT_BE_REJECTED", "The booking is ${state.bookingStatus(booking)}")
        booking.rejected = true
        noContent()
    }
}
