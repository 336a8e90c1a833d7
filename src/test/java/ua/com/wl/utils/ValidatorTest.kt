/*
 * Checks Validator's email and phone rules. A surrounding blank is accepted in an email, while a
 * bare name with "@" and null are rejected. A formatted phone is accepted, while a short number or
 * one containing letters is rejected.
 */
package ua.com.wl.utils

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ValidatorTest {

    private val validator = Validator()

    @Test
    fun checksEmailAndPhone() {
        assertTrue(validator.isEmailValid(" user@example.com "))
        assertFalse(validator.isEmailValid("user@"))
        assertFalse(validator.isEmailValid(null))

        assertTrue(validator.isPhoneValid("+38 (050) 123-45-67"))
        assertFalse(validator.isPhoneValid("12345"))
        assertFalse(validator.isPhoneValid("+38 050 abc 45 67"))
    }
}
