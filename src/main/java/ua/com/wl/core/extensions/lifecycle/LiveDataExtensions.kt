package ua.com.wl.core.extensions.lifecycle

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

private val isMainThread: Boolean
    get() = Looper.myLooper() == Looper.getMainLooper()

/**
 * Sets the value on the main thread and posts it from any other.
 */
fun <T> MutableLiveData<T>.setOrPostValue(value: T) {
    if (isMainThread) this.value = value else postValue(value)
}

fun <T> MutableLiveData<T>.setValueSafe(value: T) = setOrPostValue(value)

fun <T> MutableLiveData<T>.updateValue(value: T) = setOrPostValue(value)

fun <T> MutableLiveData<T>.update(value: T) = setOrPostValue(value)

/**
 * Takes a nullable value for a LiveData of a non-null type, such as a bundle string.
 */
@Suppress("UNCHECKED_CAST")
fun <T> MutableLiveData<T>.assignValue(value: T?) = setOrPostValue(value as T)

/**
 * Sets the value only when it differs from the current one, so observers see no repeats.
 */
fun <T> MutableLiveData<T>.setDistinct(value: T) {
    if (this.value != value) setOrPostValue(value)
}

/**
 * The current value, which must be set.
 */
fun <T> LiveData<T>.requireValue(): T =
    checkNotNull(value) { "LiveData has no value" }

val <T> LiveData<T>.liveDataValue: T
    get() = requireValue()

/**
 * Combines the latest values of [first] and [second] once each has a value set, including null.
 */
fun <A, B, R> combineLiveData(
    first: LiveData<A>,
    second: LiveData<B>,
    combine: (A, B) -> R
): LiveData<R> = MediatorLiveData<R>().apply {
    fun update() {
        if (first.isInitialized && second.isInitialized) {
            @Suppress("UNCHECKED_CAST")
            value = combine(first.value as A, second.value as B)
        }
    }
    addSource(first) { update() }
    addSource(second) { update() }
}
