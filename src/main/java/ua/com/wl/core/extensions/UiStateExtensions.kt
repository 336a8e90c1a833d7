package ua.com.wl.core.extensions

import kotlinx.coroutines.flow.MutableStateFlow
import ua.com.wl.presentation.screens.UiState

// Each view model names these transitions its own way; the names below are all in use. A
// MutableStateFlow may be written from any thread, so the post* forms equal the set* forms.
//
// The view models end every request with one of the idle forms, right after setting its
// Success or Failure and without suspending in between. A StateFlow keeps only its latest value,
// so an idle form that replaced the result would hide it from the screen. The idle forms
// therefore only end a Loading state; a result stays until the next request replaces it.

fun MutableStateFlow<UiState>.showLoading() {
    value = UiState.Loading()
}

fun MutableStateFlow<UiState>.setState(data: Any?) {
    value = UiState.Success(data)
}

fun MutableStateFlow<UiState>.updateState(data: Any?) = setState(data)

fun MutableStateFlow<UiState>.postState(data: Any?) = setState(data)

fun MutableStateFlow<UiState>.setSuccess(data: Any?) = setState(data)

fun MutableStateFlow<UiState>.setError(error: Throwable?) {
    value = UiState.Failure(error)
}

fun MutableStateFlow<UiState>.showError(error: Throwable?) = setError(error)

fun MutableStateFlow<UiState>.postError(error: Throwable?) = setError(error)

fun MutableStateFlow<UiState>.resetState() = endLoading()

fun MutableStateFlow<UiState>.hideLoading() = endLoading()

fun MutableStateFlow<UiState>.resetLoading() = endLoading()

fun MutableStateFlow<UiState>.postIdle() = endLoading()

fun MutableStateFlow<UiState>.setCompleted() = endLoading()

fun MutableStateFlow<UiState>.setFinished() = endLoading()

private fun MutableStateFlow<UiState>.endLoading() {
    val current = value
    if (current is UiState.Loading) compareAndSet(current, UiState.IDLE)
}

/**
 * Success carrying [value], or IDLE when there is none.
 */
fun uiValueOf(value: Any?): UiState = if (value == null) UiState.IDLE else UiState.Success(value)

/**
 * Reads a dotted version such as "1.12.3" as a number that orders versions correctly, allowing
 * up to 9999 per part and four parts: 1.12.3 > 1.9.10. Non-digits in a part are ignored; null or
 * blank is 0.
 */
fun String?.toVersionNumber(): Long {
    if (isNullOrBlank()) return 0L
    val parts = split('.').map { part -> part.filter(Char::isDigit).take(4).toLongOrNull() ?: 0L }
    return (0 until 4).fold(0L) { acc, i -> acc * 10_000 + (parts.getOrNull(i) ?: 0L) }
}
