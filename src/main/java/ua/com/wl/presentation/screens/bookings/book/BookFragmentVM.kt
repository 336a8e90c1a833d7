/*
 * Holds the booking form's date, time and party size as state flows, creates a booking from them
 * through BookingInteractor, and reports progress through uiState. The init coroutine resolves the
 * shop id and the default party size, and book() does nothing until that id is set. The id of a
 * created booking is kept, so cancel() can reject it and onBookingCreated() can load it. UiState
 * values with BookUiState payloads tell the screen what happened.
 */
package ua.com.wl.presentation.screens.bookings.book

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import ua.com.wl.data.properties.Configurator
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.dlp.data.api.requests.booking.CreateBookingRequest
import ua.com.wl.dlp.domain.interactors.BookingInteractor
import ua.com.wl.dlp.domain.interactors.ShopsInteractor
import ua.com.wl.presentation.screens.UiState
import ua.com.wl.utils.currentCalendar
import ua.com.wl.utils.dateFormat
import ua.com.wl.utils.formatDate

/** Books a table at the current shop; the form starts an hour from now, for the party size the shop suggests. */
class BookFragmentVM(
    application: Application,
    private val bookingInteractor: BookingInteractor,
    private val shopsInteractor: ShopsInteractor,
    private val configurator: Configurator,
) : StatelessFragmentViewModel(application) {

    private val state = MutableLiveData<UiState>(UiState.IDLE)
    val uiState: LiveData<UiState> = state

    /**
     * Computed once, at construction: built at 14:20 the form opens at 15:20, and adding an hour
     * at 23:30 rolls the date over to the next day.
     */
    private val start = currentCalendar().apply { add(Calendar.HOUR_OF_DAY, 1) }.time
    val date = MutableStateFlow(formatDate(start))
    /**
     * The time is formatted apart from the date, and book() joins the two with a single space.
     */
    val time = MutableStateFlow(dateFormat("HH:mm", Locale.US).format(start))
    val partySize = MutableStateFlow(1)

    private var shopId: Long? = null
    private var bookingId: Long? = null

    init {
        viewModelScope.launch {
            // Waits for the first non-null shop chain and takes its shopId; until then shopId
            // stays null.
            val id = shopsInteractor.observeShopChains(shopsInteractor.hasChains(), configurator.isForceSync()).filterNotNull().first().shopId
            shopId = id
            // Fresh details from fetchShopDetails come first; if that fails, the first value from
            // observeShop is used, and it may be null.
            val shop = shopsInteractor.fetchShopDetails(id).getOrNull() ?: shopsInteractor.observeShop(id).firstOrNull()
            // Precedence: bookingParams.partySize when it parses as an Int, else the reservation
            // default, else 1. For example "4" gives 4, while "four" falls through to the default.
            partySize.value = shop?.bookingParams?.partySize?.toIntOrNull()
                ?: shop?.permissions?.reservationConfiguration?.defaultPartySize ?: 1
        }
    }

    fun setEvent(event: BookUiEvent) {
        when (event) {
            BookUiEvent.BOOK -> book()
            BookUiEvent.CANCEL -> cancel()
            // DELETE only resets the state to idle and does not touch any booking.
            BookUiEvent.DELETE -> state.value = UiState.IDLE
        }
    }

    /** Stores the created booking before the screen opens it; the form is then idle again. */
    suspend fun onBookingCreated() {
        // Nothing is loaded when no booking id was kept.
        bookingId?.let { bookingInteractor.loadBooking(it) }
        state.value = UiState.IDLE
    }

    private fun book() {
        // Before init has resolved a shop, a book request is ignored and the state stays
        // unchanged.
        val shop = shopId ?: return
        state.value = UiState.Loading()
        viewModelScope.launch {
            bookingInteractor.createBooking(CreateBookingRequest(shop, "${date.value} ${time.value}", partySize.value))
                .onSuccess { response ->
                    bookingId = response.bookingId()
                    // A response without a booking id goes back to idle, so no Created payload is
                    // emitted.
                    state.value = bookingId?.let { UiState.Success(BookUiState.Created(it)) } ?: UiState.IDLE
                }
                .onError { state.value = UiState.Failure(it) }
        }
    }

    /** Rejects the booking made here, if any, and closes the form. */
    private fun cancel() {
        // With no booking made here, the form closes at once with the DELETED side effect.
        val id = bookingId
        if (id == null) {
            state.value = UiState.SideEffectState(UiState.IDLE, BookUiState.DELETED)
            return
        }
        viewModelScope.launch {
            bookingInteractor.rejectBooking(id)
                .onSuccess {
                    // The id is cleared only on success, so after a failed rejection it is kept
                    // and a later cancel tries again; a failure raises the Alert side effect.
                    bookingId = null
                    state.value = UiState.SideEffectState(UiState.IDLE, BookUiState.DELETED)
                }
                .onError { state.value = UiState.SideEffectState(UiState.IDLE, BookUiState.Alert) }
        }
    }
}
