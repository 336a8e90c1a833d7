/*
 * Draws the sign-up form from SignUpFragmentVM's flows and writes each edit back to vm.uiEvents as
 * a SignUpUiEvent. The city cannot be typed here; its field only opens the city selector. The
 * button stays disabled until a city, a code and a name are all present, and then hands over to
 * vm.cardsStatus().
 */
package ua.com.wl.presentation.screens.auth.sign_up

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.navigation.NavController
import io.uployal.galickasvigina.R
import ua.com.wl.presentation.screens.auth.AuthButton
import ua.com.wl.presentation.screens.auth.AuthField
import ua.com.wl.presentation.screens.auth.AuthForm
import ua.com.wl.presentation.screens.auth.ResendCode
import ua.com.wl.presentation.screens.auth.asState
import ua.com.wl.presentation.screens.auth.sign_in.SignInBackIcon

/**
 * The sign-up form: the city (picked on the auth city selector), the code, the name, the e-mail
 * when the setting shows it, the invite code if the opening link had one; then the cards status
 * decides between signing up here and the loyalty-card step.
 */
@Composable
fun SignUpScreen(vm: SignUpFragmentVM, navController: NavController) {
    val cityName by vm.cityName.collectAsState()
    val cityId by vm.cityId.asState()
    val code by vm.smsCode.asState()
    val name by vm.name.asState()
    val email by vm.email.asState()
    val inviteCode by vm.inviteCode.asState()
    val online by vm.networkStatus.collectAsState()
    val resetCode by vm.resetCode.collectAsState()

    // Same reset handshake as sign-in: clear the code, then set the flag back to false so the next
    // true reruns the effect.
    LaunchedEffect(resetCode) {
        if (resetCode) {
            vm.uiEvents.value = SignUpUiEvent.SmsCode("")
            vm.resetCode.value = false
        }
    }

    AuthForm {
        IconButton({ navController.navigateUp() }) { SignInBackIcon() }
        // Read-only and disabled, so the only way to change the city is the click below, which
        // opens the auth city selector.
        OutlinedTextField(
            value = cityName, onValueChange = {}, readOnly = true, enabled = false,
            label = { Text(stringResource(if (cityId == null) R.string.auth_choose_city else R.string.auth_city)) },
            modifier = Modifier.fillMaxWidth().testTag("city").clickable {
                navController.navigate(R.id.action_signUpFragment_to_authCitySelectorFragment)
            },
        )
        AuthField(code.orEmpty(), R.string.auth_code, "code", KeyboardType.NumberPassword) {
            // Keeps only digits, cut to digitNumber, or to 8 when digitNumber is zero or less.
            vm.uiEvents.value = SignUpUiEvent.SmsCode(it.filter(Char::isDigit).take(vm.digitNumber.takeIf { n -> n > 0 } ?: 8))
        }
        AuthField(name.orEmpty(), R.string.auth_name, "name") { vm.uiEvents.value = SignUpUiEvent.Name(it) }
        // The e-mail field appears only under showEmailField, and the button never needs it to be
        // enabled.
        if (vm.showEmailField) {
            AuthField(email.orEmpty(), R.string.auth_email, "email", KeyboardType.Email) { vm.uiEvents.value = SignUpUiEvent.Email(it) }
        }
        // Shown only when the VM holds an invite code; the form has no field for typing one.
        inviteCode?.let { Text(stringResource(R.string.auth_invite_code, it)) }
        if (!online) Text(stringResource(R.string.auth_offline))
        ResendCode(vm)
        AuthButton(R.string.auth_sign_up, "signUp", enabled = cityId != null && !code.isNullOrBlank() && !name.isNullOrBlank()) {
            // The button does not sign up by itself; cardsStatus ends in either SignedUp or
            // SignUpByLoyaltyCard.
            vm.cardsStatus()
        }
    }
}
