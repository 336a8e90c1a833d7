package ua.com.wl.dlp.utils

import java.net.URI

/**
 * Reads the app's deep links.
 *
 * A shop link names the shop by the query parameter shop_id or as the last path segment:
 * https://host/shops/42 or https://host/?shop_id=42. A table code adds the table:
 * https://host/table?shop_id=42&table=7.
 */
object DeepLinksUtil {

    data class LinkData(val id: Long?)

    data class TableCode(val shopId: Long, val table: String?)

    /** The shop named by the link; null when the link is missing or unreadable. */
    fun parse(link: String?): LinkData? {
        val uri = toUri(link) ?: return null
        val id = queryParameters(uri)["shop_id"]?.toLongOrNull()
            ?: uri.path?.trimEnd('/')?.substringAfterLast('/')?.toLongOrNull()
        return LinkData(id)
    }

    /** The shop and table of a table code; null without a shop_id. */
    fun parseTableCode(link: String?): TableCode? {
        val params = toUri(link)?.let { queryParameters(it) } ?: return null
        val shopId = params["shop_id"]?.toLongOrNull() ?: return null
        return TableCode(shopId, params["table"])
    }

    private fun toUri(link: String?): URI? =
        link?.takeIf { it.isNotBlank() }?.let { runCatching { URI(it.trim()) }.getOrNull() }

    private fun queryParameters(uri: URI): Map<String, String> =
        uri.rawQuery.orEmpty().split('&').filter { '=' in it }.associate {
            it.substringBefore('=') to java.net.URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }
}
