/*
 * Holds an order's rating as an integer and an optional comment.
 */
package ua.com.wl.dlp.data.api.requests.orders.order

import com.google.gson.annotations.SerializedName

data class RateOrderRequest(
    @SerializedName("rate") val rate: Int,
    @SerializedName("comment") val comment: String? = null,
)
