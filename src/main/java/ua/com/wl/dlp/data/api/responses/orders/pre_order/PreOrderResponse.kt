package ua.com.wl.dlp.data.api.responses.orders.pre_order

import com.google.gson.annotations.SerializedName
import ua.com.wl.dlp.data.api.responses.embedded.orders.pre_order.PreOrderStatusEnum

/**
 * A pre-order. date is yyyy-MM-dd and time HH:mm; endTime is when it stops being served.
 */
data class PreOrderResponse(
    @SerializedName("id") val id: Long,
    @SerializedName("shop_id") val shopId: Long?,
    @SerializedName("status") val status: PreOrderStatusEnum?,
    @SerializedName("date") val date: String?,
    @SerializedName("time") val time: String?,
    @SerializedName("end_time") val endTime: String?,
    @SerializedName("is_paid") val isPaid: Boolean?,
    @SerializedName("total_price") val totalPrice: Float?,
)
