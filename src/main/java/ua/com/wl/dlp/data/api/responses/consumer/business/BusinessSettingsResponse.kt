package ua.com.wl.dlp.data.api.responses.consumer.business

import com.google.gson.annotations.SerializedName
import ua.com.wl.dlp.data.store.proto.BusinessInfoPrefs

/**
 * What the business allows: the settings kept in the business store.
 */
data class BusinessSettingsResponse(
    @SerializedName("promotions_enabled") val promotionsEnabled: Boolean?,
    @SerializedName("social_projects_enabled") val socialProjectsEnabled: Boolean?,
    @SerializedName("privacy_policy_version") val privacyPolicyVersion: String?,
    @SerializedName("privacy_policy_link") val privacyPolicyLink: String?,
    @SerializedName("shop_chains_supported") val shopChainsSupported: Boolean?,
    @SerializedName("shop_selection_enabled") val shopSelectionEnabled: Boolean?,
    @SerializedName("city_code") val cityCode: String?,
)

/** The stored settings with these in place; the card number and current chain stay. */
fun BusinessSettingsResponse.applyTo(prefs: BusinessInfoPrefs): BusinessInfoPrefs = prefs.copy(
    promotionsEnabled = promotionsEnabled ?: false,
    socialProjectsEnabled = socialProjectsEnabled ?: false,
    privacyPolicyVersion = privacyPolicyVersion,
    privacyPolicyLink = privacyPolicyLink,
    isShopChainsSupported = shopChainsSupported ?: false,
    shopSelectionEnabled = shopSelectionEnabled ?: false,
    cityCode = cityCode,
)
