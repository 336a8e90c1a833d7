/*
 * Backs the home screen: most of its streams start from the observed current shop chain and turn
 * it into LiveData or cached paging flows for shop, news, offers and promotions, while coupon
 * paging follows isLoginWithoutRegistration instead. Each chain-driven stream drops repeated equal
 * chains and, through transformLatest or flatMapLatest, abandons work for an older chain when a
 * newer one arrives. onStart refreshes notifications and re-checks the last pre-order, whose
 * result lands in preOrderLiveData, and onStop clears it again. The other public methods launch
 * single interactor calls in viewModelScope without returning their outcome, except the suspend
 * fetchShop and updateBookingParams.
 */
package ua.com.wl.presentation.screens.home

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ua.com.wl.analytics.Analytics
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.core.extensions.lifecycle.liveDataContext
import ua.com.wl.core.extensions.lifecycle.setOrPostValue
import ua.com.wl.data.preferences.AppPreferences
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.data.db.entities.embedded.shop.BookingParams
import ua.com.wl.dlp.data.db.entities.offer.Offer
import ua.com.wl.dlp.data.db.entities.pre_orders.LastPreOrder
import ua.com.wl.dlp.data.db.entities.shop.Shop
import ua.com.wl.dlp.data.db.entities.shop.setBookingParams
import ua.com.wl.dlp.data.store.proto.BusinessDataStore
import ua.com.wl.dlp.data.store.proto.WarnScheduleDataStore
import ua.com.wl.dlp.domain.interactors.AuthInteractor
import ua.com.wl.dlp.domain.interactors.CartInteractor
import ua.com.wl.dlp.domain.interactors.ConsumerInteractor
import ua.com.wl.dlp.domain.interactors.CouponsInteractor
import ua.com.wl.dlp.domain.interactors.NewsFeedInteractor
import ua.com.wl.dlp.domain.interactors.OffersInteractor
import ua.com.wl.dlp.domain.interactors.OrdersInteractor
import ua.com.wl.dlp.domain.interactors.PromoOverallType
import ua.com.wl.dlp.domain.interactors.PromotionsInteractor
import ua.com.wl.dlp.domain.interactors.ShopsInteractor
import ua.com.wl.dlp.domain.interactors.SocialProjectInteractor
import ua.com.wl.presentation.screens.home.ui.social_projects.SocialProjectCount
import ua.com.wl.presentation.screens.promotions.filter.PromotionsFilter
import ua.com.wl.presentation.screens.promotions.promoTypes
import ua.com.wl.utils.ioDispatcher
import ua.com.wl.utils.currentCalendar
import ua.com.wl.utils.formatDate
import java.util.Date

class HomeFragmentVM(
    application: Application,
    couponsInteractor: CouponsInteractor,
    newsFeedInteractor: NewsFeedInteractor,
    promotionsInteractor: PromotionsInteractor,
    val configurator: Configurator,
    val cartInteractor: CartInteractor,
    val shopsInteractor: ShopsInteractor,
    val offersInteractor: OffersInteractor,
    val consumerInteractor: ConsumerInteractor,
    val authInteractor: AuthInteractor,
    val socialProjectInteractor: SocialProjectInteractor,
    val warnScheduleDataStore: WarnScheduleDataStore,
    val analytics: Analytics,
    val businessDataStore: BusinessDataStore,
    val ordersInteractor: OrdersInteractor,
    val appPreferences: AppPreferences
) : StatelessFragmentViewModel(application) {
    val template = configurator.getTemplate()
    val isLoginWithoutRegistration = MutableStateFlow<Boolean?>(null)
    /**
     * Starts with every type from promoTypes selected, unlike the two filters below, which each
     * hold a single overall type.
     */
    val promotionsFilter = MutableStateFlow(
        PromotionsFilter(
            promoType = promoTypes.map { it.type }
        )
    )
    val discountPromotionsFilter = MutableStateFlow(
        PromotionsFilter(
            isOverallType = true,
            promoType = listOf(PromoOverallType.DISCOUNT.value)
        )
    )
    val cashBackPromotionsFilter = MutableStateFlow(
        PromotionsFilter(
            isOverallType = true,
            promoType = listOf(PromoOverallType.CASH_BACK.value)
        )
    )

    /**
     * Read once at construction; every chain stream below except the discount and cash-back ones
     * passes it, with the demo flag, to observeShopChains.
     */
    val isMultiChain = shopsInteractor.hasChains()
    /**
     * Each distinct chain goes to emitChainShop together with this view model; a newer chain
     * cancels an emission still in progress.
     */
    val shopsLiveData = shopsInteractor.observeShopChains(isMultiChain, configurator.isDemo())
        .distinctUntilChanged()
        .transformLatest {
            emitChainShop(this@HomeFragmentVM, it)
        }
        .asLiveData(liveDataContext())
    val consumerInfoLiveData = consumerInteractor.observeProfile()
        .asLiveData(liveDataContext())
    val consumerStatusLiveData = consumerInteractor.observeBalance()
        .asLiveData(liveDataContext())
    val currentRankLiveData = consumerInteractor.observeBalance()
        .asLiveData(liveDataContext())
    val businessDataLiveData = businessDataStore.observeBusinessData()
        .asLiveData(liveDataContext())
    /**
     * A null chain yields null; otherwise it fetches the shop's details and one coupon page of up
     * to 100 items, and emits the shop paired with the count of active coupons, so 3 active out of
     * 5 gives (shop, 3).
     */
    val currentShopLiveData = shopsInteractor.observeShopChains(isMultiChain, configurator.isDemo())
        .distinctUntilChanged()
        .flatMapLatest { shopChain ->
            shopChain ?: return@flatMapLatest flowOf(null)
            // The shop is null when the details fetch returns no data, and the pair is still
            // emitted.
            val shop = shopsInteractor.fetchShopDetails(shopChain.id).data
            // A failed coupon fetch gives null data, which orEmpty turns into a count of 0;
            // coupons past the first 100 are not counted.
            flow { emit(couponsInteractor.fetchCouponsPage(pageSize = 100).data?.items.orEmpty()) }.map { promocodes -> promocodes.count { it.isActive } }
                .map { shop to it }
        }.asLiveData(liveDataContext())

    val newsFeedPagingData = shopsInteractor.observeShopChains(isMultiChain, configurator.isDemo())
        .distinctUntilChanged()
        .transformLatest {
            emitChainNews(this@HomeFragmentVM, newsFeedInteractor, it)
        }
        .cachedIn(viewModelScope)
    val shopOffersPagingData =
        shopsInteractor.observeShopChains(isMultiChain, configurator.isDemo())
            .distinctUntilChanged()
            .transformLatest {
                emitChainOffers(this@HomeFragmentVM, it)
            }
            .cachedIn(viewModelScope)
    val promotionsPagingData =
        shopsInteractor.observeShopChains(isMultiChain, configurator.isDemo())
            .distinctUntilChanged()
            .transformLatest {
                emitChainPromotions(this@HomeFragmentVM, promotionsInteractor, it)
            }
            .cachedIn(viewModelScope)

    /**
     * Passes false for both flags whatever isMultiChain and demo mode are.
     */
    val discountPromotionsPagingData =
        shopsInteractor.observeShopChains(false, false)
            .distinctUntilChanged()
            .transformLatest {
                emitChainPromotions(this@HomeFragmentVM, promotionsInteractor, it)
            }
            .cachedIn(viewModelScope)

    /**
     * Built exactly like discountPromotionsPagingData, with the same arguments to
     * emitChainPromotions.
     */
    val cashBackPromotionsPagingData = shopsInteractor.observeShopChains(false, false)
        .distinctUntilChanged()
        .transformLatest {
            emitChainPromotions(this@HomeFragmentVM, promotionsInteractor, it)
        }
        .cachedIn(viewModelScope)

    /**
     * Starts from null; the fragment then sets whether the user signed in without registration.
     */
    val couponsPagingData = isLoginWithoutRegistration
        .flatMapLatest {
            // Each new flag value replaces the previous coupon paging; the null start value is
            // passed on as is, together with this view model.
            return@flatMapLatest getCouponsPaging(it, couponsInteractor, this)
        }
        .cachedIn(viewModelScope)

    /**
     * Starts as NoProjects; socialProjectCountLiveData exposes whatever it holds later.
     */
    val socialProjectCount = MutableStateFlow<SocialProjectCount>(SocialProjectCount.NoProjects)
    val socialProjectCountLiveData = socialProjectCount
        .asLiveData(liveDataContext())

    /**
     * Property initializers and init blocks run in textual order, so this runs after every
     * property above is set but before preOrderLiveData exists.
     */
    init {
        launchSocialProjects()
    }

    /**
     * Written by checkIfPreOrderIsPaidUpdate with the recomputed pre-order and reset to null in
     * onStop.
     */
    val preOrderLiveData = MutableLiveData<LastPreOrder?>()

    private fun launchSocialProjects() {
        viewModelScope.launch {
            loadSocialProjects()
        }
    }

    /**
     * After every onStart, observers therefore see null until the pre-order check publishes a
     * fresh value, and keep seeing null if it finds nothing.
     */
    override fun onStop() {
        preOrderLiveData.setOrPostValue(null)
    }

    override fun onStart() {
        loadQrCode()
        checkIfPreOrderIsPaid()
    }

    /**
     * Only calls fetchNotifications; nothing here reads its result.
     */
    private fun loadQrCode() {
        viewModelScope.launch {
            consumerInteractor.fetchNotifications()
        }
    }

    private fun checkIfPreOrderIsPaid() {
        viewModelScope.launch {
            // Without a stored last pre-order nothing is fetched and preOrderLiveData keeps the
            // null set in onStop.
            val lastPreOrder = ordersInteractor.fetchLastPreOrder() ?: return@launch
            // The network fetch runs on ioDispatcher and the update then runs back on
            // viewModelScope's dispatcher; a failed fetch gives null data, which the update
            // ignores.
            val response = withContext(ioDispatcher) {
                checkIfPreOrderIsPaidFetch(lastPreOrder)
            }.data
            checkIfPreOrderIsPaidUpdate(lastPreOrder, response)
        }
    }

    /**
     * The save is launched and not awaited, so callers cannot wait for it or see a failure.
     */
    fun updateLastPreOrder(lastPreOrder: LastPreOrder) {
        viewModelScope.launch {
            ordersInteractor.saveLastPreOrder(lastPreOrder)
        }
    }

    fun decOfferPreOrderCounter(offer: Offer, shopId: Long?) {
        viewModelScope.launch {
            // Calls the other decOfferPreOrderCounter, which takes shopId first; this one takes
            // the offer first.
            decOfferPreOrderCounter(shopId, offer)
        }
    }

    fun signOut() {
        viewModelScope.launch {
            authInteractor.signOut()
        }
    }

    /**
     * Resolves the current chain the same way the streams do, then loads its details; returns null
     * if either step returns no data.
     */
    suspend fun fetchShop(): Shop? {
        val result =
            shopsInteractor.fetchCurrentShop(isMultiChain, configurator.isDemo())
        val shopChain =
            result.data ?: return null
        return shopsInteractor.fetchShopDetails(shopChain.id).data
    }

    fun incOfferPreOrderCounter(offer: Offer, shopId: Long?) {
        viewModelScope.launch {
            incOfferPreOrderCounter(shopId, offer)
        }
    }

    fun loadCurrentRank() {
        // Runs on ioDispatcher; the call's result is not used here.
        viewModelScope.launch(ioDispatcher) {
            consumerInteractor.fetchBalance()
        }
    }

    fun loadProfile() {
        viewModelScope.launch(ioDispatcher) {
            // Fetches settings on ioDispatcher; the result is not used here.
            consumerInteractor.fetchSettings()
        }
    }

    /**
     * Does nothing when fetchShop yields null; otherwise it stamps the shop with booking
     * parameters dated now and saves it. The shopId given goes into the params as is, while the
     * shop updated is whichever one fetchShop resolves.
     */
    suspend fun updateBookingParams(shopId: String) {
        val shop = fetchShop() ?: return
        val formattedDate = formatDate(Date(currentCalendar().timeInMillis))
        // Party size falls back to a single guest when the shop doesn't configure one
        val partySize = shop.permissions?.reservationConfiguration?.defaultPartySize ?: 1
        // Party size is stored as text, so a configured default of 4 becomes "4".
        val params = BookingParams(
            formattedDate,
            shopId,
            timezoneInter = true,
            partySize = partySize.toString()
        )
        // The params are set on the fetched object before saveShop persists it, so the save
        // carries them.
        shop.setBookingParams(params)
        shopsInteractor.saveShop(shop)
    }
}
