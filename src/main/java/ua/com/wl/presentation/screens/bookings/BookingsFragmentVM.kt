/*
 * Pages the consumer's bookings from BookingInteractor, starting at page 1. It exposes them as a
 * PagingData flow cached in the view model's scope, keeping only bookings whose status matches no
 * BookingStatus value.
 */
package ua.com.wl.presentation.screens.bookings

import android.app.Application
import android.text.format.DateFormat
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import androidx.paging.filter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.dlp.data.db.entities.booking.Booking
import ua.com.wl.dlp.data.db.entities.embedded.booking.BookingStatus
import ua.com.wl.dlp.domain.Result
import ua.com.wl.dlp.domain.interactors.BookingInteractor
import ua.com.wl.dlp.domain.interactors.ShopsInteractor
import ua.com.wl.utils.defaultPagingConfig

class BookingsFragmentVM(
    application: Application,
    private val bookingInteractor: BookingInteractor,
    shopsInteractor: ShopsInteractor,
) : StatelessFragmentViewModel(application) {

    /**
     * Both flags are read once, when the view model is created, so a later change of the system's
     * clock setting is not picked up.
     */
    val is12HourFormat: Boolean = !DateFormat.is24HourFormat(application)

    val isShopChainSupported: Boolean = shopsInteractor.hasChains()

    /** The active bookings: closed, cancelled and rejected ones are left out. */
    val uiState: Flow<PagingData<Booking>> = Pager(defaultPagingConfig()) { BookingsPagingSource() }.flow
        .map { page -> page.filter { booking -> BookingStatus.values().none { it.value == booking.status } } }
        .cachedIn(viewModelScope)

    private inner class BookingsPagingSource : PagingSource<Int, Booking>() {

        // There is no refresh key, so a refresh always loads from page 1.
        override fun getRefreshKey(state: PagingState<Int, Booking>): Int? = null

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Booking> {
            val page = params.key ?: 1
            // prevKey is always null, and a page shorter than loadSize ends paging. With loadSize
            // 20, a third page of 12 bookings gives no next key, while a full page gives 4.
            return when (val result = bookingInteractor.loadBookings(page, params.loadSize)) {
                is Result.Success -> LoadResult.Page(result.payload, null, if (result.payload.size < params.loadSize) null else page + 1)
                is Result.Failure -> LoadResult.Error(result.cause)
            }
        }
    }
}
