/*
 * Compose form for a booking. The text fields write straight into the view model's date and time
 * flows, the party-size buttons change partySize, and the button sends BOOK to the view model.
 */
package ua.com.wl.presentation.screens.bookings.book

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.uployal.galickasvigina.R

@Composable
fun BookScreen(vm: BookFragmentVM) {
    // Read once per composition, and the buttons compute from this snapshot, so two taps before a
    // recomposition both start from the same value.
    val partySize = vm.partySize.collectAsState().value
    Column(Modifier.padding(16.dp)) {
        OutlinedTextField(vm.date.collectAsState().value, { vm.date.value = it }, label = { Text(stringResource(R.string.book_date)) })
        OutlinedTextField(vm.time.collectAsState().value, { vm.time.value = it }, label = { Text(stringResource(R.string.book_time)) })
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The minus button never goes below 1; the plus button has no upper limit.
            TextButton(onClick = { vm.partySize.value = (partySize - 1).coerceAtLeast(1) }) { Text("−") }
            Text(stringResource(R.string.book_party_size, partySize))
            TextButton(onClick = { vm.partySize.value = partySize + 1 }) { Text("+") }
        }
        Button(onClick = { vm.setEvent(BookUiEvent.BOOK) }) { Text(stringResource(R.string.book_button)) }
    }
}
