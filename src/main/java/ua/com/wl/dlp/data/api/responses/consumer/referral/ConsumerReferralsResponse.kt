package ua.com.wl.dlp.data.api.responses.consumer.referral

import com.google.gson.annotations.SerializedName

/**
 * A consumer who joined with this consumer's invite code.
 */
class ConsumerReferralsResponse(
    @SerializedName("id") private val id: Long,
    @SerializedName("name") private val name: String?,
) {
    fun id(): Long = id

    fun name(): String? = name
}
