package ua.com.wl.dlp.data.store.proto

/**
 * What the business allows and the consumer's business details, as last received from the server.
 */
data class BusinessInfoPrefs(
    val shopSelectionEnabled: Boolean = false,
    val cityCode: String? = null,
    val cardNumber: String? = null,
    val privacyPolicyVersion: String? = null,
    val privacyPolicyLink: String? = null,
    val isShopChainsSupported: Boolean = false,
    val socialProjectsEnabled: Boolean = false,
    val promotionsEnabled: Boolean = false,
    val currentChainId: Long? = null,
) {
    fun shopChainsSupported(): Boolean = isShopChainsSupported

    fun isSocialProjectsEnabled(): Boolean = socialProjectsEnabled

    fun isPromotionsEnabled(): Boolean = promotionsEnabled
}
