/*
 * Builds the one paging configuration the app's lists use: 20-item pages and no placeholders.
 */
package ua.com.wl.utils

import androidx.paging.PagingConfig

private const val PAGE_SIZE = 20

/**
 * Prefetch starts 20 / 2 = 10 items before the loaded end, and the first load is a single page.
 */
fun defaultPagingConfig(): PagingConfig = PagingConfig(
    pageSize = PAGE_SIZE,
    prefetchDistance = PAGE_SIZE / 2,
    enablePlaceholders = false,
    initialLoadSize = PAGE_SIZE
)

fun pagerConfig(): PagingConfig = defaultPagingConfig()
