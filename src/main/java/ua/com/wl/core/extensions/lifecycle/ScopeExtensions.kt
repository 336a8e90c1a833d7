package ua.com.wl.core.extensions.lifecycle

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.viewModelScope as androidxViewModelScope

// The view model contexts below are handed to Flow.asLiveData: the LiveData's collection then
// runs as a child of the view model's scope and ends when the view model is cleared.

fun ViewModel.viewModelContext(): CoroutineContext = androidxViewModelScope.coroutineContext

val ViewModel.viewModelContext: CoroutineContext
    get() = androidxViewModelScope.coroutineContext

fun ViewModel.liveDataContext(): CoroutineContext = androidxViewModelScope.coroutineContext

val ViewModel.scope: CoroutineContext
    get() = androidxViewModelScope.coroutineContext

val ViewModel.viewModelCoroutineScope: CoroutineContext
    get() = androidxViewModelScope.coroutineContext

val ViewModel.viewModelScope: CoroutineContext
    get() = androidxViewModelScope.coroutineContext

/**
 * A scope cancelled when this owner is destroyed.
 */
val LifecycleOwner.lifecycleOwnerScope: CoroutineScope
    get() = lifecycleScope

/**
 * Runs [block] on the main thread once [owner] is at least started: at once if it is, or when it
 * next starts. Nothing runs if the owner is destroyed first.
 */
fun runWithLifecycle(block: () -> Unit, owner: LifecycleOwner) {
    if (Looper.myLooper() != Looper.getMainLooper()) {
        Handler(Looper.getMainLooper()).post { runWithLifecycle(block, owner) }
        return
    }
    val lifecycle = owner.lifecycle
    when {
        lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) -> block()
        lifecycle.currentState == Lifecycle.State.DESTROYED -> Unit
        else -> lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                lifecycle.removeObserver(this)
                block()
            }

            override fun onDestroy(owner: LifecycleOwner) {
                lifecycle.removeObserver(this)
            }
        })
    }
}
