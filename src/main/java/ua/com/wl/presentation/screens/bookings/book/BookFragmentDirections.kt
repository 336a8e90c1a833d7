/*
 * Navigation direction from the booking form to a booking's screen, carrying its id as the
 * "booking_id" argument.
 */
package ua.com.wl.presentation.screens.bookings.book

import android.os.Bundle
import androidx.navigation.NavDirections
import io.uployal.galickasvigina.R

class BookFragmentDirections private constructor() {

    data class Booking(val bookingId: Long) : NavDirections {
        override val actionId: Int
            get() = R.id.booking

        /**
         * A new Bundle is built on every read.
         */
        override val arguments: Bundle
            get() = Bundle().apply { putLong("booking_id", bookingId) }
    }
}
