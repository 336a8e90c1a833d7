/*
 * Pages Offer items into a RecyclerView and decides for each row whether its ordering controls are
 * active. The adapter builds two LiveData streams once, the consumer's rank and the current shop,
 * and passes both to every view holder it creates. Each holder combines them with the offer's own
 * permissions and publishes the result in liveOrderAllowed. It also wires row, increment and
 * decrement clicks to the adapter's callback properties, passing the shop id when one is known.
 * Each holder keeps its image request so the load can be cleared when the row is unbound.
 */
package ua.com.wl.presentation.screens.offers

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import com.bumptech.glide.request.Request
import io.uployal.galickasvigina.R
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import ua.com.wl.core.extensions.android.inflate
import ua.com.wl.core.extensions.lifecycle.combineLiveData
import ua.com.wl.core.extensions.lifecycle.setDistinct
import ua.com.wl.core.extensions.widgets.onClickDebounced
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.data.db.entities.consumer.rank.Rank
import ua.com.wl.dlp.data.db.entities.offer.Offer
import ua.com.wl.dlp.data.db.entities.shop.Shop
import ua.com.wl.dlp.data.store.proto.BusinessDataStore
import ua.com.wl.dlp.databinding.ItemOfferBinding
import ua.com.wl.dlp.domain.interactors.ConsumerInteractor
import ua.com.wl.dlp.domain.interactors.ShopsInteractor
import ua.com.wl.presentation.views.adapters.RecyclerViewPagingAdapter
import ua.com.wl.presentation.views.holders.LifecycleBindingViewHolder
import ua.com.wl.utils.OfferDiff
import ua.com.wl.utils.ScaleType
import ua.com.wl.utils.emptyShopFlow
import ua.com.wl.utils.ioDispatcher
import ua.com.wl.utils.loadImage

class OffersAdapter constructor(
    private val configurator: Configurator,
    consumerInteractor: ConsumerInteractor,
    private val shopsInteractor: ShopsInteractor,
    businessDataStore: BusinessDataStore
) : RecyclerViewPagingAdapter<Offer, OffersAdapter.OfferItemViewHolder>(OfferDiff.callback) {

    /**
     * Read once at construction and fed to observeShopChains, so later changes are not picked up
     * by this adapter.
     */
    private val hasChains: Boolean = shopsInteractor.hasChains()

    val liveRank = consumerInteractor.observeBalance().asLiveData(ioDispatcher)
    /**
     * transformLatest cancels the previous shop observation whenever a new chain value arrives, so
     * liveShop follows only the newest one. A null chain switches to emptyShopFlow instead of
     * observing a shop.
     */
    val liveShop = shopsInteractor.observeShopChains(hasChains, configurator.isChainMode)
        .transformLatest {
            emitAll(if (it == null) emptyShopFlow() else shopsInteractor.observeShop(it.id))
        }.asLiveData(ioDispatcher)

    /**
     * The callbacks are read at click time, so they can be assigned after binding. The second
     * argument is the shop id, or null when no shop is loaded; a null callback makes the click do
     * nothing.
     */
    var onOfferClick: ((Offer, Long?) -> Unit)? = null
    var onIncrementClick: ((Offer, Long?) -> Unit)? = null
    var onDecrementClick: ((Offer, Long?) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfferItemViewHolder {
        return OfferItemViewHolder(parent.inflate(R.layout.item_offer), liveRank, liveShop, configurator)
    }

    inner class OfferItemViewHolder constructor(
        view: View,
        private val liveRank: LiveData<Rank?>,
        private val liveShop: LiveData<Shop?>,
        private val configurator: Configurator
    ) : LifecycleBindingViewHolder<ItemOfferBinding, Offer>(view), LifecycleObserver {
        private var thumbRequest: Request? = null

        /**
         * Holds this row's latest permission result and is exposed to the layout through the
         * holder, which is set as a binding variable in onSafeBind.
         */
        val liveOrderAllowed = MutableLiveData<Boolean>()

        override fun onSafeBind(item: Offer) {
            with(binding) {
                // data-binding variable bound to this holder
                setVariable(2, this@OfferItemViewHolder)
                executePendingBindings()

                // The request is kept so onUnbind can clear it.
                thumbRequest = thumbImageView.loadImage(item.imageUrl, ScaleType.CENTER_CROP, 28)

                itemView.onClickDebounced(1000L, scope = lifecycleScope) {
                    onOfferClick?.invoke(item, liveShop.value?.id)
                }

                // The branch is chosen once per bind, from whether a rank is already loaded. If
                // the rank is still null here, this row's result ignores the rank even after it
                // arrives.
                if (liveRank.value != null) {
                    // All four checks must pass. For example, if rank, shop and offer all allow
                    // ordering but preOrderRule is null, the result is false.
                    combineLiveData(liveRank, liveShop) { rank: Rank?, shop: Shop? ->
                        val preOrderAllowed = rank?.permissions?.orderAllowed == true
                                && shop?.permissions?.orderAllowed == true
                                && item.permissions?.orderAllowed == true
                                && rank?.preOrderRule != null

                        Pair(preOrderAllowed, shop?.id)
                    }.observe(this@OfferItemViewHolder.lifecycleOwner) { (preOrderAllowed, shopId) ->
                        liveOrderAllowed.setDistinct(preOrderAllowed)

                        // The handlers are attached only while ordering is allowed, and they
                        // capture the shopId from the same emission.
                        if (preOrderAllowed) {
                            incTextView.onClickDebounced(scope = lifecycleScope) {
                                onIncrementClick?.invoke(item, shopId)
                            }
                            decTextView.onClickDebounced(scope = lifecycleScope) {
                                onDecrementClick?.invoke(item, shopId)
                            }
                        }
                    }
                } else {
                    // The rank is ignored in this branch, so only shop and offer permissions
                    // count. A missing shop makes the result false.
                    combineLiveData(liveRank, liveShop) { _: Rank?, shop: Shop? ->
                        val orderAllowed = shop?.permissions?.orderAllowed == true
                                && item.permissions?.orderAllowed == true

                        Pair(orderAllowed, shop?.id)
                    }.observe(this@OfferItemViewHolder.lifecycleOwner) { (orderAllowed, shopId) ->
                        liveOrderAllowed.setDistinct(orderAllowed)

                        if (orderAllowed) {
                            incTextView.onClickDebounced(scope = lifecycleScope) {
                                onIncrementClick?.invoke(item, shopId)
                            }
                            decTextView.onClickDebounced(scope = lifecycleScope) {
                                onDecrementClick?.invoke(item, shopId)
                            }
                        }
                    }
                }
            }
        }

        override fun onUnbind() {
            // Cancels a pending thumbnail load so it cannot land on the recycled view.
            thumbRequest?.clear()
            super.onUnbind()
        }
    }
}
