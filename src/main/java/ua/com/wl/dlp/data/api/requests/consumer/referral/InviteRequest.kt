package ua.com.wl.dlp.data.api.requests.consumer.referral

import com.google.gson.annotations.SerializedName

/**
 * Invites a friend by phone number.
 */
data class InviteRequest(
    @SerializedName("phone") val phone: String,
)
