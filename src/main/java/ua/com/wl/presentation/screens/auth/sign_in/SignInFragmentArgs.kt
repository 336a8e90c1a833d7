/*
 * Holds the navigation arguments of the sign-in code step and rebuilds them from a Bundle, reading
 * each one by its snake_case key.
 */
package ua.com.wl.presentation.screens.auth.sign_in

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of signInFragment (res/navigation/nav_graph_auth.xml). */
data class SignInFragmentArgs(
    val phoneNumber: String? = null,
    val registrationWay: String? = null,
    val verificationType: String? = null,
    val digitNumber: Int = 4,
    val callId: String? = null,
) : NavArgs {
    /**
     * A missing string key gives null and a missing digit_number gives 4, the same as the
     * constructor's defaults.
     */
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = SignInFragmentArgs(
            bundle.getString("phone_number"), bundle.getString("registration_way"), bundle.getString("verification_type"),
            bundle.getInt("digit_number", 4), bundle.getString("call_id"),
        )
    }
}
