package ua.com.wl.dlp.data.api.requests.orders.pre_order

import com.google.gson.annotations.SerializedName

/**
 * A pre-order of the shop's cart for a date (yyyy-MM-dd) and time (HH:mm).
 */
data class CreatePreOrderRequest(
    @SerializedName("shop_id") val shopId: Long,
    @SerializedName("date") val date: String,
    @SerializedName("time") val time: String,
    @SerializedName("items") val items: List<Item>,
    @SerializedName("comment") val comment: String? = null,
) {
    data class Item(
        @SerializedName("offer_id") val offerId: Long,
        @SerializedName("quantity") val quantity: Float,
    )
}
