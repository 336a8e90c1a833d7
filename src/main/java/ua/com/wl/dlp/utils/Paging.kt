package ua.com.wl.dlp.utils

/** Most items a server page holds; positions of page n start at (n - 1) * MAX_PAGE_SIZE. */
const val MAX_PAGE_SIZE = 1000

/**
 * The position of the index-th item (0-based) of page page (1-based) in the whole list, so items
 * sort by page, then by their place in it. pagesTotal bounds page.
 */
fun getIndexInViewPager(page: Int, pagesTotal: Int, index: Int): Int =
    (page.coerceIn(1, maxOf(1, pagesTotal)) - 1) * MAX_PAGE_SIZE + index

/** The list position of a shop: same rule as [getIndexInViewPager]. */
fun pagingPosition(page: Int, pages: Int, position: Int): Int = getIndexInViewPager(page, pages, position)
