package ua.com.wl.utils

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

// Stand-ins for a flow that has no source, e.g. when there is no current chain or shop.

/**
 * Emits nothing and completes.
 */
fun <T> emptyFlow(): Flow<T> = kotlinx.coroutines.flow.emptyFlow()

/**
 * Emits nothing and completes, so the observer keeps its last value.
 */
fun <T> emptyValueFlow(): Flow<T> = kotlinx.coroutines.flow.emptyFlow()

/**
 * Emits nothing and completes.
 */
fun <T> fallbackFlow(): Flow<T> = kotlinx.coroutines.flow.emptyFlow()

/**
 * Emits a single null, clearing the observer's value.
 */
fun <T> nullFlow(): Flow<T?> = flowOf(null)

/**
 * Emits a single null, clearing the observer's value.
 */
fun <T> defaultFlow(): Flow<T?> = flowOf(null)

/**
 * Emits a single null: no shop.
 */
fun <T> emptyShopFlow(): Flow<T?> = flowOf(null)

/**
 * Emits one empty page, so a list shows no items.
 */
fun <T : Any> emptyPagingFlow(): Flow<PagingData<T>> = flowOf(PagingData.empty())
