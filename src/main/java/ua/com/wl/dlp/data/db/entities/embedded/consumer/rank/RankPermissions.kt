/*
 * A rank's permissions, embedded in a rank row.
 */
package ua.com.wl.dlp.data.db.entities.embedded.consumer.rank

data class RankPermissions(
    val bonusPercent: Float? = null,
    val canPayWithBonuses: Boolean = false,
    val canUseOffers: Boolean = false,
    val canUsePromoCodes: Boolean = false,
    val canMakeOrders: Boolean = false,
    val canLeaveFeedback: Boolean = false,
    val maxBonusPaymentPercent: Float? = null,
) {
    /**
     * A getter with no backing field, so it mirrors canMakeOrders and is not stored.
     */
    val orderAllowed: Boolean get() = canMakeOrders
}
