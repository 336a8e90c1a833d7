/*
 * Carries one order parsed from JSON and converts it to the stored Order row.
 */
package ua.com.wl.dlp.data.api.responses.orders.order

import com.google.gson.annotations.SerializedName
import ua.com.wl.dlp.data.db.entities.orders.order.Order

/**
 * An order of the consumer.
 */
data class OrderResponse(
    @SerializedName("id") val id: Long,
    @SerializedName("number") val number: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("created_at") val createdAt: String?,
    @SerializedName("shop_name") val shopName: String?,
    @SerializedName("total_price") val totalPrice: Float?,
    @SerializedName("rate") val rate: Int?,
)

/**
 * All seven fields are passed by position in declaration order, so the Order constructor must keep
 * that same order.
 */
fun OrderResponse.toOrder(): Order = Order(id, number, status, createdAt, shopName, totalPrice, rate)
