package ua.com.wl.dlp.domain.interactors.events

/** Events any interactor may publish. */
sealed class GeneralEvent {
    /** The stored balance has changed. */
    object BalanceChanged : GeneralEvent()
}

/** Balance changes published after bonuses were credited. */
sealed class BalanceEvents {
    data class BalanceChanged(val balance: Float?, val balanceText: String?) : BalanceEvents()
}

/** The current shop after a change of selection. */
sealed class ShopEvents {
    object NoCurrentShopEvent : ShopEvents()
    data class CurrentShopEvent(val id: Long) : ShopEvents()
}

sealed class ConsumerEvents {
    sealed class RanksEvent : ConsumerEvents() {
        object NoRankEvent : RanksEvent()
        data class RankEvent(val rankId: Long) : RanksEvent()
    }
}

/** Session changes. */
sealed class AuthEvents {
    object SignedIn : AuthEvents()
    object SignedOut : AuthEvents()
}

/** History list changes. */
sealed class CountersEvents {
    data class CountersChanged(val totalCount: Int?) : CountersEvents()
}
