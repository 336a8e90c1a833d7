package ua.com.wl.dlp.data.api.responses.embedded.history.transactions

import com.google.gson.annotations.SerializedName

/**
 * A change of the consumer's bonus balance: the amount and its display text.
 */
class BalanceChangeResponse(
    @SerializedName("amount") private val amount: Float?,
    @SerializedName("amount_text") private val amountText: String?,
    @SerializedName("created_at") private val createdAt: String? = null,
) {
    fun amount(): Float? = amount

    fun amountText(): String? = amountText

    fun createdAt(): String? = createdAt
}
