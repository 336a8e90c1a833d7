/*
 * Describes one rank as parsed from JSON. Its permissions sit in a nested class held as a non-null
 * field. The isActive, isCurrent, isAchieved and isLast flags arrive as plain booleans with no
 * link between them here.
 */
package ua.com.wl.dlp.data.api.responses.consumer.rank

import com.google.gson.annotations.SerializedName

/**
 * The consumer's rank and what it permits.
 */
data class RankResponse(
    @SerializedName("id") val rankId: Long,
    @SerializedName("logo_id") val logoId: Int?,
    @SerializedName("bonus_account_name") val bonusAccountName: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("is_active") val isActive: Boolean,
    @SerializedName("is_current") val isCurrent: Boolean,
    @SerializedName("is_achieved") val isAchieved: Boolean,
    @SerializedName("is_last") val isLast: Boolean,
    @SerializedName("permissions") val permissions: RankPermissionsResponse,
) {
    /**
     * Lists what this rank permits. bonusPercent and maxBonusPaymentPercent are nullable Floats
     * and may be absent, while every can* flag is a non-null Boolean read straight from the JSON.
     */
    data class RankPermissionsResponse(
        @SerializedName("bonus_percent") val bonusPercent: Float?,
        @SerializedName("can_pay_with_bonuses") val canPayWithBonuses: Boolean,
        @SerializedName("can_use_offers") val canUseOffers: Boolean,
        @SerializedName("can_use_promo_codes") val canUsePromoCodes: Boolean,
        @SerializedName("can_make_orders") val canMakeOrders: Boolean,
        @SerializedName("can_leave_feedback") val canLeaveFeedback: Boolean,
        @SerializedName("max_bonus_payment_percent") val maxBonusPaymentPercent: Float?,
    )
}
