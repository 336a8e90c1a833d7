package ua.com.wl.utils

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Dispatcher for network, database and file work.
 */
val ioDispatcher: CoroutineDispatcher
    get() = Dispatchers.IO

/**
 * Context in which Compose screens collect paging data.
 */
val pagingCoroutineContext: CoroutineContext
    get() = Dispatchers.Main.immediate
