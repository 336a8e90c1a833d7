package ua.com.wl.dlp.core.extensions

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

/** The context the domain layer computes in, off the main thread. */
val dispatcher: CoroutineContext = Dispatchers.Default

/** The value as a Float: numbers converted, strings parsed, null and unparsable text as 0. */
fun Any?.toFloatValue(): Float = when (this) {
    is Number -> toFloat()
    is String -> toFloatOrNull() ?: 0f
    else -> 0f
}
