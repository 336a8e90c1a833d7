/*
 * Draws one booking row with the shop, the local time, the party size and the status; a tap opens
 * the booking's details.
 */
package ua.com.wl.presentation.screens.bookings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import io.uployal.galickasvigina.R
import java.util.Locale
import ua.com.wl.dlp.data.db.entities.booking.Booking
import ua.com.wl.presentation.screens.bookings.book.BookFragmentDirections
import ua.com.wl.utils.dateFormat
import ua.com.wl.utils.parseDateTime

@Composable
fun BookingsItem(
    item: Booking,
    is12HourFormat: Boolean,
    isShopChainSupported: Boolean,
    navController: NavController,
) {
    // Parses the stored "yyyy-MM-dd HH:mm" text with a US locale and reformats it, in 12-hour form
    // with AM/PM when the device uses that ("14:30" becomes "02:30 PM"). Text that fails to parse
    // is shown as it is, and a null date shows as empty.
    val date = item.date?.let { text ->
        parseDateTime(BOOKING_DATE, text, dateFormat(BOOKING_DATE, Locale.US)).date
            ?.let { dateFormat(if (is12HourFormat) "yyyy-MM-dd hh:mm a" else BOOKING_DATE, null).format(it) } ?: text
    }
    Column(Modifier.fillMaxWidth().clickable { navController.navigate(BookFragmentDirections.Booking(item.id)) }.padding(16.dp)) {
        // The address is added only when shop chains are supported; missing parts are dropped.
        Text(listOfNotNull(item.shop?.name, item.shop?.address?.takeIf { isShopChainSupported }).joinToString(", "))
        Text(date.orEmpty())
        item.guestsCount?.let { Text(stringResource(R.string.book_party_size, it)) }
        Text(item.status.orEmpty())
    }
}

private const val BOOKING_DATE = "yyyy-MM-dd HH:mm"
