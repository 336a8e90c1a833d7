/*
 * Chooses which single id a promotions request gets: the shop, offer or category id to match the
 * source, and none for ALL.
 */
package ua.com.wl.dlp.domain.interactors

@Suppress("detekt.TooManyFunctions")
enum class PromoSource {
  ALL,
  SHOP,
  OFFER,
  CATEGORY;

  internal fun shopId(id: Long?): Long? = if (this == SHOP) id else null

  internal fun offerId(id: Long?): Long? = if (this == OFFER) id else null

  internal fun categoryId(id: Long?): Long? = if (this == CATEGORY) id else null
}
