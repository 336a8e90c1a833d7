package ua.com.wl.presentation.views.holders

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope

/**
 * A data-bound view holder with a lifecycle per bound item: [lifecycleOwner] is started when an
 * item is bound and destroyed when the holder is unbound or rebound. Observers and coroutines
 * tied to it therefore end with the item instead of piling up as the holder is reused.
 */
abstract class LifecycleBindingViewHolder<B : ViewDataBinding, T>(view: View) : RecyclerView.ViewHolder(view) {

    val binding: B = checkNotNull(DataBindingUtil.bind(view)) { "The item layout is not a data binding layout" }

    /**
     * The current item's lifecycle; a destroyed one while no item is bound.
     */
    var lifecycleOwner: LifecycleOwner = ItemLifecycleOwner().apply { destroy() }
        private set

    /**
     * Cancelled when the current item is unbound.
     */
    val lifecycleScope: CoroutineScope
        get() = lifecycleOwner.lifecycleScope

    protected abstract fun onSafeBind(item: T)

    protected open fun onUnbind() {}

    fun bind(item: T) {
        unbind()
        val owner = ItemLifecycleOwner()
        lifecycleOwner = owner
        binding.lifecycleOwner = owner
        owner.start()
        onSafeBind(item)
    }

    fun unbind() {
        val owner = lifecycleOwner as ItemLifecycleOwner
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) return
        onUnbind()
        owner.destroy()
    }

    private class ItemLifecycleOwner : LifecycleOwner {
        private val registry = LifecycleRegistry(this)

        override val lifecycle: Lifecycle
            get() = registry

        fun start() {
            registry.currentState = Lifecycle.State.RESUMED
        }

        fun destroy() {
            if (registry.currentState == Lifecycle.State.INITIALIZED) {
                registry.currentState = Lifecycle.State.CREATED
            }
            registry.currentState = Lifecycle.State.DESTROYED
        }
    }
}
