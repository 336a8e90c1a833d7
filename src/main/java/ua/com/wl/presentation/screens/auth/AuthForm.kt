/*
 * Shared Compose pieces for the auth screens: a scrolling padded column, a single-line text field
 * and a full-width button, each tagged for tests. It also holds a resend control that reads a sign
 * view model's LiveData through asState.
 */
package ua.com.wl.presentation.screens.auth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import io.uployal.galickasvigina.R

/** The current value of a LiveData as Compose state. */
@Composable
internal fun <T> LiveData<T>.asState(): State<T?> = asFlow().collectAsState(value)

/** The scrolling column the auth screens lay their fields in. */
@Composable
internal fun AuthForm(content: @Composable ColumnScope.() -> Unit) = Column(
    Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(24.dp),
    verticalArrangement = Arrangement.spacedBy(12.dp),
    content = content,
)

/**
 * A single-line field. label is a string resource id, tag is the test tag and keyboard is the
 * input type. The caller owns value, so every edit must be stored through onChange to appear.
 */
@Composable
internal fun AuthField(value: String, label: Int, tag: String, keyboard: KeyboardType = KeyboardType.Text, onChange: (String) -> Unit) =
    OutlinedTextField(
        value = value, onValueChange = onChange, label = { Text(stringResource(label)) }, singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = keyboard), modifier = Modifier.fillMaxWidth().testTag(tag),
    )

/**
 * A full-width button labelled by a string resource id. enabled defaults to true.
 */
@Composable
internal fun AuthButton(text: Int, tag: String, enabled: Boolean = true, onClick: () -> Unit) =
    Button(onClick, Modifier.fillMaxWidth().testTag(tag), enabled = enabled) { Text(stringResource(text)) }

/** Resend the code once the countdown is over; until then the seconds left. */
@Composable
internal fun ResendCode(vm: BaseSignFragmentVM) {
    // asState starts from the LiveData's current value, so the first frame already shows it.
    val canResend by vm.canResendCode.asState()
    val secondsLeft by vm.timerText.asState()
    // Only an explicit true shows the button. A null value, before the LiveData has one, shows the
    // countdown instead.
    if (canResend == true) {
        TextButton({ vm.requestCode() }, Modifier.testTag("resend")) { Text(stringResource(R.string.auth_resend_code)) }
    } else {
        // A missing timer text is formatted as an empty string rather than as null.
        Text(stringResource(R.string.auth_resend_in, secondsLeft.orEmpty()))
    }
}
