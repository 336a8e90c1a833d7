package ua.com.wl.core.extensions.widgets

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Runs [action] on a click, then ignores clicks for [debounceMs]. The action runs in [scope], so
 * no click is handled once the scope is cancelled.
 */
fun View.onClickDebounced(debounceMs: Long = 500L, scope: CoroutineScope, action: () -> Unit) {
    var clickJob: Job? = null
    setOnClickListener {
        if (clickJob?.isActive == true) return@setOnClickListener
        clickJob = scope.launch {
            action()
            delay(debounceMs)
        }
    }
}
