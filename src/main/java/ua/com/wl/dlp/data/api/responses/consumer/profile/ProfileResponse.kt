/*
 * Carries the consumer profile parsed from JSON and turns it into the stored Profile row.
 */
package ua.com.wl.dlp.data.api.responses.consumer.profile

import com.google.gson.annotations.SerializedName
import ua.com.wl.dlp.data.db.entities.consumer.profile.Profile

/**
 * The consumer's profile.
 */
data class ProfileResponse(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String?,
    @SerializedName("phone") val phone: String?,
    @SerializedName("email") val email: String?,
    @SerializedName("city_id") val cityId: Long?,
    @SerializedName("card_number") val cardNumber: String?,
    @SerializedName("policy_version") val policyVersion: String?,
    @SerializedName("balance") val balance: Float?,
    @SerializedName("balance_text") val balanceText: String?,
)

/**
 * Fields are passed by position in Profile's parameter order. cardNumber is not passed, so it
 * never reaches the stored Profile.
 */
fun ProfileResponse.toProfile(): Profile =
    Profile(id, name, phone, email, cityId, policyVersion, balance, balanceText)
