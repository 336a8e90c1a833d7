package ua.com.wl.dlp.domain.interactors.impl.assistants
import ua.com.wl.dlp.data.db.UployalDatabase

/**
 * Receiver type for the booking processing extension functions in this package. It keeps the
 * answer to the last booking request and reports booking status changes through the factory's
 * reporters.
 */
class BookingAssistant(
    private val database: UployalDatabase,
    val bookingStatusReporterFactory: BookingStatusReporterFactory = BookingStatusReporterFactory(),
) {

    var bookingInitResponse: BookingInitResponse? = null

    fun bookingDao() = database.bookingDao()
}
