package ua.com.wl.dlp.data.db.entities.embedded.consumer.rank

/**
 * What the consumer needs to reach the next rank.
 */
data class RankSelectionCriteria(
    val minAmount: Float? = null,
    val minPurchasesCount: Int? = null,
)
