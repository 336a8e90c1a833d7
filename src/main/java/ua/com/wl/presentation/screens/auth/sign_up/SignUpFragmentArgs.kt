/*
 * Holds the sign-up step's navigation arguments, rebuilt from a Bundle by key. It also holds the
 * one navigation action that carries the collected User on to the loyalty-card step.
 */
package ua.com.wl.presentation.screens.auth.sign_up

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavArgs
import androidx.navigation.NavDirections
import io.uployal.galickasvigina.R
import ua.com.wl.dlp.core.navigation_models.User

/** Arguments of signUpFragment (res/navigation/nav_graph_auth.xml). */
data class SignUpFragmentArgs(
    val phoneNumber: String? = null,
    val registrationWay: String? = null,
    val verificationType: String? = null,
    val digitNumber: Int = 4,
    val callId: String? = null,
) : NavArgs {
    /**
     * Absent strings read as null and an absent digit_number reads as 4, as in the constructor.
     */
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = SignUpFragmentArgs(
            bundle.getString("phone_number"), bundle.getString("registration_way"), bundle.getString("verification_type"),
            bundle.getInt("digit_number", 4), bundle.getString("call_id"),
        )
    }
}

class SignUpFragmentDirections private constructor() {
    private data class ActionSignUpFragmentToSignUpByLoyaltyCardFragment(val user: User) : NavDirections {
        override val actionId = R.id.action_signUpFragment_to_signUpByLoyaltyCardFragment
        /**
         * Built on each read; "user" is the key SignUpByLoyaltyCardFragmentVM reads its User from.
         */
        override val arguments get() = bundleOf("user" to user)
    }

    companion object {
        /**
         * The private constructor leaves this factory as the only way to get the action.
         */
        fun actionSignUpFragmentToSignUpByLoyaltyCardFragment(user: User): NavDirections =
            ActionSignUpFragmentToSignUpByLoyaltyCardFragment(user)
    }
}
