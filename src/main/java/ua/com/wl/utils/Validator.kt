package ua.com.wl.utils

import android.util.Patterns
import javax.inject.Inject

/**
 * Checks the contact fields a user types in forms.
 */
class Validator @Inject constructor() {

    fun isEmailValid(email: String?): Boolean =
        !email.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()

    /**
     * An optional "+" followed by 10 to 15 digits; spaces, dashes and parentheses are ignored,
     * e.g. "+38 (050) 123-45-67".
     */
    fun isPhoneValid(phone: String?): Boolean =
        !phone.isNullOrBlank() && phone.replace(Regex("[\\s()-]"), "").matches(Regex("\\+?\\d{10,15}"))

    fun isMessageValid(message: String?): Boolean = !message.isNullOrBlank()
}
