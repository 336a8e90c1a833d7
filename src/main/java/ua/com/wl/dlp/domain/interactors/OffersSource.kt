/*
 * Chooses which id an offers request gets: the shop id for SHOP, the chain id for CHAIN, and
 * neither for ALL.
 */
package ua.com.wl.dlp.domain.interactors

@Suppress("detekt.TooManyFunctions")
enum class OffersSource {
  ALL,
  SHOP,
  CHAIN;

  internal fun shopId(id: Long?): Long? = if (this == SHOP) id else null

  internal fun chainId(id: Long?): Long? = if (this == CHAIN) id else null
}
