package ua.com.wl.dlp.domain.interactors.impl.assistants

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The answer to a booking request: the booking's id once known, and how long it may wait. */
data class BookingInitResponse(val bookingId: Long?, val timeout: Long, val attempts: Int)

/** The status a booking reaches in the app's booking flow. */
sealed class BookingFlowStatus
object BookedBookingStatus : BookingFlowStatus()

/** Reports one booking status to the factory's observers. */
class BookingStatusReporter(private val status: BookingFlowStatus, private val sink: MutableStateFlow<BookingFlowStatus?>) {
    fun reportBookingStatus() {
        sink.value = status
    }
}

class BookingStatusReporterFactory {
    private val statusFlow = MutableStateFlow<BookingFlowStatus?>(null)

    /** The last booking status reported through this factory's reporters. */
    val bookingStatus: StateFlow<BookingFlowStatus?> = statusFlow.asStateFlow()

    fun create(status: BookingFlowStatus) = BookingStatusReporter(status, statusFlow)
}
