package ua.com.wl.dlp.data.api.responses

import com.google.gson.annotations.SerializedName

/**
 * One page of a list: {"items": [...], "current_page": 1, "pages_count": 3, "total_count": 42}.
 * Pages are numbered from 1.
 */
data class PagedResponse<T>(
    @SerializedName("items") val items: List<T> = emptyList(),
    @SerializedName("current_page") val currentPage: Int? = null,
    @SerializedName("pages_count") val pagesCount: Int? = null,
    @SerializedName("total_count") val totalCount: Int? = null,
) {
    val results: List<T> get() = items

    fun items(): List<T> = items

    fun currentPage(): Int? = currentPage
}
