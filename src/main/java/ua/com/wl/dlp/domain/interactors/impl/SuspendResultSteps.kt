package ua.com.wl.dlp.domain.interactors.impl

import ua.com.wl.dlp.domain.Result

/** flatMap for a step that suspends and is passed as an object rather than a lambda. */
internal suspend fun <T, R> Result<T>.flatMap(transform: suspend (T) -> Result<R>): Result<R> = when (this) {
    is Result.Success -> transform(payload)
    is Result.Failure -> this
}
