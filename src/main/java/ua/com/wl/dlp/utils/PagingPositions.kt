package ua.com.wl.dlp.utils

/**
 * The position of the item at index (0-based) of page (1-based) in the whole list, for pages of
 * equal size: index 2 of page 3 of 20-item pages is 42. pagesTotal bounds the page.
 */
fun getIndexInViewPager(page: Int, pagesTotal: Int, index: Int, pageSize: Int = PAGE_SIZE): Int =
    (page.coerceIn(1, maxOf(pagesTotal, 1)) - 1) * pageSize + index

fun pagingPosition(page: Int, pages: Int, position: Int): Int = getIndexInViewPager(page, pages, position)

const val PAGE_SIZE = 20
