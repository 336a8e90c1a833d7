package ua.com.wl.dlp.domain

/**
 * The outcome of an interactor call: Success with its payload or Failure with its cause. The
 * callbacks run in place and return this result, so they chain.
 */
sealed class Result<out T> {

    class Success<out T>(val payload: T) : Result<T>()

    class Failure(val cause: Throwable) : Result<Nothing>()

    val data: T? get() = (this as? Success)?.payload

    val value: T? get() = data

    fun getOrNull(): T? = data

    inline fun <R> map(transform: (T) -> R): Result<R> = when (this) {
        is Success -> Success(transform(payload))
        is Failure -> this
    }

    inline fun <R> flatMap(transform: (T) -> Result<R>): Result<R> = when (this) {
        is Success -> transform(payload)
        is Failure -> this
    }

    inline fun onSuccess(block: (T) -> Unit): Result<T> = apply { if (this is Success) block(payload) }

    inline fun onSuccessSuspend(block: (T) -> Unit): Result<T> = onSuccess(block)

    inline fun doOnSuccess(block: (T) -> Unit): Result<T> = onSuccess(block)

    inline fun onError(block: (Throwable) -> Unit): Result<T> = apply { if (this is Failure) block(cause) }

    inline fun onFailure(block: (Throwable) -> Unit): Result<T> = onError(block)

    /** Runs for every result, once the call it came from has finished. */
    inline fun onComplete(block: (Result<T>) -> Unit): Result<T> = apply { block(this) }

    /** Runs once loading has ended, whatever the outcome. */
    inline fun onLoading(block: () -> Unit): Result<T> = apply { block() }

    infix fun handleResult(handler: (Result<T>) -> Unit): Result<T> = apply { handler(this) }
}
