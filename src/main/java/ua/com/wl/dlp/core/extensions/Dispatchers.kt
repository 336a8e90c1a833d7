package ua.com.wl.dlp.core.extensions

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

/** The context for CPU-bound work such as summing a cart. */
val dispatcher: CoroutineContext = Dispatchers.Default
